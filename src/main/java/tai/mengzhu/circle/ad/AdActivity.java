package tai.mengzhu.circle.ad;

import android.view.View;
import android.view.ViewGroup;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * Stand-in for the ad hooks: the app ships no ad SDK, so banners show nothing and the steps that
 * would wait for an ad go straight on.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showBannerAds(ViewGroup bannerView, ViewGroup bannerView2) {
        // GONE rather than INVISIBLE, so the banner slots take no space.
        bannerView.setVisibility(View.GONE);
        bannerView2.setVisibility(View.GONE);
    }

    /**
     * With no interstitial to show, the save flow moves on to the permission request at once.
     */
    protected void showInterstitialAd() {
        // Subclasses put their save step in requestWritePermission; here it does nothing.
        requestWritePermission();
    }

    protected void requestWritePermission() {
    }

    /**
     * With no rewarded ad to wait for, the picked sticker is applied at once.
     */
    protected void refreshSticker() {
        // Subclasses put the apply step in applyPendingSticker; here it does nothing.
        applyPendingSticker();
    }

    protected void applyPendingSticker() {
    }
}

/*
 * Robolectric tests drive the wallpaper screens: the main screen's four category buttons, each
 * category's three-column grid, the detail screen, and the image download with its permission
 * prompt. A MockWebServer serves the download bytes. Before each test, Glide's URL loader is
 * swapped for one that only records URLs, so image views keep their placeholder and the server
 * sees only the downloader's requests. Screens are chained by reading the intent one activity
 * started and building the target from it, and background results are awaited with waitFor.
 */
package tai.mengzhu.circle.activty;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bedgb.dfnhg.sfhga.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import okio.Buffer;
import tai.mengzhu.circle.App;
import tai.mengzhu.circle.data.ImageDownloader;
import tai.mengzhu.circle.data.ImageSaveListener;
import tai.mengzhu.circle.data.ResourceCatalog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Started lazily by the first server.url call; each test enqueues responses in the order its
     * requests will arrive, and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    /** URLs Glide was asked to load; it gets no data, so its views keep their placeholders. */
    private final List<String> glideUrls = new CopyOnWriteArrayList<>();

    @Before
    public void keepGlideOffline() {
        // Replaces the app's GlideUrl-to-InputStream loader; returning null LoadData leaves Glide
        // nothing to fetch, so its loads never reach the mock server and placeholders stay shown.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory f) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options o) {
                                glideUrls.add(url.toStringUrl());
                                return null;
                            }

                            public boolean handles(GlideUrl url) { return true; }
                        };
                    }

                    public void teardown() { }
                });
    }

    @After
    public void tearDown() throws Exception {
        // Clears the Glide singleton so the next test builds a fresh one and replaces the loader
        // on a default registry.
        Glide.tearDown();
        server.shutdown();
    }

    @Test
    public void eachCategoryShowsItsGridAndOpensTheTappedWallpaper() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The arrays and catalog lists are parallel: button i must open the screen titled
        // titles[i] showing urls[i].
        int[] buttons = {R.id.btn_landscape, R.id.btn_cute, R.id.btn_avatar, R.id.btn_cool};
        String[] titles = {"风景壁纸", "可爱壁纸", "头像壁纸", "炫酷壁纸"};
        List<?>[] urls = {ResourceCatalog.getLandscapeWallpapers(), ResourceCatalog.getCuteWallpapers(),
                ResourceCatalog.getAvatarWallpapers(), ResourceCatalog.getCoolWallpapers()};
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            BzActivity bz = next(main, BzActivity.class);
            assertEquals(titles[i], title(bz));
            RecyclerView rv = bz.findViewById(R.id.rv);
            assertEquals(urls[i], ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData());
            // Three cells a row, 9dp between cells and between rows.
            int gap = Math.round(9 * bz.getResources().getDisplayMetrics().density);
            View[] cell = new View[5];
            // findViewHolderForAdapterPosition returns null for rows not laid out, so each
            // category needs at least five items on screen.
            for (int n = 0; n < 5; n++) cell[n] = rv.findViewHolderForAdapterPosition(n).itemView;
            // Cells 0 and 1 share a row with the gap between them, cell 2 is still on that row,
            // and cell 3 wraps under cell 0, which fixes three columns.
            assertEquals(gap, cell[1].getLeft() - cell[0].getRight());
            assertEquals(cell[0].getTop(), cell[2].getTop());
            assertEquals(cell[0].getLeft(), cell[3].getLeft());
            assertEquals(gap, cell[3].getTop() - cell[0].getBottom());

            // Tapping index 4, on the second row, must start the detail screen with that URL in
            // the img extra.
            cell[4].performClick();
            Intent detail = shadowOf(bz).getNextStartedActivity();
            assertEquals(ImgDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(urls[i].get(4), detail.getStringExtra("img"));
            bz.findViewById(R.id.qmui_topbar_item_left_back).performClick();
            assertTrue(bz.isFinishing());
        }
    }

    @Test
    public void unknownOrMissingClickPosShowsNoTitleAndNoItems() {
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), BzActivity.class);
        // Runs with no clickPos extra, then with a copy carrying clickPos 4, a value this test
        // treats as unknown; both must leave an empty title and no items.
        for (Intent intent : new Intent[]{missing, new Intent(missing).putExtra("clickPos", 4)}) {
            BzActivity bz = Robolectric.buildActivity(BzActivity.class, intent).setup().get();
            assertTrue(TextUtils.isEmpty(title(bz)));
            assertEquals(0, ((RecyclerView) bz.findViewById(R.id.rv)).getAdapter().getItemCount());
        }
    }

    @Test
    public void downloadSavesTheImageToTheImageDirAndTellsTheGallery() throws Exception {
        byte[] body = new byte[20000];
        // Byte i holds i mod 251, e.g. byte 251 is 0 and byte 252 is 1, so a truncated or shifted
        // copy fails the later comparison.
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i % 251);
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        String url = server.url("/wallpaper.png").toString();
        ImgDetailActivity img = openImage(url);
        ImageView shown = img.findViewById(R.id.rvImage);
        // With Glide fed no data, the detail image must still be the img_default placeholder,
        // compared pixel by pixel.
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) img.getDrawable(R.mipmap.img_default)).getBitmap()));
        // Waits until Glide has asked for the URL, so the screen's own load has started before
        // download is tapped.
        waitFor(() -> glideUrls.contains(url));

        img.findViewById(R.id.ivDownload).performClick();
        answerPermission(img, PackageManager.PERMISSION_GRANTED);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // Glide's loader never fetches, so the first request the server recorded is the
        // download's; takeRequest waits up to five seconds.
        assertEquals("/wallpaper.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The image directory must hold exactly one file, named thirteen digits plus .png, holding
        // the served bytes unchanged.
        File[] files = new File(App.getContext().getImagePath()).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("\\d{13}\\.png"));
        assertArrayEquals(body, Files.readAllBytes(files[0].toPath()));
        assertEquals(Collections.singleton(files[0].getPath()), ShadowMediaScannerConnection.getSavedPaths());

        img.findViewById(R.id.back).performClick();
        assertTrue(img.isFinishing());
    }

    @Test
    public void deniedPermissionDownloadsNothing() throws Exception {
        ImgDetailActivity img = openImage(server.url("/wallpaper.png").toString());
        img.findViewById(R.id.ivDownload).performClick();
        answerPermission(img, PackageManager.PERMISSION_DENIED);
        // takeRequest returns null when nothing arrives within 500 ms, showing no download request
        // was made.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new File(App.getContext().getImagePath()).list().length);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpErrorOrBrokenBodyCallsOnFailureAndLeavesNoFile() throws Exception {
        // Responses are served in order: the first loop pass gets a 404, the second a 64 KiB body
        // whose connection drops mid-transfer.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("gone"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[65536]))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            String[] result = new String[1];
            ImageDownloader.Companion.saveImage(main, server.url("/x.png").toString(), new ImageSaveListener() {
                public void onSuccess(String path) { result[0] = path; }

                public void onFailure() { result[0] = "failure"; }
            });
            // Both cases must end in onFailure and must not leave a partial file behind.
            waitFor(() -> result[0] != null);
            assertEquals("failure", result[0]);
            assertEquals(0, new File(App.getContext().getImagePath()).list().length);
        }
    }

    private static ImgDetailActivity openImage(String url) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImgDetailActivity.start(main, url);
        return next(main, ImgDetailActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the target from the captured intent passes its extras, such as the image URL,
        // to the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static CharSequence title(BzActivity bz) {
        return ((QMUITopBarLayout) bz.findViewById(R.id.topbar)).getTopBar().getTitle();
    }

    /** The user answers the storage permission request that the activity just made. */
    private static void answerPermission(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only WRITE_EXTERNAL_STORAGE may be requested; the answer reuses the request code so the
        // activity matches it to its own request.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks before each pause, then sleeps 10 ms and idles the main looper so posted
        // callbacks and toasts run; 500 rounds bound the wait.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}

/*
 * Binds the top bar and the recycler view of a BzActivity by looking up their ids in the given
 * root view and assigning the results to its fields.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bedgb.dfnhg.sfhga.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BzActivity_ViewBinding implements Unbinder {

    @UiThread
    public BzActivity_ViewBinding(BzActivity target, View source) {
        // These are required lookups, so the layout must contain both ids with views of the
        // matching types for binding to succeed.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nothing is held that needs releasing.
    }
}

/*
 * Robolectric tests bind the colour and Tab adapters to a RecyclerView and check what each row
 * shows. bind gives the list a fixed 480 by 100000 px layout so every row is laid out. It then
 * returns the row views by adapter position, and the tests inspect their backgrounds, heights,
 * images and titles.
 */
package tai.mengzhu.circle.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bedgb.dfnhg.sfhga.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.data.ResourceCatalog;
import tai.mengzhu.circle.entity.BzModel;

@RunWith(RobolectricTestRunner.class)
public class AdapterBindingTest {

    /**
     * JUnit makes a new test instance per test, so each test gets a freshly set-up activity as the
     * context for its lists and dp conversions.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    /** Binds the adapter to a laid-out list and returns the row views in order. */
    private View[] bind(RecyclerView.Adapter<?> adapter, int count) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The very tall exact height keeps every row inside the laid-out area; a row outside it
        // would have no view holder and the lookup below would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 100_000);
        View[] rows = new View[count];
        for (int i = 0; i < count; i++) {
            rows[i] = rv.findViewHolderForAdapterPosition(i).itemView;
        }
        return rows;
    }

    /** The palette's last entry is the "more" button; the selected swatch is taller. */
    @Test
    public void colorAdapterDrawsMoreSlotAndSelection() {
        ResourceCatalog.getColors();
        List<Integer> palette = ResourceCatalog.getPaletteColors();
        ColorAdapter adapter = new ColorAdapter();
        View[] rows = bind(adapter, palette.size());

        View first = rows[0].findViewById(R.id.v_item);
        // Row 0 is the selected swatch: opaque black and 28dp tall, while row 1 has the unselected
        // height of 24dp.
        assertEquals(0xFF000000, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(QMUIDisplayHelper.dp2px(activity, 28), first.getLayoutParams().height);
        assertEquals(QMUIDisplayHelper.dp2px(activity, 24), rows[1].findViewById(R.id.v_item).getLayoutParams().height);
        // The last palette slot shows the bg_color_more drawable instead of a colour.
        View more = rows[palette.size() - 1].findViewById(R.id.v_item);
        assertEquals(R.drawable.bg_color_more, shadowOf(more.getBackground()).getCreatedFromResId());
    }

    /** Each Tab adapter shows its items: resource images, URL images and model titles. */
    @Test
    public void tabAdaptersBindTheirItems() {
        Tab2Adapter1 drawables = new Tab2Adapter1();
        drawables.setList(Arrays.asList(R.mipmap.tx01, R.mipmap.tx02));
        ImageView image = bind(drawables, 2)[1].findViewById(R.id.img);
        // The row image must have been created from the second item's resource id.
        assertEquals(R.mipmap.tx02, shadowOf(image.getDrawable()).getCreatedFromResId());

        // URL rows are checked only for having some drawable, not for the image content.
        String url = "file:///android_asset/none.png";
        Tab3Adapter1 urls = new Tab3Adapter1();
        urls.setList(Arrays.asList(url));
        assertNotNull(((ImageView) bind(urls, 1)[0].findViewById(R.id.img)).getDrawable());

        Tab3Adapter2 titled = new Tab3Adapter2();
        titled.setList(Arrays.asList(new BzModel("排行", url), new BzModel("可爱", url)));
        View[] rows = bind(titled, 2);
        // The title view is found by androidx.media.R.id.title, and the second model's title must
        // show.
        assertEquals("可爱", ((TextView) rows[1].findViewById(androidx.media.R.id.title)).getText().toString());
        assertNotNull(((ImageView) rows[1].findViewById(R.id.img)).getDrawable());

        Tab3Adapter3 pictures = new Tab3Adapter3();
        pictures.setList(Arrays.asList(new BzModel("", url)));
        assertNotNull(((ImageView) bind(pictures, 1)[0].findViewById(R.id.img)).getDrawable());
    }
}

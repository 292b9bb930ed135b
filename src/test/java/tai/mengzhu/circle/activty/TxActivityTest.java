/*
 * Tests the avatar maker, which shows a grid of 20 templates and puts one doodle canvas, the first
 * child of fl_container, over the chosen template. Setup opens it from the launcher and waits for
 * template 0's canvas. Tests switch between the brush tab (qib_tab1) and the eraser tab
 * (qib_tab3), choose colour swatches and draw a synthetic horizontal stroke. They then either
 * sample the rendered centre pixel or save and decode the written file. Template loading and
 * saving run on other threads, so waitFor polls while advancing the main looper in 20 ms steps.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.*;
import com.qmuiteam.qmui.widget.dialog.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.data.ResourceCatalog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TxActivityTest {
    /**
     * Created afresh in setup for each test.
     */
    private TxActivity activity;

    /** Opens the avatar maker from the launcher and waits for template 0's canvas. */
    @Before
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_tx).performClick();
        // The activity is built from the intent the launcher actually started, so it gets whatever
        // extras the launcher sends.
        activity = Robolectric.buildActivity(TxActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Passing null means any canvas will do, as long as one exists and has been laid out.
        loaded(null);
    }

    @Test
    public void drawsOnAChosenTemplateAndSavesItAsAFile() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.rv1);
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The current canvas is kept so the wait below can tell when the new template's canvas
        // replaces it.
        View first = doodle();
        pickTemplate(2);
        loaded(first);
        // The chosen template shows its marker view.
        assertEquals(View.VISIBLE, item(grid, 2).findViewById(R.id.v_item).getVisibility());
        click(R.id.qib_tab1);
        swatch(4);
        drag();
        // The saved file must have the template bitmap's own pixel size, and its centre must hold
        // preset colour 4 from the stroke.
        Bitmap saved = save(), template = template(2);
        assertEquals(template.getWidth(), saved.getWidth());
        assertEquals(template.getHeight(), saved.getHeight());
        assertEquals((int) ResourceCatalog.getPresetColors().get(4), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertTrue(ShadowToast.showedToast("保存成功~"));
    }

    /** A drag before any tab is chosen draws nothing, so 保存 warns, stays and writes no file. */
    @Test
    public void saveWithoutStrokeWarnsAndWritesNothing() throws Exception {
        // No tab is selected yet, so this stroke must not count as drawing.
        drag();
        click(R.id.topbar_right_btn);
        assertTip("您还未开始绘制！");
        assertFalse(activity.isFinishing());
        // files() tolerates a missing image folder, so zero here also covers a folder that was
        // never created.
        assertEquals(0, files().length);
    }

    @Test
    public void switchingTemplateAfterDrawingAsksFirst() throws Exception {
        View first = doodle();
        click(R.id.qib_tab1);
        // A real stroke makes the current template count as being edited.
        drag();
        pickTemplate(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QMUIDialog);
        assertNotNull(text(dialog, "当前有正在编辑的模板，是否确定切换？"));
        // Cancelling must keep the very same canvas instance, so nothing was reloaded.
        text(dialog, "取消").performClick();
        idle(500);
        assertSame(first, doodle());
        pickTemplate(1);
        // Confirming loads template 1 on a fresh canvas with no stroke, so saving warns again.
        text(ShadowDialog.getLatestDialog(), "确定").performClick();
        loaded(first);
        click(R.id.topbar_right_btn);
        assertTip("您还未开始绘制！");
    }

    @Test
    public void brushAndEraserExcludeEachOtherAndEraserRestoresTheTemplate() throws Exception {
        click(R.id.qib_tab1);
        assertPanels(true, false);
        ((SeekBar) activity.findViewById(R.id.sb_paint)).setProgress(5);
        // The labels read the bar progress plus 10: progress 5 shows 15 here, and progress 20
        // shows 30 for the eraser.
        assertEquals("15", label(R.id.tv_paint_size));
        swatch(2);
        drag();
        // The brushed centre colour is taken before erasing, for comparison at the end.
        int brushed = centre(doodle());
        click(R.id.qib_tab3);
        assertPanels(false, true);
        ((SeekBar) activity.findViewById(R.id.sb_rubber)).setProgress(20);
        assertEquals("30", label(R.id.tv_rubber_size));
        drag();
        // Reselecting the brush turns the eraser off, and a second tap on the brush leaves both
        // panels closed.
        click(R.id.qib_tab1);
        assertPanels(true, false);
        click(R.id.qib_tab1);
        assertPanels(false, false);
        assertEquals((int) ResourceCatalog.getPresetColors().get(2), brushed);
        Bitmap saved = save(), template = template(0);
        // At (120, 120) the template differs from the brush colour, and after erasing the saved
        // file shows the template's own pixel there.
        assertNotEquals(brushed, template.getPixel(120, 120));
        assertEquals(template.getPixel(120, 120), saved.getPixel(120, 120));
    }

    /** A template loaded while the brush tab is on draws at once, with that brush. */
    @Test
    public void templateLoadedWithBrushOnKeepsTheBrush() throws Exception {
        click(R.id.qib_tab1);
        swatch(3);
        View first = doodle();
        // The brush tab and colour 3 stay chosen across the template change.
        pickTemplate(1);
        loaded(first);
        // Drawing right after the new canvas loads, without tapping the tab again, must use colour
        // 3.
        drag();
        assertEquals((int) ResourceCatalog.getPresetColors().get(3), centre(doodle()));
    }

    @Test
    public void swatchAndPickerSetThePenColour() throws Exception {
        click(R.id.qib_tab1);
        RecyclerView colors = activity.findViewById(R.id.rv);
        assertEquals(18, colors.getAdapter().getItemCount());
        // Position 17 is the last of 18 swatches; swatch scrolls to it first so its view holder
        // exists.
        swatch(17);
        assertEquals(View.VISIBLE, item(colors, 17).findViewById(R.id.checked).getVisibility());
        assertEquals(View.INVISIBLE, item(colors, 16).findViewById(R.id.checked).getVisibility());
        assertEquals((int) ResourceCatalog.getPresetColors().get(17), penButton());
        click(R.id.iv_color);
        // The colour picker is a DialogFragment found by its tag pickerColor, and its dialog is an
        // AlertDialog.
        AlertDialog picker = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pickerColor")).getDialog();
        ((SeekBar) all(picker.getWindow().getDecorView(), SeekBar.class).get(0)).setProgress(0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // Setting the picker's first SeekBar to 0 is expected to clear bits 16 to 23, the red
        // channel of an ARGB int, so preset 17 with those bits masked off is the pen colour after
        // confirming.
        int picked = ResourceCatalog.getPresetColors().get(17) & 0xFF00FFFF;
        assertEquals(picked, penButton());
        drag();
        assertEquals(picked, centre(doodle()));
    }

    /** Taps 保存, waits for the screen to close and returns the picture written to the app's image dir. */
    private Bitmap save() throws Exception {
        click(R.id.topbar_right_btn);
        waitFor(activity::isFinishing);
        // Only the first listed file is read; the tests that call this save once.
        return BitmapFactory.decodeStream(new FileInputStream(files()[0]));
    }

    private Bitmap template(int n) {
        // decodeStream on the raw resource applies no density scaling, giving the template's own
        // pixel size for comparison with the file.
        return BitmapFactory.decodeStream(activity.getResources().openRawResource(ResourceCatalog.getAvatarIds().get(n)));
    }

    private View doodle() {
        ViewGroup container = activity.findViewById(R.id.fl_container);
        // Null before any canvas has been added to the container.
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    private File[] files() {
        File[] files = new File(App.getContext().getImagePath()).listFiles();
        // listFiles returns null when the folder does not exist; an empty array keeps callers'
        // length checks working.
        return files == null ? new File[0] : files;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Each click is followed by 100 ms of looper time so posted UI updates run before the next
        // check.
        idle(100);
    }

    private static View item(View list, int n) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers make sure it is on screen first.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView;
    }

    private void pickTemplate(int n) {
        item(activity.findViewById(R.id.rv1), n).performClick();
        idle(100);
    }

    /** Waits until a canvas other than old is in place and laid out. */
    private void loaded(View old) throws Exception {
        // The && reads the width only once the canvas differs from old.
        waitFor(() -> doodle() != old && doodle().getWidth() > 0);
    }

    /**
     * Scrolling first binds the swatch's view holder, since positions such as 17 may lie off
     * screen.
     */
    private void swatch(int n) {
        View colors = activity.findViewById(R.id.rv);
        ((RecyclerView) colors).scrollToPosition(n);
        idle(100);
        item(colors, n).performClick();
        idle(100);
    }

    /** A horizontal stroke through the canvas centre. */
    private void drag() {
        View v = doodle();
        // The stroke runs from a quarter to three quarters of the width at half height over 20 ms,
        // so it always crosses the centre that centre() samples.
        float y = v.getHeight() / 2f, w = v.getWidth();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4, y, 0));
        idle(100);
    }

    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int penButton() {
        return ((ColorDrawable) activity.findViewById(R.id.iv_color).getBackground()).getColor();
    }

    private static int centre(View v) {
        // Renders the view into a bitmap of its own size and samples the middle pixel, where
        // drag's stroke passes.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    private void assertPanels(boolean brush, boolean eraser) {
        // Each tab's selected state must agree with its panel's visibility.
        assertEquals(brush, activity.findViewById(R.id.qib_tab1).isSelected());
        assertEquals(eraser, activity.findViewById(R.id.qib_tab3).isSelected());
        assertEquals(brush, activity.findViewById(R.id.ll_paint).getVisibility() == View.VISIBLE);
        assertEquals(eraser, activity.findViewById(R.id.ll_rubber).getVisibility() == View.VISIBLE);
    }

    private static void assertTip(String message) {
        // Tip dialogs are QMUITipDialog, and the message is found by exact text anywhere in the
        // dialog's window.
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertNotNull(text(ShadowDialog.getLatestDialog(), message));
    }

    private static View text(Dialog dialog, String text) {
        for (View v : all(dialog.getWindow().getDecorView(), TextView.class)) {
            if (text.equals(((TextView) v).getText().toString())) return v;
        }
        // Null when no TextView in the dialog has exactly this text.
        return null;
    }

    private static List<View> all(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        // Depth-first: the given view first, then each child's subtree in order.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) out.addAll(all(((ViewGroup) v).getChildAt(k), type));
        }
        return out;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due, so delayed
        // posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Glide and the save use other threads: idles the UI thread until ok holds (10 s at most). */
    private static void waitFor(BooleanSupplier ok) throws InterruptedException {
        // Up to 500 rounds of a 20 ms sleep for other threads plus 20 ms of looper time; the final
        // assert fails the test on timeout.
        for (int k = 0; k < 500 && !ok.getAsBoolean(); k++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(ok.getAsBoolean());
    }
}

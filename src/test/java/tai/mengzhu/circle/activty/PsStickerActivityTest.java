/*
 * Exercises the sticker editor under Robolectric: it is opened from the launcher with a solid blue
 * 200×100 picture, stickers are added, merged into the picture and handed to the save screen,
 * which writes a file. Static bitmaps in ResourceCatalog carry pictures between screens, so every
 * test resets them first. The editor is started either from a real launcher pick (open) or from a
 * preset 300×300 shared bitmap with no picture extra (edit). Touch helpers build single- and
 * multi-pointer events aimed at the StickerView.
 */
package tai.mengzhu.circle.activty;

import static android.app.Activity.*;
import static android.graphics.Bitmap.Config.ARGB_8888;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.zero.magicshow.stickers.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import java.io.*;
import java.util.concurrent.TimeUnit;
import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.data.ResourceCatalog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsStickerActivityTest {
    /**
     * Set by start and reused by every helper; view is the sticker canvas found in the editor
     * after it starts.
     */
    private PsStickerActivity editor;
    private StickerView view;

    @Before
    public void clear() {
        // ResourceCatalog's bitmaps are static and outlive each test, so both are reset so that
        // every test starts with none; the no-picture test relies on previewBitmap being null.
        ResourceCatalog.previewBitmap = ResourceCatalog.thumbBitmap = null;
    }

    /** Jobs 5 and 6: from the launcher's pick to the saved file. */
    @Test
    public void stickerJobFromPickToSavedFile() throws Exception {
        open();
        View image = editor.findViewById(R.id.image);
        // The picture is 200×100, so an image area twice as wide as tall shows the layout keeps
        // its ratio; the sticker canvas must match it exactly so sticker positions line up with
        // the picture.
        assertEquals(2f, image.getWidth() / (float) image.getHeight(), 0.05f);
        assertEquals(image.getWidth(), view.getWidth());
        assertEquals(image.getHeight(), view.getHeight());
        tapType();
        RecyclerView grid = editor.findViewById(R.id.recycler_sticker);
        assertEquals(View.VISIBLE, ((View) grid.getParent()).getVisibility());
        // The first sticker type offers 20 stickers laid out in 5 columns.
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.getChildAt(5).performClick();
        assertTrue(view.r());
        idle();
        assertFalse(view.r());
        // The sticker added from position 5 is kept so the next click can be shown to make a
        // different sticker current.
        Sticker late = view.getCurrentSticker();
        grid.getChildAt(0).performClick();
        assertNotSame(late, view.getCurrentSticker());
        Bitmap layer = Bitmap.createBitmap(view.getWidth(), view.getHeight(), ARGB_8888);
        view.draw(new Canvas(layer));
        // With stickers placed, the centre pixel of the rendered layer must not be fully
        // transparent.
        assertNotEquals(0, layer.getPixel(view.getWidth() / 2, view.getHeight() / 2));
        editor.findViewById(R.id.topbar_right_btn).performClick();
        // Applying puts the merged picture into the shared thumbBitmap and opens the save screen
        // for a result.
        Bitmap merged = ResourceCatalog.thumbBitmap;
        assertEquals(200, merged.getWidth());
        // The merged bitmap keeps the picture's 200 px width; its centre (100, 50) is now covered
        // by a sticker, while the corner (5, 5) still shows the blue picture.
        assertNotEquals(Color.BLUE, merged.getPixel(100, 50));
        assertEquals(Color.BLUE, merged.getPixel(5, 5));
        ShadowActivity shadow = shadowOf(editor);
        IntentForResult save = shadow.getNextStartedActivityForResult();
        assertEquals(PsSaveActivity.class.getName(), save.intent.getComponent().getClassName());
        // The save screen is given the write permission before it starts, so its file write is
        // allowed.
        shadowOf(editor.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        PsSaveActivity saver = Robolectric.buildActivity(PsSaveActivity.class, save.intent).setup().get();
        // The save screen displays the very same bitmap instance, so the shared field is how the
        // picture travels.
        assertSame(merged, ((BitmapDrawable) ((ImageView) saver.findViewById(R.id.image)).getDrawable()).getBitmap());
        saver.findViewById(R.id.topbar_right_btn).performClick();
        // Up to 200 rounds of 50 ms, about 10 s, each followed by an idle so main-looper work
        // posted by the background write can run.
        for (int i = 0; i < 200 && !saver.isFinishing(); i++) { // the file is written in the background
            Thread.sleep(50);
            idle();
        }
        File[] files = new File(App.getContext().getImagePath()).listFiles();
        // Exactly one file must exist in the image folder, and its pixel at the centre must match
        // the merged bitmap's.
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(files[0]));
        assertEquals(merged.getPixel(100, 50), saved.getPixel(100, 50));
        assertTrue(saver.isFinishing());
        assertEquals(RESULT_OK, shadowOf(saver).getResultCode());
        // A cancelled answer from the save screen keeps the editor open; only RESULT_OK finishes
        // it.
        shadow.receiveResult(save.intent, RESULT_CANCELED, null);
        assertFalse(editor.isFinishing());
        shadow.receiveResult(save.intent, RESULT_OK, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void applyWithoutStickerPassesThePictureUnchanged() throws Exception {
        open();
        editor.findViewById(R.id.topbar_right_btn).performClick();
        // With no sticker, applying leaves the 200 px picture in previewBitmap and puts that same
        // instance into thumbBitmap.
        assertEquals(200, ResourceCatalog.previewBitmap.getWidth());
        assertSame(ResourceCatalog.previewBitmap, ResourceCatalog.thumbBitmap);
        assertNotNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void withoutPictureTheSharedBitmapIsEdited() {
        // With no picture extra and previewBitmap cleared in setup, the editor has nothing to edit
        // and finishes at once.
        start(new Intent());
        assertTrue(editor.isFinishing());
        // edit() supplies a 300×300 shared bitmap, and the same empty intent now keeps the editor
        // open.
        Bitmap preview = edit();
        assertFalse(editor.isFinishing());
        StickerUtils.addSticker(view, R.mipmap.ic_sticker01);
        editor.findViewById(R.id.topbar_right_btn).performClick();
        // After a sticker is added and applied, previewBitmap is replaced by a new bitmap whose
        // centre (150, 150) is no longer transparent, and the editor returns RESULT_OK to its
        // caller.
        assertNotSame(preview, ResourceCatalog.previewBitmap);
        assertNotEquals(0, ResourceCatalog.previewBitmap.getPixel(150, 150));
        assertEquals(RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void panelHidesOnTypeCloseAndBackBeforeLeaving() {
        edit();
        View panel = editor.findViewById(R.id.fl_sticker);
        // Each pass opens the panel and closes it a different way: pass 0 taps the type again,
        // pass 1 uses the close button, pass 2 presses back.
        for (int closer = 0; closer < 3; closer++) {
            tapType();
            assertEquals(View.VISIBLE, panel.getVisibility());
            if (closer == 0) tapType();
            else if (closer == 1) editor.findViewById(R.id.ib_close).performClick();
            else editor.onBackPressed();
            // Advancing the clock by one second lets any delayed hiding work run before the panel
            // is checked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(View.GONE, panel.getVisibility());
        }
        // Back only closed the panel each time; a back press with the panel already hidden leaves
        // the screen.
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void touchesMoveScaleRotateAndEditText() {
        edit();
        TextSticker text = new TextSticker(editor, "hi");
        view.addSticker(text);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        float[] c = text.getMappedCorners();
        touch(ACTION_DOWN, x, y);
        touch(ACTION_MOVE, x + 30, y + 20);
        touch(ACTION_UP, x + 30, y + 20);
        // A one-finger drag of (30, 20) must shift the sticker's first mapped corner by exactly
        // that amount.
        assertEquals(c[0] + 30, text.getMappedCorners()[0], 0.01f);
        assertEquals(c[1] + 20, text.getMappedCorners()[1], 0.01f);
        // The sticker now sits at the drag's end point, so the tap is aimed there to open its text
        // dialog.
        tap(x + 30, y + 20);
        StickerEditDialog dialog = (StickerEditDialog) ShadowDialog.getLatestDialog();
        // The dialog layout is read by position: child 0 is the title, child 1 the input, and the
        // second child of the button row at index 2 is confirm.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("编辑文字", ((TextView) root.getChildAt(0)).getText().toString());
        EditText input = (EditText) root.getChildAt(1);
        assertEquals("hi", input.getText().toString());
        View confirm = ((ViewGroup) root.getChildAt(2)).getChildAt(1);
        // Confirming empty text must show a toast, keep the dialog open and leave the sticker's
        // text unchanged.
        input.setText("");
        confirm.performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("hi", text.getText());
        int width = text.getWidth();
        input.setText("hello");
        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("hello", text.getText());
        // Longer text must widen the sticker, which shows its size is recomputed from the new
        // text.
        assertTrue(text.getWidth() > width);
        StickerUtils.addSticker(view, R.mipmap.ic_sticker01);
        Sticker drawable = view.getCurrentSticker();
        // The new drawable sticker is current and under the centre; tapping it must not open a
        // dialog, so the latest dialog stays the earlier instance.
        tap(x, y);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // fingers 20 px apart, then 40 px at 90 degrees: scale 2, rotate 90
        touch(ACTION_DOWN, x - 10, y);
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action bits reports a second
        // finger going down while the first stays.
        touch(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), x - 10, y, x + 10, y);
        touch(ACTION_MOVE, x - 10, y, x - 10, y + 40);
        c = drawable.getMappedCorners();
        // The first two corners now share an x and lie 2 × width apart in y: the sticker's top
        // edge turned vertical and doubled in length.
        assertEquals(0, c[2] - c[0], 0.5f);
        assertEquals(2 * drawable.getWidth(), c[3] - c[1], 0.5f);
    }

    private void open() throws Exception {
        // The launcher is started only to produce the editor intent the way a real pick would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(main.getCacheDir(), "p.png");
        Bitmap picture = Bitmap.createBitmap(200, 100, ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main.findViewById(R.id.btn_sticker).performClick();
        ShadowActivity shadow = shadowOf(main);
        // Answering the launcher's picker with the PNG's file URI makes it start the editor, whose
        // intent is then taken from the queue.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        start(shadow.getNextStartedActivity());
        ImageView image = editor.findViewById(R.id.image);
        // The picture loads off the main thread; up to 400 × 50 ms gives it about 20 s, and one
        // more idle afterwards runs follow-up work.
        for (int i = 0; i < 400 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }

    private Bitmap edit() {
        ResourceCatalog.previewBitmap = Bitmap.createBitmap(300, 300, ARGB_8888);
        start(new Intent());
        return ResourceCatalog.previewBitmap;
    }

    private void start(Intent intent) {
        // visible() is needed for the views to be laid out, since several checks use their widths.
        editor = Robolectric.buildActivity(PsStickerActivity.class, intent).setup().visible().get();
        idle();
        view = editor.findViewById(R.id.sticker);
    }

    /**
     * The first entry in the type list toggles the sticker panel open or closed.
     */
    private void tapType() {
        ((RecyclerView) editor.findViewById(R.id.recycler_sticker_type)).getChildAt(0).performClick();
        idle();
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now without advancing its clock.
        ShadowLooper.idleMainLooper();
    }

    private void tap(float x, float y) {
        touch(ACTION_DOWN, x, y);
        touch(ACTION_UP, x, y);
    }

    private void touch(int action, float... xy) {
        // xy holds x, y pairs, one per pointer, and pointer i gets id i.
        int n = xy.length / 2;
        PointerProperties[] ids = new PointerProperties[n];
        PointerCoords[] at = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new PointerProperties();
            ids[i].id = i;
            at[i] = new PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now; the remaining arguments are zero meta and button
        // state, precision 1, and zero device, edge flags, source and flags.
        view.dispatchTouchEvent(obtain(t, t, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}

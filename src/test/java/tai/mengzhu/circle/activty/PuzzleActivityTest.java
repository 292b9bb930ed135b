/*
 * Tests the collage screen, both reached from the launcher and started directly with a hand-built
 * intent. Pictures are small solid-colour PNGs in the cache folder, so each piece can be
 * identified by sampling one rendered pixel: piece(view, 1) at a quarter of the width and
 * piece(view, 3) at three quarters, both at half height. Decoding and saving run off the main
 * thread, so await polls a condition while idling the main looper. Bottom tabs are driven by
 * clicks and the shared DegreeSeekBar by synthetic drags.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.model.MediaModel;
import com.xiaopo.flying.puzzle.DegreeSeekBar;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleActivityTest {

    /** Launcher -> 模板拼图 -> two pictures; 替换 the tapped piece; save: a file of the view's size, no handles. */
    @Test
    public void collageFromLauncherIsSavedAsAFile() throws Exception {
        // Write permission is granted up front because the save at the end of the test writes to
        // the app's image folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_puzzle);
        // The launcher's puzzle button opens a picker; answering with a red and a blue picture
        // makes it start the collage screen.
        pick(shadowOf(main), png(Color.RED), png(Color.BLUE));
        PuzzleActivity activity = open(shadowOf(main).getNextStartedActivity());
        SquarePuzzleView view = activity.findViewById(R.id.puzzle_view);
        int w = view.getWidth(), h = view.getHeight();
        // Both halves are non-transparent only once both pictures have loaded in the background.
        await(() -> piece(view, 1) != 0 && piece(view, 3) != 0);

        // A single ACTION_DOWN at the left piece's centre selects that piece, which is the one the
        // replace button acts on.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        click(activity, R.id.qtv_replace);
        pick(shadowOf(activity), png(Color.GREEN));
        await(() -> piece(view, 1) == Color.GREEN);
        // One more second of main-looper time lets work pending after the replacement settle
        // before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(activity, R.id.topbar_right_btn);
        // Waiting for the screen to finish gives the background save time to complete; the toast
        // and the file are checked afterwards.
        await(activity::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(App.getContext().getImagePath()).listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        // The written file has the puzzle view's own width and height.
        assertEquals(w, file.getWidth());
        assertEquals(h, file.getHeight());
        assertEquals(Color.GREEN, file.getPixel(w / 4, h / 2));
        // Which picked picture lands in the right piece is not fixed here, so either red or blue
        // is accepted.
        assertTrue(Arrays.asList(Color.RED, Color.BLUE).contains(file.getPixel(3 * w / 4, h / 2)));
        // A pixel 11 px below the top edge, inside the replaced piece, must still be green, so
        // nothing drawn for the selection ended up in the file; the message is shown only on
        // failure.
        assertEquals("selection handle saved", Color.GREEN, file.getPixel(w / 4, 11));
    }

    @Test
    public void missingExtrasCloseTheScreen() throws Exception {
        // Each pass removes one of the four required extras from an otherwise valid intent and
        // expects the screen to finish at once; the extra's name is the failure message.
        for (String missing : new String[] {"type", "piece_size", "theme_id", "MediaModel"}) {
            Intent intent = start(png(Color.RED));
            intent.removeExtra(missing);
            assertTrue(missing, Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get().isFinishing());
        }
    }

    @Test
    public void failedPictureStillCompletesThePieces() throws Exception {
        // One real picture and one path that does not exist: the missing one must still fill a
        // piece, with the error mipmap.
        PuzzleActivity activity = open(start(png(Color.BLUE), "/nowhere/missing.png"));
        SquarePuzzleView view = activity.findViewById(R.id.puzzle_view);
        // The error image's pixel at (2, 2) stands for it in the comparison; the two pieces may
        // come in either order.
        int error = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_picture_error).getPixel(2, 2);
        await(() -> piece(view, 1) != 0 && piece(view, 3) != 0);
        assertTrue(Arrays.asList(piece(view, 1), piece(view, 3)).containsAll(Arrays.asList(Color.BLUE, error)));
    }

    /** 边框 toggles lines and drives the line size within 0..30, 圆角 the radius within 0..100. */
    @Test
    public void borderAndCornerBarRanges() throws Exception {
        PuzzleActivity activity = open(start(png(Color.RED)));
        SquarePuzzleView view = activity.findViewById(R.id.puzzle_view);
        DegreeSeekBar bar = activity.findViewById(R.id.degree_seek_bar);
        click(activity, R.id.qtv_border);
        // One 边框 tap turns lines on and shows the bar.
        assertTrue(view.isNeedDrawLine());
        assertEquals(View.VISIBLE, bar.getVisibility());
        drag(bar, 3);
        // Three ticks left give a line size of 7; 100 ticks overshoot and are clamped at 30, while
        // the radius stays 0 since only the border was active.
        assertEquals(7, view.getLineSize());
        drag(bar, 100);
        assertEquals(30, view.getLineSize());
        assertEquals(0f, view.getPieceRadian(), 0f);
        click(activity, R.id.qtv_border);
        assertTrue(!view.isNeedDrawLine() && bar.getVisibility() != View.VISIBLE);

        // The same bar now drives the radius: 200 ticks clamp it at 100, while the line size keeps
        // its 30.
        click(activity, R.id.qtv_corner);
        assertEquals(View.VISIBLE, bar.getVisibility());
        drag(bar, 200);
        assertEquals(100f, view.getPieceRadian(), 0f);
        assertEquals(30, view.getLineSize());
        click(activity, R.id.qtv_corner);
        assertNotEquals(View.VISIBLE, bar.getVisibility());
    }

    /** 背景 toggles 22 colours; tapping colour n sets the background, a second tap on it does nothing. */
    @Test
    public void backgroundColourAppliedOncePerChoice() throws Exception {
        PuzzleActivity activity = open(start(png(Color.RED)));
        SquarePuzzleView view = activity.findViewById(R.id.puzzle_view);
        RecyclerView colors = activity.findViewById(R.id.recycler_picture_color);
        click(activity, R.id.qtv_background);
        // Idling lets the colour list lay out, so view holders exist for the positions clicked
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, colors.getVisibility());
        assertEquals(22, colors.getAdapter().getItemCount());
        // Position 3 applies #f44336 and then shows its check view.
        colors.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Color.parseColor("#f44336"), bg(view));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(colors.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.qiv2_item1).isShown());
        // The background is changed outside the list; tapping the already chosen position 3 again
        // must leave it green, so a repeat tap applies nothing.
        view.setBackgroundColor(Color.GREEN);
        colors.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Color.GREEN, bg(view));
        // Position 1 is black, and a second 背景 tap hides the list with GONE.
        colors.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Color.BLACK, bg(view));
        click(activity, R.id.qtv_background);
        assertEquals(View.GONE, colors.getVisibility());
    }

    private static PuzzleActivity open(Intent intent) {
        return Robolectric.buildActivity(PuzzleActivity.class, intent).setup().visible().get();
    }

    /**
     * Builds a valid intent: type 0, theme 0, piece_size equal to the number of paths, and one
     * MediaModel per path in order.
     */
    private static Intent start(String... paths) {
        ArrayList<MediaModel> models = new ArrayList<>();
        for (String path : paths) models.add(new MediaModel(path));
        return new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class).putExtra("type", 0)
                .putExtra("piece_size", paths.length).putExtra("theme_id", 0).putParcelableArrayListExtra("MediaModel", models);
    }

    private static String png(int color) throws Exception {
        // A 60×40 picture filled with one colour, so any sampled pixel of its piece equals that
        // colour.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // createTempFile gives each call a unique name, so several pictures in one test never
        // overwrite each other.
        File file = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Answers the media picker just opened with the given files. */
    private static void pick(ShadowActivity shadow, String... paths) {
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // ClipData is always set here, even for one path: item 0 repeats the data URI and later
        // paths are appended in order.
        Intent data = new Intent().setData(Uri.fromFile(new File(paths[0])));
        data.setClipData(ClipData.newRawUri("", data.getData()));
        for (int i = 1; i < paths.length; i++) data.getClipData().addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]))));
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The drawn view's pixel at quarter/4 of its width, half its height. */
    private static int piece(View view, int quarter) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Multiplying before dividing keeps precision: width 400 with quarter 3 gives x 300, and
        // quarter 1 gives 100.
        return bitmap.getPixel(quarter * view.getWidth() / 4, view.getHeight() / 2);
    }

    private static int bg(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Drags the bar by the given number of ticks to the left. */
    private static void drag(DegreeSeekBar bar, int ticks) {
        // Each tick is 10 dp: at density 2, three ticks move the finger 60 px left of the bar's
        // centre.
        float x = bar.getWidth() / 2f, to = x - ticks * 10 * bar.getResources().getDisplayMetrics().density;
        // Down, move and up share time 0 and y 5; only the x travel matters to the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 5, 0));
    }

    /** Idles the main looper, with short waits for background threads, until done (at most 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep plus an idle; the final assert turns a timeout into a
        // test failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}

/*
 * Drives the launcher activity under Robolectric with native graphics. One test checks the
 * application object and renders the whole window to a PNG; the other clicks every launcher button
 * and inspects the intents it starts. Buttons that need pictures first open a picker for a result.
 * The pick helper answers that request with URIs, and only after that answer does the launcher
 * start the editor, so the next started activity is read after pick returns.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import tai.mengzhu.circle.activty.BzActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.PsStickerActivity;
import tai.mengzhu.circle.activty.PuzzleActivity;
import tai.mengzhu.circle.activty.TxActivity;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels, which the screenshot test
 * relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** The app starts and shows its launcher; the screen is written to target/main-activity.png. */
    @Test
    public void appStartsAndShowsTheLauncher() throws IOException {
        // visible() attaches and lays out the window; without it the decor view would have zero
        // size, and Bitmap.createBitmap below rejects a zero width or height.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(activity.getApplication() instanceof App);
        View root = activity.getWindow().getDecorView();
        assertTrue(activity.findViewById(R.id.btn_puzzle).isShown());
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist there.
        try (OutputStream out = new FileOutputStream("target/main-activity.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The array order is the expected clickPos extra: the landscape button must send 0 and the
        // cool button 3.
        int[] categories = {R.id.btn_landscape, R.id.btn_cute, R.id.btn_avatar, R.id.btn_cool};
        for (int clickPos = 0; clickPos < categories.length; clickPos++) {
            activity.findViewById(categories[clickPos]).performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so each pass sees
            // only the intent its own click produced.
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(BzActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(clickPos, intent.getIntExtra("clickPos", -1));
        }
        activity.findViewById(R.id.btn_tx).performClick();
        assertEquals(TxActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_sticker).performClick();
        // The sticker button starts a picker for a result rather than the editor; the editor
        // intent appears only after this answer and carries the first URI as its Picture string.
        pick(shadow, "file:///sdcard/a.png");
        Intent sticker = shadow.getNextStartedActivity();
        assertEquals(PsStickerActivity.class.getName(), sticker.getComponent().getClassName());
        assertEquals("file:///sdcard/a.png", sticker.getStringExtra("Picture"));

        activity.findViewById(R.id.btn_puzzle).performClick();
        pick(shadow, "file:///sdcard/a.png", "file:///sdcard/b.png");
        Intent puzzle = shadow.getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), puzzle.getComponent().getClassName());
        // Two picked pictures must give a piece_size of 2 and two MediaModel entries, one per
        // ClipData item.
        assertEquals(2, puzzle.getIntExtra("piece_size", -1));
        ArrayList<?> models = puzzle.getParcelableArrayListExtra("MediaModel");
        assertEquals(2, models.size());
    }

    /** Answers the media picker that the activity just opened with the given pictures. */
    private static void pick(ShadowActivity shadow, String... uris) {
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertTrue(Intent.ACTION_GET_CONTENT.equals(request.intent.getAction()));
        Intent data = new Intent();
        // For a single pick only the data field is set. With several, ClipData repeats the first
        // URI as item 0 and appends the rest, so a pick of a and b yields items a then b.
        data.setData(Uri.parse(uris[0]));
        if (uris.length > 1) {
            data.setClipData(android.content.ClipData.newRawUri("", Uri.parse(uris[0])));
            for (int i = 1; i < uris.length; i++) {
                data.getClipData().addItem(new android.content.ClipData.Item(Uri.parse(uris[i])));
            }
        }
        // Delivering RESULT_OK against the same request intent is what lets the launcher act on
        // the pick.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
    }
}

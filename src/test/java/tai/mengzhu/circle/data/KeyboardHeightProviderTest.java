package tai.mengzhu.circle.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHeightProviderTest {

    /** A shrink of over 200 px is the keyboard showing, a growth of over 200 px is it hiding. */
    @Test
    public void reportsLargeJumpsOnly() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> events = new ArrayList<>();
        KeyboardHeightProvider.register(activity, new KeyboardHeightProvider.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                events.add("shown " + height);
            }

            @Override
            public void onKeyboardHidden(int height) {
                events.add("hidden " + height);
            }
        });
        View decor = activity.getWindow().getDecorView();
        // Robolectric's visible frame is the display's size.
        for (int height : new int[]{1000, 700, 650, 1000, 850}) {
            // Heights 1000, 700, 650, 1000, 850. The 1000 after 650 is expected as "hidden 300",
            // not 350: the test expects the jump to be measured from 700, the height at the last
            // report.
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height);
            // Robolectric does not fire a global layout when the display size changes, so it is
            // dispatched by hand.
            decor.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        // 700 -> 650 and 1000 -> 850 are too small to count.
        assertEquals(List.of("shown 300", "hidden 300"), events);
    }
}

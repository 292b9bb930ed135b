// Stand-in for the media picker library's (com.quexin.pickmedialib) runtime permission helper.
package com.quexin.pickmedialib.utils.permission;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;

/** Checks runtime permissions and asks for missing ones through the activity result registry. */
public class PermissionUtils {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    /** Told the outcome of a request. */
    public interface PermissionCallback {
        void onGranted();

        default void onDenied() { }
    }

    /** onGranted at once if all are held; else asks the system and reports its answer (key carries {@code reason}). */
    public static void requestPermission(ComponentActivity activity, String reason,
                                         PermissionCallback callback, String... permissions) {
        boolean held = true;
        for (String p : permissions) {
            held &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) { callback.onGranted(); return; }
        String key = "PermissionUtils#" + NEXT_ID.incrementAndGet() + "#" + reason;
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    boolean granted = true;
                    for (String p : permissions) granted &= Boolean.TRUE.equals(result.get(p));
                    if (granted) callback.onGranted(); else callback.onDenied();
                });
        launcher[0].launch(permissions);
    }
}

package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import tai.mengzhu.circle.data.NetworkConfig;

/**
 * The application: keeps itself reachable for the static helpers and sets up networking at start.
 */
public class App extends Application {

    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line runs.
        context = this;
        NetworkConfig.init(this);
    }

    public static App getContext() {
        return context;
    }

    /**
     * The one folder where every screen saves its images.
     */
    public String getImagePath() {
        // The app's own external pictures folder, which is removed with the app.
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }
}

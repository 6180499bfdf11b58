/*
 * Launches whatever activity the manifest names as launcher, prints its visible view tree to
 * standard output, then reads the stored high_score. The backend server is started and routed for
 * backend.example before launch, so calls made at startup reach it; it is stopped at the end.
 */
package lanmetec.android.crosswords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import lanmetec.android.crosswords.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Paths;

/**
 * Starts the app: resolves the launcher activity from the manifest, starts it under Robolectric
 * and prints what its screen shows, then the starting coins it stored. The game's backend is the
 * stand-in in stubs/backend, answering with stubs/backend/reply.json. Run with the README's start
 * command (not part of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // AsyncTasks run in place on the calling thread, so work started during setup is done
        // before printing.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system pick a free port.
        HttpServer backend = BackendServer.start(0, Paths.get("stubs/backend/reply.json"));
        BackendServer.route("backend.example", backend);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails with ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println("Started " + screen.getSimpleName() + ", its screen shows:");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        // Runs work posted during startup, so the coins read next include anything saved after
        // setup.
        shadowOf(Looper.getMainLooper()).idle();
        // -1 as default shows that nothing was stored.
        System.out.println("Starting coins: " + context.getSharedPreferences("player_sessionplayer_name", 0).getInt("high_score", -1));
        backend.stop(0);
    }

    private static void print(View view, String indent) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id print no name; getResourceEntryName would fail for them.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
        } else if (view.isClickable()) {
            System.out.println(indent + "button " + name);
        } else if (!name.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

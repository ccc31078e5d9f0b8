package pw.pririnix.rakdroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: drives the app as a person and the system would. */
final class App {
    /** Launches MainActivity as the launcher does and runs the service start it sends. */
    static MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pw.pririnix.rakdroid");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("start", start.getAction());
        run(start);
        BotService.logBuffer[0] = new StringBuffer();
        return main;
    }

    static BotService run(Intent service) {
        return Robolectric.buildService(BotService.class, service).create().startCommand(0, 0).get();
    }

    /** Opens the screen that the app asked for last, checking that it is the one expected. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the engine stand-in reported for bot 0. */
    static String log() {
        idle();
        return BotService.logBuffer[0].toString();
    }
}

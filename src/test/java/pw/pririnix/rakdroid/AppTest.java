/*
 * Robolectric tests that drive the app through its screens and intents, with BotService writing
 * its replies into bot 0's log. Each test begins with App.start, which launches MainActivity, runs
 * the start intent and gives bot 0 an empty log, so log checks see only that test's text.
 * Notification checks read the notification manager by id: 228 for the service status and 230 for
 * the coord master alert.
 */
package pw.pririnix.rakdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Notification notification(int id) {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * Names the activity a tap on the notification would open, read from the intent saved in its
     * PendingIntent.
     */
    private static String opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void startsFromLauncherWithSavedSettings() {
        // Uses commit rather than apply so the values are written before MainActivity reads them
        // during App.start.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putFloat("coord_dist", 7.5f).putInt("coord_delay", 300).commit();
        MainActivity main = App.start();
        assertEquals(7.5f, BotService.fCoordDist, 0);
        assertEquals(300, BotService.iCoordDelay);
        assertFalse(main.isFinishing());
    }

    @Test
    public void serviceStartShowsForegroundNotification() {
        App.start();
        // A fresh service given action start posts foreground notification 228 with "No active
        // bots", and tapping it leads back to MainActivity.
        BotService service = App.run(new Intent("start"));
        assertEquals(228, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("No active bots", text(notification));
        assertEquals(MainActivity.class.getName(), opens(notification));
    }

    @Test
    public void connectReachesEngineAndShowsLog() {
        MainActivity main = App.start();
        ((EditText) main.findViewById(R.id.editTextNick)).setText("Bot");
        ((EditText) main.findViewById(R.id.editTextIP)).setText("127.0.0.1");
        ((EditText) main.findViewById(R.id.editTextPort)).setText("7777");
        App.click(main, R.id.buttonConnect);
        Intent connect = shadowOf(main).getNextStartedService();
        assertEquals("connect", connect.getAction());
        assertEquals(0, connect.getIntExtra("id", -1));
        // BotActivity is opened before the connect intent runs, so its receiver is already
        // registered when the log broadcast arrives.
        BotActivity bot = App.open(BotActivity.class).get();
        App.run(connect);
        App.idle();
        // Each log entry ends with a blank line, which is why the text ends in two newlines.
        assertEquals("connecting to 127.0.0.1:7777 as Bot\n\n",
                ((TextView) bot.findViewById(R.id.textViewLog)).getText().toString());
        // After connecting, notification 228 reads Connected and leads to BotActivity instead of
        // MainActivity.
        assertEquals("Connected", text(notification(228)));
        assertEquals(BotActivity.class.getName(), opens(notification(228)));
    }

    @Test
    public void connectWithEmptyPortGivesToast() {
        MainActivity main = App.start();
        ((EditText) main.findViewById(R.id.editTextNick)).setText("Bot");
        ((EditText) main.findViewById(R.id.editTextIP)).setText("127.0.0.1");
        App.click(main, R.id.buttonConnect);
        assertEquals("Enter a nick, the server IP and the port", ShadowToast.getTextOfLatestToast());
        // The empty port stops the click before any intent, so no service or activity was started.
        assertNull(shadowOf(main).getNextStartedService());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void stopButtonStopsService() {
        MainActivity main = App.start();
        App.click(main, R.id.buttonStop);
        Intent stop = shadowOf(main).getNextStartedService();
        assertEquals("stop", stop.getAction());
        // Running the stop intent makes the service stop itself.
        assertTrue(shadowOf(App.run(stop)).isStoppedBySelf());
    }

    @Test
    public void coordMasterDoneAlertClearsCoordMaster() {
        App.start();
        BotService.iCoordMaster = true;
        // With the flag set, alert 230 is posted and the flag is cleared.
        BotService.sendNotifyNew("Bot", 2, 1);
        assertEquals("Coord master reached the point", text(notification(230)));
        assertFalse(BotService.iCoordMaster);
    }

    @Test
    public void logIsCutFromTheFront() {
        App.start();
        BotService.sendLog("a".repeat(300), 0);
        BotService.sendLog("b".repeat(300), 0);
        // Two 300-character entries with separators make 604 characters. The expected text is 514
        // characters, so 90 were cut from the front and the newest entry is whole.
        assertEquals("a".repeat(210) + "\n\n" + "b".repeat(300) + "\n\n", App.log());
    }

    @Test
    public void spawnButtonFollowsEngineAndSpawns() {
        App.start();
        BotActivity bot = Robolectric.buildActivity(BotActivity.class).setup().get();
        View spawn = bot.findViewById(R.id.buttonSpawn);
        assertEquals(View.GONE, spawn.getVisibility());
        // A message for bot 1 must not touch this screen's button, since the screen follows the
        // current bot 0.
        BotService.visibleSpawnButton(1, true);
        App.idle();
        assertEquals(View.GONE, spawn.getVisibility());
        BotService.visibleSpawnButton(0, true);
        App.idle();
        assertEquals(View.VISIBLE, spawn.getVisibility());
        App.click(bot, R.id.buttonSpawn);
        // The click reaches the service for bot 0, and the reply is logged as "spawn".
        assertEquals("spawn\n\n", App.log());
        BotService.visibleSpawnButton(0, false);
        App.idle();
        assertEquals(View.GONE, spawn.getVisibility());
    }
}

/*
 * Robolectric tests for the coord master screens: the on/off switch in CMActivity, the saved point
 * list in CMlistActivity and CMListAdd, and the distance and delay settings. setUp starts the app
 * and clears BotService.iCoordMaster, because the flag is static and would otherwise carry over
 * from an earlier test. Results are read from bot 0's log, from BotService's static fields and
 * from the settings preferences.
 */
package pw.pririnix.rakdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoordMasterTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = App.start();
        BotService.iCoordMaster = false;
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Opens CMActivity the way a user does, through the coord master button on the bot screen, and
     * checks that this is the screen launched.
     */
    private static CMActivity openFromBotScreen() {
        BotActivity bot = Robolectric.buildActivity(BotActivity.class).setup().get();
        App.click(bot, R.id.buttonCM);
        return App.open(CMActivity.class).get();
    }

    @Test
    public void switchSendsPointOnAndOff() {
        CMActivity cm = openFromBotScreen();
        type(cm, R.id.editTextX, "1.5");
        type(cm, R.id.editTextY, "-2");
        type(cm, R.id.editTextZ, "3");
        Switch on = cm.findViewById(R.id.switchCM);
        // Turning the switch on sends the typed point, logged with two decimals, so 1.5 appears as
        // 1.50 and -2 as -2.00.
        on.setChecked(true);
        assertTrue(BotService.iCoordMaster);
        assertTrue(App.log().startsWith("coord master on: 1.50 -2.00 3.00"));
        on.setChecked(false);
        assertTrue(App.log().contains("coord master off"));
    }

    @Test
    public void switchWithEmptyFieldGivesToast() {
        CMActivity cm = openFromBotScreen();
        type(cm, R.id.editTextX, "1");
        type(cm, R.id.editTextY, "2");
        Switch on = cm.findViewById(R.id.switchCM);
        // Z is empty, so a toast shows, the switch goes back off and nothing is sent.
        on.setChecked(true);
        assertEquals("Enter X, Y and Z", ShadowToast.getTextOfLatestToast());
        assertFalse(on.isChecked());
        assertFalse(BotService.iCoordMaster);
        assertFalse(App.log().contains("coord master on"));
        // "-" is text but not a number, and it also leaves the switch off.
        type(cm, R.id.editTextZ, "-");
        on.setChecked(true);
        assertFalse(on.isChecked());
    }

    @Test
    public void savedPointIsListedAndPicked() {
        // CMActivity is built directly here, so picking a point and returning can be followed on
        // one controller.
        ActivityController<CMActivity> cm = Robolectric.buildActivity(CMActivity.class).setup();
        App.click(cm.get(), R.id.buttonTPList);
        ActivityController<CMlistActivity> list = App.open(CMlistActivity.class);
        App.click(list.get(), R.id.buttonCMAdd);
        CMListAdd add = App.open(CMListAdd.class).get();
        type(add, R.id.editText11, "Home");
        type(add, R.id.editText12, "10");
        type(add, R.id.editText13, "20.5");
        type(add, R.id.editText14, "-30");
        App.click(add, R.id.button5);
        assertTrue(add.isFinishing());
        // The saved name keeps its leading separator, the layout that CMlistActivity splits and
        // skips.
        assertEquals(";Home", settings().getString("cmNames", null));
        // Cycling the list screen through onStart is what reloads it from settings; without the
        // cycle the new point would not show.
        list.pause().stop().restart().start().resume();
        ListView points = list.get().findViewById(R.id.listCM);
        assertEquals(1, points.getCount());
        assertEquals("Home", points.getItemAtPosition(0));
        // Tapping row 0 copies its coordinates to CMActivity.picked and closes the list.
        shadowOf(points).performItemClick(0);
        assertTrue(list.get().isFinishing());
        // On return CMActivity shows the picked point as floats, so 10 and -30 come back as 10.0
        // and -30.0.
        cm.pause().stop().restart().start().resume();
        assertEquals("10.0", ((EditText) cm.get().findViewById(R.id.editTextX)).getText().toString());
        assertEquals("20.5", ((EditText) cm.get().findViewById(R.id.editTextY)).getText().toString());
        assertEquals("-30.0", ((EditText) cm.get().findViewById(R.id.editTextZ)).getText().toString());
    }

    @Test
    public void emptyPointIsNotSaved() {
        CMListAdd add = Robolectric.buildActivity(CMListAdd.class).setup().get();
        // With every field empty the save shows a toast, writes nothing and stays open. A name
        // alone is still not enough.
        App.click(add, R.id.button5);
        assertEquals("Fill in the point", ShadowToast.getTextOfLatestToast());
        assertNull(settings().getString("cmNames", null));
        assertFalse(add.isFinishing());
        type(add, R.id.editText11, "Home");
        App.click(add, R.id.button5);
        assertNull(settings().getString("cmNames", null));
    }

    @Test
    public void settingsAreSavedAndReachEngine() {
        App.click(main, R.id.buttonCMSettings);
        CMSettingsActivity settings = App.open(CMSettingsActivity.class).get();
        type(settings, R.id.editTextCMDistance, "12.5");
        type(settings, R.id.editTextCMDelay, "250");
        // One save writes both values to settings and to BotService's static fields, so the
        // service uses them without a restart.
        App.click(settings, R.id.buttonCMSettingsSave);
        assertEquals(12.5f, settings().getFloat("coord_dist", 0), 0);
        assertEquals(250, settings().getInt("coord_delay", 0));
        assertEquals(12.5f, BotService.fCoordDist, 0);
        assertEquals(250, BotService.iCoordDelay);
        // setCM with false logs the distance and delay in effect, which shows that the new values
        // reached the service.
        BotService.setCM(false, 0, 0, 0, 0);
        assertTrue(App.log().endsWith("distance 12.50, delay 250\n\n"));
        type(settings, R.id.editTextCMDelay, "");
        App.click(settings, R.id.buttonCMSettingsSave);
        assertEquals("Enter the distance and the delay", ShadowToast.getTextOfLatestToast());
        // An unparsable delay is not taken, so the earlier 250 stays.
        type(settings, R.id.editTextCMDelay, "-");
        App.click(settings, R.id.buttonCMSettingsSave);
        assertEquals(250, BotService.iCoordDelay);
    }
}

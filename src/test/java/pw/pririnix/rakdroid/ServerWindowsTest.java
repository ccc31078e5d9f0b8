/*
 * Robolectric tests for the windows the server can open through BotService: message, input and
 * list dialogs, the two-column menu and the textdraw list. Each test calls the service as incoming
 * server data would, opens the activity the service asked for, and checks what the answer put in
 * bot 0's log. The style argument of CreateDialogActity picks the screen: 0 a message box, 1 and 3
 * input, 4 and 5 a list.
 */
package pw.pririnix.rakdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerWindowsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = App.start();
    }

    /**
     * Runs pending main-looper work first, so rows set through broadcasts are in place before the
     * list is read.
     */
    private static ListView list(Activity screen) {
        App.idle();
        return screen.findViewById(R.id.listView);
    }

    @Test
    public void messageBoxAnswersWithEachButton() {
        // Colour codes in braces are removed from the caption and text before they are shown.
        BotService.CreateDialogActity(0, 0, 5, "{FF0000}Rules", "Yes", "No", "Read {00FF00}them");
        DMsgBoxActivity box = App.open(DMsgBoxActivity.class).get();
        assertEquals("Rules", box.getTitle().toString());
        assertEquals("Read them", ((TextView) box.findViewById(R.id.textDialog)).getText().toString());
        App.click(box, R.id.buttonDialog1);
        assertTrue(box.isFinishing());
        BotService.CreateDialogActity(0, 0, 5, "Rules", "Yes", "No", "Read them");
        App.click(App.open(DMsgBoxActivity.class).get(), R.id.buttonDialog2);
        // Both answers carry item -1 and empty text. Only the response differs: 1 for the first
        // button and 0 for the second.
        assertEquals("dialog 5: response 1, item -1, text \n\ndialog 5: response 0, item -1, text \n\n", App.log());
    }

    @Test
    public void inputDialogSendsTypedText() {
        BotService.CreateDialogActity(0, 1, 6, "Login", "Enter", "Quit", "Password");
        DInputActivity input = App.open(DInputActivity.class).get();
        ((EditText) input.findViewById(R.id.editTextDialog)).setText("secret");
        App.click(input, R.id.buttonDialog1);
        assertEquals("dialog 6: response 1, item -1, text secret\n\n", App.log());
    }

    @Test
    public void listDialogDropsHeaderAndSendsPickedRow() {
        // With style 5 the first line is a header and is dropped, so rows count from Bread. Row 1
        // is Milk, sent with its tab.
        BotService.CreateDialogActity(0, 5, 7, "Shop", "Buy", "Back", "Item\tPrice\nBread\t5\nMilk\t3");
        DListActivity dialog = App.open(DListActivity.class).get();
        ListView rows = list(dialog);
        assertEquals(2, rows.getCount());
        shadowOf(rows).performItemClick(1);
        assertEquals("dialog 7: response 1, item 1, text Milk\t3\n\n", App.log());
    }

    @Test
    public void passwordAndTablistStylesOpenWindows() {
        BotService.CreateDialogActity(0, 3, 8, "Login", "Enter", "Quit", "Password");
        App.open(DInputActivity.class);
        BotService.CreateDialogActity(0, 4, 9, "Shop", "Buy", "Back", "Bread\t5\nMilk\t3");
        // Style 4 keeps every line, so both lines are rows.
        assertEquals(2, list(App.open(DListActivity.class).get()).getCount());
    }

    @Test
    public void menuRowReachesEngine() {
        // This message opens no screen. The next one, with a title and two columns of two lines
        // separated by semicolons, opens a two-row menu.
        BotService.initGTAMenu(0, "Title;A");
        assertNull(shadowOf(main).getNextStartedActivity());
        BotService.initGTAMenu(0, "Ammu;Pistol\nRifle;100\n200");
        GTAMenuActivity menu = App.open(GTAMenuActivity.class).get();
        ListView rows = list(menu);
        assertEquals(2, rows.getCount());
        shadowOf(rows).performItemClick(1);
        assertTrue(menu.isFinishing());
        assertEquals("menu row 1\n\n", App.log());
    }

    @Test
    public void textDrawWindowFollowsEngine() {
        BotService.sendClickTextDrawWindow(0, true);
        ClickTextDrawActivity window = App.open(ClickTextDrawActivity.class).get();
        BotService.addTextDraw(0, 5, "Buy");
        BotService.addTextDraw(0, 6, "Sell");
        // Deleting textdraw 5 leaves only Sell, shown at row 0 and mapped to id 6.
        BotService.deleteTextDraw(0, 5);
        ListView rows = list(window);
        assertEquals(1, rows.getCount());
        assertEquals("Sell", rows.getItemAtPosition(0));
        shadowOf(rows).performItemClick(0);
        App.click(window, R.id.buttonList);
        assertTrue(window.isFinishing());
        // The click and the close reach the service in that order.
        assertEquals("textdraw 6 clicked\n\ntextdraw window closed\n\n", App.log());
        BotService.sendClickTextDrawWindow(0, true);
        window = App.open(ClickTextDrawActivity.class).get();
        // Closing from the service side finishes the window through its broadcast receiver, with
        // no button pressed.
        BotService.sendClickTextDrawWindow(0, false);
        App.idle();
        assertTrue(window.isFinishing());
    }
}

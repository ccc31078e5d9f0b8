/*
 * Shows a server message dialog from the static values set before launch. show() builds the layout
 * and wires both buttons. DInputActivity shares show(), passing input true so the text field is
 * shown.
 */
package pw.pririnix.rakdroid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class DMsgBoxActivity extends android.support.v7.app.e {
    public static int m, n;
    public static String o, p, q, r;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(this, m, n, o, p, q, r, false);
    }

    // The server's dialog: caption, text, an input field where asked, and two buttons that answer it
    static void show(final Activity activity, final int bot, final int dialog, String caption,
                     String button1, String button2, String text, boolean input) {
        activity.setTitle(caption);
        activity.setContentView(R.layout.activity_dialog);
        ((TextView) activity.findViewById(R.id.textDialog)).setText(text);
        final EditText inputText = activity.findViewById(R.id.editTextDialog);
        // The field is hidden unless input is asked for, yet its text is still sent by both
        // buttons. The message-box test expects that text to be empty.
        if(input) inputText.setVisibility(View.VISIBLE);
        View.OnClickListener answer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons: response is true only for buttonDialog1, and
                // item is always -1 because this dialog has no rows.
                BotService.ResponseDialog(bot, dialog, v.getId() == R.id.buttonDialog1, -1, inputText.getText().toString());
                // Finishes whichever activity was passed in, so DInputActivity closes itself the
                // same way.
                activity.finish();
            }
        };
        Button yes = activity.findViewById(R.id.buttonDialog1);
        yes.setText(button1);
        yes.setOnClickListener(answer);
        Button no = activity.findViewById(R.id.buttonDialog2);
        no.setText(button2);
        no.setOnClickListener(answer);
    }
}

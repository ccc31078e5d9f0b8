/*
 * Shows a server list dialog, titled from o, with one row per line of r and a button labelled from
 * q. Tapping a row answers the dialog with response true, the row's position and the row's text.
 * The button answers false with item -1 and empty text. Either answer finishes the screen.
 */
package pw.pririnix.rakdroid;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class DListActivity extends android.support.v7.app.e {
    public static int m, n;
    public static String o, p, q, r;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(o);
        setContentView(R.layout.activity_list);
        // Copied into finals so the listeners answer the dialog that opened this screen, even if a
        // later dialog overwrites the statics.
        final int bot = m, dialog = n;
        // Rows keep their tabs, so the picked text is sent as shown, for example "Milk\t3".
        final String[] rows = r.split("\n");
        ListView list = findViewById(R.id.listView);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BotService.ResponseDialog(bot, dialog, true, position, rows[position]);
                finish();
            }
        });
        Button no = findViewById(R.id.buttonList);
        no.setText(q);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The -1 and the empty text mark that no row was picked.
                BotService.ResponseDialog(bot, dialog, false, -1, "");
                finish();
            }
        });
    }
}

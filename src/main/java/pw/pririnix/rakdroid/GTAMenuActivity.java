/*
 * Shows a menu of two text columns sent by the server, one row per line, and passes the tapped
 * row's position to BotService.sendGTAMenu before closing. The button of the shared list layout is
 * hidden, so tapping a row is the only answer this screen gives.
 */
package pw.pririnix.rakdroid;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class GTAMenuActivity extends android.support.v7.app.e {
    public static int m;
    public static String n, o, p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(n);
        setContentView(R.layout.activity_list);
        findViewById(R.id.buttonList).setVisibility(View.GONE);
        // Copied to a final so the click answers this menu's bot even if m changes before the tap.
        final int bot = m;
        // one row a line: the first column's line beside the second's
        String[] first = o.split("\n"), second = p.split("\n");
        // The shorter column is padded with empty strings. With first "A\nB\nC" and second "1\n2"
        // there are three rows, and the last is "C" followed by four spaces.
        String[] rows = new String[Math.max(first.length, second.length)];
        for(int i = 0; i < rows.length; i++)
            rows[i] = (i < first.length ? first[i] : "") + "    " + (i < second.length ? second[i] : "");
        ListView list = findViewById(R.id.listView);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BotService.sendGTAMenu(bot, position);
                finish();
            }
        });
    }
}

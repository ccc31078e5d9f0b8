/*
 * Lists the textdraws of the bot named by the botID extra, and sends a click for the tapped row or
 * a close for the button. The rows come from BotService.textDrawsLists[botID]. load() rebuilds
 * them when the screen opens and whenever a windowClickTextDraw broadcast carries action 1; action
 * 0 closes the screen. The ids list stays parallel to the shown rows, so a row position maps back
 * to a textdraw id.
 */
package pw.pririnix.rakdroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class ClickTextDrawActivity extends android.support.v7.app.e {
    int botID;
    ListView list;
    /**
     * The textdraw id of each shown row, in adapter order. load() clears and refills it together
     * with the texts, so the two never go out of step.
     */
    final ArrayList<Integer> ids = new ArrayList<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing action gives -1 and is ignored, like any other action.
            switch (intent.getIntExtra("action", -1)) {
                case 1:
                    load();
                    break;
                case 0:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Without the extra, the screen shows bot 0.
        botID = getIntent().getIntExtra("botID", 0);
        list = findViewById(R.id.listView);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the filtered ids list, not the service's arrays, because the
                // empty slots were skipped.
                BotService.clickTextDraw(botID, ids.get(position));
            }
        });
        Button close = findViewById(R.id.buttonList);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server is told the window is closed before the screen finishes. The test
                // expects "textdraw window closed" after the click entry.
                BotService.sendCloseTextDraw(botID);
                finish();
            }
        });
        // Loading before registering means the first rows come from the arrays as they are now,
        // and later broadcasts refresh them.
        load();
        registerReceiver(receiver, new IntentFilter("windowClickTextDraw"));
    }

    // the bot's textdraws that are set (id not 0)
    void load() {
        BotService.TextDrawList textDraws = BotService.textDrawsLists[botID];
        ArrayList<String> texts = new ArrayList<>();
        ids.clear();
        for(int i = 0; i < textDraws.ids.length; i++)
        {
            // Slots with id 0 are empty. With ids 5, 0 and 6, the list shows the first and third
            // texts, and ids holds 5 and 6.
            if(textDraws.ids[i] == 0) continue;
            ids.add(textDraws.ids[i]);
            texts.add(textDraws.texts[i]);
        }
        // A new adapter replaces all rows at once, matching the refilled ids list.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}

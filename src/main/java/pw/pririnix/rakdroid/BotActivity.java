/*
 * Shows the log of the bot in the BotService.iCurrentBotID slot, with a spawn button and a button
 * that opens the coord master screen. onCreate fills the log once from BotService.logBuffer. It
 * then registers a receiver for the pw.pririnix.rakdroid.UI_MESSAGE broadcast, and onDestroy
 * unregisters it. Task 0 reloads the whole log, and task 3 shows or hides the spawn button
 * according to the vis extra.
 */
package pw.pririnix.rakdroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BotActivity extends android.support.v7.app.e {
    TextView log;
    Button spawn;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing task extra gives -1. That value, and any task other than 0 and 3, is
            // ignored.
            switch (intent.getIntExtra("task", -1)) {
                case 0:
                    // The whole buffer is set again rather than appended, so text cut from the
                    // buffer's front also disappears from the view.
                    log.setText(BotService.logBuffer[BotService.iCurrentBotID]);
                    break;
                case 3:
                    spawn.setVisibility(intent.getBooleanExtra("vis", false) ? View.VISIBLE : View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bot);
        log = findViewById(R.id.textViewLog);
        // The receiver is registered only at the end of onCreate, so this first fill is what shows
        // entries logged before the screen opened.
        log.setText(BotService.logBuffer[BotService.iCurrentBotID]);
        spawn = findViewById(R.id.buttonSpawn);
        spawn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is read at click time, not when the screen opened.
                BotService.sendSpawn(BotService.iCurrentBotID);
            }
        });
        Button cm = findViewById(R.id.buttonCM);
        //noinspection ConstantConditions
        cm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BotActivity.this, CMActivity.class));
            }
        });
        // Stays paired with the unregister in onDestroy, so the receiver lives exactly as long as
        // this screen.
        registerReceiver(receiver, new IntentFilter("pw.pririnix.rakdroid.UI_MESSAGE"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}

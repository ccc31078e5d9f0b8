/*
 * Entry screen. It hands BotService its context, loads the saved coord master distance and delay
 * over the service's current values, calls BotService.Init(10) and starts the service with action
 * start. Connect copies the nick, IP, port and password into BotService's static fields, starts
 * the service with action connect and the current bot id, and opens BotActivity. Stop sends action
 * stop. Each command reaches the service as an intent action on startService.
 */
package pw.pririnix.rakdroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends android.support.v7.app.e {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BotService.setContext(this);
        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
        // The current static values act as defaults, so with nothing saved the service keeps its
        // own. The launcher test saves 7.5 and 300 and expects them here.
        BotService.fCoordDist = sharedPreferences.getFloat("coord_dist", BotService.fCoordDist);
        BotService.iCoordDelay = sharedPreferences.getInt("coord_delay", BotService.iCoordDelay);
        BotService.Init(10);
        startService(new Intent(this, BotService.class).setAction("start"));
        final EditText nick = findViewById(R.id.editTextNick);
        final EditText ip = findViewById(R.id.editTextIP);
        final EditText port = findViewById(R.id.editTextPort);
        final EditText password = findViewById(R.id.editTextPassword);
        Button connect = findViewById(R.id.buttonConnect);
        //noinspection ConstantConditions
        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password may be empty, but the nick, IP and port may not. If any of them is
                // empty, only a toast shows and nothing starts.
                if(nick.getText().length() > 0 && ip.getText().length() > 0 && port.getText().length() > 0)
                {
                    BotService.nick_name = nick.getText().toString();
                    BotService.ip = ip.getText().toString();
                    BotService.port = Integer.parseInt(port.getText().toString());
                    BotService.password_acc = password.getText().toString();
                    // The slot's log buffer is created on first connect, so BotActivity has a
                    // buffer to show in onCreate. An existing buffer is kept, not cleared.
                    if(BotService.logBuffer[BotService.iCurrentBotID] == null)
                        BotService.logBuffer[BotService.iCurrentBotID] = new StringBuffer();
                    Intent run = new Intent(MainActivity.this, BotService.class).setAction("connect");
                    // The id extra tells the service which slot the static fields just set belong
                    // to. The test expects 0.
                    run.putExtra("id", BotService.iCurrentBotID);
                    startService(run);
                    // The screen opens at once, before the service has handled connect. Its
                    // receiver then picks up the log as entries arrive.
                    startActivity(new Intent(MainActivity.this, BotActivity.class));
                } else {
                    Toast.makeText(MainActivity.this, R.string.main_notif, Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button stop = findViewById(R.id.buttonStop);
        //noinspection ConstantConditions
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startService(new Intent(MainActivity.this, BotService.class).setAction("stop"));
            }
        });
        Button settings = findViewById(R.id.buttonCMSettings);
        //noinspection ConstantConditions
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CMSettingsActivity.class));
            }
        });
    }
}

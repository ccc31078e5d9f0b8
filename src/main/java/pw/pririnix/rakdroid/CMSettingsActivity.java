package pw.pririnix.rakdroid;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class CMSettingsActivity extends android.support.v7.app.e {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_cm_title);
        setContentView(R.layout.activity_cmsettings);
        final EditText distance = findViewById(R.id.editTextCMDistance);
        final EditText delay = findViewById(R.id.editTextCMDelay);
        distance.setText(String.valueOf(BotService.fCoordDist));
        delay.setText(String.valueOf(BotService.iCoordDelay));
        Button save = findViewById(R.id.buttonCMSettingsSave);
        //noinspection ConstantConditions
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(distance.getText().length() > 0 && delay.getText().length() > 0)
                {
                    try
                    {
                        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("coord_delay", Integer.parseInt(delay.getText().toString()));
                        editor.putFloat("coord_dist", Float.parseFloat(distance.getText().toString()));
                        BotService.fCoordDist = Float.parseFloat(distance.getText().toString());
                        BotService.iCoordDelay = Integer.parseInt(delay.getText().toString());
                        editor.apply();
                        BotService.setCMSettings(BotService.fCoordDist, BotService.iCoordDelay);
                    } catch (NumberFormatException e) {
                        Toast.makeText(CMSettingsActivity.this, R.string.settings_cm_notif, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CMSettingsActivity.this, R.string.settings_cm_notif, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

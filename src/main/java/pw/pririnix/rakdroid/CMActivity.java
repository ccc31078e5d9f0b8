package pw.pririnix.rakdroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

public class CMActivity extends android.support.v7.app.e {
    EditText x;
    EditText y;
    EditText z;
    public static float[] picked = { Float.NaN, Float.NaN, Float.NaN };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm);
        x = findViewById(R.id.editTextX);
        y = findViewById(R.id.editTextY);
        z = findViewById(R.id.editTextZ);
        Switch cm = findViewById(R.id.switchCM);
        cm.setChecked(BotService.iCoordMaster);
        //noinspection ConstantConditions
        cm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    if(x.getText().toString().length() > 0 && y.getText().toString().length() > 0 && z.getText().toString().length() > 0)
                    {
                        try
                        {
                            BotService.setCM(true, Float.parseFloat(x.getText().toString()),
                                    Float.parseFloat(y.getText().toString()),
                                    Float.parseFloat(z.getText().toString()), BotService.iCurrentBotID);
                        } catch (NumberFormatException e) {
                            buttonView.setChecked(false);
                            Toast.makeText(CMActivity.this, R.string.cm_givemecoords, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        BotService.iCoordMaster = true;
                    } else {
                        buttonView.setChecked(false);
                        Toast.makeText(CMActivity.this, R.string.cm_givemecoords, Toast.LENGTH_SHORT).show();
                    }
                }
                else BotService.setCM(false, 0, 0, 0, BotService.iCurrentBotID);
            }
        });
        Button button = findViewById(R.id.buttonTPList);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent run = new Intent(CMActivity.this, CMlistActivity.class);
                    startActivity(run);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(!Float.isNaN(picked[0])) {x.setText(String.valueOf(picked[0])); picked[0] = Float.NaN;}
        if(!Float.isNaN(picked[1])) {y.setText(String.valueOf(picked[1])); picked[1] = Float.NaN;}
        if(!Float.isNaN(picked[2])) {z.setText(String.valueOf(picked[2])); picked[2] = Float.NaN;}
        Switch cm = findViewById(R.id.switchCM);
        cm.setChecked(BotService.iCoordMaster);
    }
}

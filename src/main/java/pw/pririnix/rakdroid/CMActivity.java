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
    EditText n;
    EditText o;
    EditText p;
    public static float[] m = { Float.NaN, Float.NaN, Float.NaN };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm);
        n = findViewById(R.id.editTextX);
        o = findViewById(R.id.editTextY);
        p = findViewById(R.id.editTextZ);
        Switch cm = findViewById(R.id.switchCM);
        cm.setChecked(BotService.iCoordMaster);
        //noinspection ConstantConditions
        cm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    if(n.getText().toString().length() > 0 && o.getText().toString().length() > 0 && p.getText().toString().length() > 0)
                    {
                        try
                        {
                            BotService.setCM(true, Float.parseFloat(n.getText().toString()),
                                    Float.parseFloat(o.getText().toString()),
                                    Float.parseFloat(p.getText().toString()), BotService.iCurrentBotID);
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
        if(!Float.isNaN(m[0])) {n.setText(String.valueOf(m[0])); m[0] = Float.NaN;}
        if(!Float.isNaN(m[1])) {o.setText(String.valueOf(m[1])); m[1] = Float.NaN;}
        if(!Float.isNaN(m[2])) {p.setText(String.valueOf(m[2])); m[2] = Float.NaN;}
        Switch cm = findViewById(R.id.switchCM);
        cm.setChecked(BotService.iCoordMaster);
    }
}

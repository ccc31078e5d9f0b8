package pw.pririnix.rakdroid;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class CMListAdd extends android.support.v7.app.e {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmlist_add);
        final EditText a = findViewById(R.id.editText11);
        final EditText b = findViewById(R.id.editText12);
        final EditText c = findViewById(R.id.editText13);
        final EditText d = findViewById(R.id.editText14);
        Button button = findViewById(R.id.button5);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(a.getText().length() > 0 && b.getText().length() > 0 && c.getText().length() > 0 && d.getText().length() > 0)
                    {
                        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
                        String cmNames =  sharedPreferences.getString("cmNames", "");
                        String cmCoords =  sharedPreferences.getString("cmCoords", "");
                        cmNames = cmNames + ";" + a.getText().toString();
                        cmCoords = cmCoords + ";" + b.getText().toString() + ";" + c.getText().toString() + ";" + d.getText().toString();
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("cmNames", cmNames);
                        editor.putString("cmCoords", cmCoords);
                        editor.apply();
                        CMListAdd.super.onBackPressed();
                    } else {
                        Toast.makeText(CMListAdd.this, R.string.cmlistadd_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}

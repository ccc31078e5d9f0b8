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
        final EditText name = findViewById(R.id.editText11);
        final EditText x = findViewById(R.id.editText12);
        final EditText y = findViewById(R.id.editText13);
        final EditText z = findViewById(R.id.editText14);
        Button button = findViewById(R.id.button5);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(name.getText().length() > 0 && x.getText().length() > 0 && y.getText().length() > 0 && z.getText().length() > 0)
                    {
                        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
                        String cmNames =  sharedPreferences.getString("cmNames", "");
                        String cmCoords =  sharedPreferences.getString("cmCoords", "");
                        cmNames = cmNames + ";" + name.getText().toString();
                        cmCoords = cmCoords + ";" + x.getText().toString() + ";" + y.getText().toString() + ";" + z.getText().toString();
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

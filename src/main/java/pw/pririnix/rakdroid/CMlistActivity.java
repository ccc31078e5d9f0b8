/*
 * Lists the saved coord master points by name and, when one is tapped, copies its three
 * coordinates into CMActivity.picked and closes. Names and coordinates sit in the settings
 * preferences as two parallel semicolon lists, cmNames and cmCoords. The list is rebuilt in
 * onStart, so a point added on the CMListAdd screen shows when this screen comes back into view.
 */
package pw.pririnix.rakdroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Arrays;

public class CMlistActivity extends android.support.v7.app.e {
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmlist);
        list = findViewById(R.id.listCM);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // cmCoords is ";x;y;z;x;y;z", three values a point; one that is no number leaves its field as it was
                String[] coords = getSharedPreferences("settings", MODE_PRIVATE).getString("cmCoords", "").split(";", -1);
                for(int i = 0; i < 3; i++)
                {
                    try
                    {
                        // Row position p reads indices 1 + 3p to 3 + 3p. For row 1 that is indices
                        // 4, 5 and 6, because the leading empty part takes index 0 and row 0 takes
                        // 1 to 3.
                        CMActivity.picked[i] = Float.parseFloat(coords[1 + position * 3 + i]);
                    } catch (NumberFormatException ignored) {
                    }
                }
                // Closing returns to the screen below, which the test shows filled from picked.
                finish();
            }
        });
        Button add = findViewById(R.id.buttonCMAdd);
        //noinspection ConstantConditions
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CMlistActivity.this, CMListAdd.class));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
        // cmNames is ";name;name": the first part is empty
        String[] names = sharedPreferences.getString("cmNames", "").split(";", -1);
        // Dropping the first part makes each row position equal the point's index, which is the
        // number the click handler multiplies by three.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                Arrays.copyOfRange(names, 1, names.length)));
    }
}

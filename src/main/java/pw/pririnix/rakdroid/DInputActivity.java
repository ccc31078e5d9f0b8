/*
 * Shows the server's dialog with a text field by passing the static values set before launch to
 * DMsgBoxActivity.show with input true.
 */
package pw.pririnix.rakdroid;

import android.os.Bundle;

public class DInputActivity extends android.support.v7.app.e {
    public static int m, n;
    public static String o, p, q, r;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DMsgBoxActivity.show(this, m, n, o, p, q, r, true);
    }
}

// Stand-in for the support library's AppCompatActivity, under the obfuscated name
// the app's screens extend; it adds nothing to a plain Activity.
package android.support.v7.app;

public class e extends android.app.Activity {
}

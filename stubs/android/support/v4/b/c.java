// Stand-in for the support library's LocalBroadcastManager, under the obfuscated name
// BotService calls: it hands each intent to the context's sendBroadcast.
package android.support.v4.b;

import android.content.Context;
import android.content.Intent;

public class c {
    private final Context context;

    private c(Context context) {
        this.context = context;
    }

    public static c a(Context context) {
        return new c(context);
    }

    public void a(Intent intent) {
        context.sendBroadcast(intent);
    }
}

// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.e.q;

import android.content.Context;

/** Resources by name. */
public final class i {
    /** The string resource of this name, looked up in the app's package. */
    public static String b(Context context, String name, String type) {
        return context.getString(context.getResources().getIdentifier(name, type, context.getPackageName()));
    }
}

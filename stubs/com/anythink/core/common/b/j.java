// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package com.anythink.core.common.b;

import android.content.Context;

/** The SDK's core: it keeps the application context of the first load. */
public final class j {
    private static final j core = new j();

    private Context context;

    public static j d() {
        return core;
    }

    public void a(Context context) {
        if (this.context == null) this.context = context.getApplicationContext();
    }

    public Context A() {
        return context;
    }
}

// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package com.anythink.core.common.b;

public final class f_2 {
    /** Tracking names: the events and the banner format. */
    public static final class c_2 {
        public static final String c = "show";
        public static final String d = "click";
        public static final String e = "close";
        public static final String f = "banner";
    }
}

// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.e.q;

import f.a.d.e.e$j;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Event tracking: records each call's arguments in {@link #calls}. */
public final class g {
    public static final List<List<Object>> calls = new ArrayList<>();

    public static void h(e$j trackingInfo, String event, String format, String extra) {
        calls.add(Arrays.asList(trackingInfo, event, format, extra));
    }
}

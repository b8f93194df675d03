// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.e.m;

import f.a.d.e.e$j;
import f.a.d.e.e$n;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reports: records each call (its name and arguments) in {@link #calls}. */
public final class c_2 {
    public static final List<List<Object>> calls = new ArrayList<>();

    public static void m(e$j trackingInfo, boolean flag) {
        calls.add(Arrays.asList("m", trackingInfo, flag));
    }

    /** The offer feedback report. */
    public static void q(e$n offer, String placementId, String type, String content) {
        calls.add(Arrays.asList("q", offer, placementId, type, content));
    }
}

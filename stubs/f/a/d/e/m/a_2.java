// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.e.m;

import android.content.Context;

import f.a.d.e.e$j;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tracking agent: records each call (its name and arguments) in {@link #calls}. */
public final class a_2 {
    public static final List<List<Object>> calls = new ArrayList<>();

    private static final a_2 agent = new a_2();

    public static a_2 f(Context context) {
        return agent;
    }

    public void i(e$j trackingInfo, String unitGroupInfo) {
        calls.add(Arrays.asList("i", trackingInfo, unitGroupInfo));
    }

    public void g(int type, e$j trackingInfo) {
        calls.add(Arrays.asList("g", type, trackingInfo));
    }
}

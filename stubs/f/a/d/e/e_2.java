// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.e;

import android.content.Context;

import f.a.d.b.d_2;
import f.a.d.b.p;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad of one placement. Loads fill only placements given an ad with {@link #register}; any other
 * placement gets no fill.
 */
public abstract class e_2 {
    private static final Map<String, d_2> fills = new HashMap<>();

    protected final Context b_4;

    protected final String c;

    protected e_2(Context context, String placementId) {
        this.b_4 = context;
        this.c = placementId;
    }

    /** The ad that loads of this placement are filled with from now on. */
    public static synchronized void register(String placementId, d_2 ad) {
        fills.put(placementId, ad);
    }

    /** Makes the adapter of one load. */
    public abstract j C(n params);

    /** The load filled. */
    public abstract void n(n params);

    /** The load failed. */
    public abstract void o(n params, p error);

    public void f(Context context, String format, String placementId, n params) {
        com.anythink.core.common.b.j.d().a(context);
        j adapter = C(params);
        d_2 ad;
        synchronized (e_2.class) {
            ad = fills.get(placementId);
        }
        if (ad != null) {
            ad.setTrackingInfo(new e$j(placementId));
            adapter.f(ad);
            adapter.c();
            n(params);
        } else {
            p error = new p();
            adapter.j(error);
            o(params, error);
        }
    }
}

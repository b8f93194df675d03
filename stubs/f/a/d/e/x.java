// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.e;

import java.util.HashMap;
import java.util.Map;

/** The shared registry of ads by placement id. */
public final class x {
    private static final x registry = new x();

    private final Map<String, e_2> ads = new HashMap<>();

    public static x b() {
        return registry;
    }

    public synchronized e_2 a(String placementId) {
        return ads.get(placementId);
    }

    public synchronized void c(String placementId, e_2 ad) {
        ads.put(placementId, ad);
    }
}

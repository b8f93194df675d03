// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.b.m;

import f.a.d.e.e$n;

/** An offer request. */
public class c_2 {
    private final e$n info;

    public c_2(e$n info) {
        this.info = info;
    }

    public e$n d() {
        return info;
    }
}

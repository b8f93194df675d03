// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.b;

import f.a.d.e.e$n;

/** An offer. */
public class k$f {
    private final e$n info;

    public k$f(e$n info) {
        this.info = info;
    }

    public e$n i() {
        return info;
    }
}

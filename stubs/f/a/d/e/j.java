// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.e;

import android.content.Context;

import f.a.d.b.d_2;
import f.a.d.b.p;

/** The adapter of one load, told its outcome by e_2.f. */
public abstract class j {
    /** The caller's flag of this load. */
    protected boolean s;

    protected j(Context context) {
    }

    public void v(boolean flag) {
        s = flag;
    }

    /** The load filled. */
    public abstract void c();

    /** The ad that filled this load, before c(). */
    public abstract void f(d_2 ad);

    /** The load failed. */
    public abstract void j(p error);

    /** The adapter is done with; the SDK reports nothing to it afterwards. */
    public abstract void x();
}

// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.e;

/** The inputs of one load; b is the caller's flag. */
public class n {
    public boolean b;
}

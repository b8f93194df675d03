// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.b;

/** An ad error. */
public class p {
}

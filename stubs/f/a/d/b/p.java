// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.b;

/** An ad error. */
public class p {
    private final String code;

    private final String desc;

    public p(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return code + ": " + desc;
    }
}

// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.e;

/** Tracking info of one filled load. */
public final class e$j {
    public final String placementId;

    public e$j(String placementId) {
        this.placementId = placementId;
    }
}

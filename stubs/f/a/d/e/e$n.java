// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.e;

/** Offer info: ids and the two deeplink fields. */
public class e$n {
    private final String offerId;

    private final String creativeId;

    private final String deeplink;

    private final String jumpDeeplink;

    public e$n(String offerId, String creativeId, String deeplink, String jumpDeeplink) {
        this.offerId = offerId;
        this.creativeId = creativeId;
        this.deeplink = deeplink;
        this.jumpDeeplink = jumpDeeplink;
    }

    public String g() {
        return offerId;
    }

    public String h() {
        return creativeId;
    }

    public String x() {
        return deeplink;
    }

    public String T() {
        return jumpDeeplink;
    }
}

// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package f.a.d.b;

import f.a.d.e.e$j;

/** A loaded ad; the load that fills it gives it its tracking info. */
public abstract class d_2 {
    private e$j trackingInfo;

    public abstract boolean isAdReady();

    public void releaseLoadResource() {
    }

    public void setTrackingInfo(e$j trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public e$j getTrackingInfo() {
        return trackingInfo;
    }

    /** The placement whose unit group filled this ad, or null before a fill. */
    public String getUnitGroupInfo() {
        return trackingInfo == null ? null : trackingInfo.placementId;
    }
}

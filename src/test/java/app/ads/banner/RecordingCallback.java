/*
 * Keeps each BannerCallback call as one string in calls, in call order, so a test can compare the
 * whole sequence with a list. Ad prints as "ad", which keeps those strings fixed.
 */
package app.ads.banner;

import android.content.Context;

import app.ads.banner.api.BannerAdWrapper;

import f.a.d.b.l;
import f.a.d.b.p;

import java.util.ArrayList;
import java.util.List;

/** Records each callback as "event flag [ad] [result]". */
class RecordingCallback implements BannerCallback {
    final List<String> calls = new ArrayList<>();

    public void onLoadFinished(boolean flag) { calls.add("finished " + flag); }

    /**
     * Only whether an error was passed is kept, as true or false.
     */
    public void onLoadFailed(boolean flag, p error) { calls.add("failed " + flag + " " + (error != null)); }

    public void onBannerLoaded(Context context, BannerAdWrapper ad, l info) { calls.add("loaded " + ad); }

    public void onBannerShown(boolean flag, BannerAdWrapper ad) { calls.add("shown " + flag + " " + ad); }

    public void onBannerClicked(boolean flag, BannerAdWrapper ad) { calls.add("clicked " + flag + " " + ad); }

    public void onBannerClosed(boolean flag, BannerAdWrapper ad) { calls.add("closed " + flag + " " + ad); }

    public void onDeeplinkResult(boolean flag, BannerAdWrapper ad, boolean result) {
        calls.add("deeplink " + flag + " " + ad + " " + result);
    }

    /** A banner ad whose view is the attached ATBannerView. */
    static class Ad extends BannerAdWrapper {
        /**
         * Exposes the bannerView field inherited from BannerAdWrapper, so a test can check which
         * view load attached.
         */
        public android.view.View getBannerView() { return bannerView; }

        /**
         * A fixed name keeps strings such as "shown false ad" the same from run to run, whatever
         * the object's identity.
         */
        public String toString() { return "ad"; }
    }
}

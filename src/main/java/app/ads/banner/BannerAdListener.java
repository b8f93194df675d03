/*
 * Relays ad events from a BannerAdWrapper to a BannerCallback, passing each one the shown flag set
 * at construction. Show, click and close events are also recorded through g.h and the a_2 and c_2
 * helpers. Those three events are dropped entirely when ad is null, but load and deeplink results
 * still reach the callback.
 */
package app.ads.banner;

import android.content.Context;

import com.anythink.core.common.b.f_2;
import com.anythink.core.common.b.j;

import app.ads.banner.api.BannerAdEventListener;
import app.ads.banner.api.BannerAdWrapper;

import f.a.d.b.l;
import f.a.d.e.e$j;
import f.a.d.e.m.a_2;
import f.a.d.e.m.c_2;
import f.a.d.e.q.g;

public final class BannerAdListener implements BannerAdEventListener {
    /**
     * Set by the constructor and passed as the first boolean of the show, click, close and
     * deeplink callbacks.
     */
    boolean shown;

    BannerCallback listener;

    BannerAdWrapper ad;

    public BannerAdListener(BannerCallback listener, BannerAdWrapper ad, boolean shown) {
        this.shown = shown;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void onAdLoaded(Context context, l adInfo) {
        if (listener != null) {
            listener.onBannerLoaded(context, ad, adInfo);
        }
    }

    @Override
    public final void onAdShown() {
        if (ad != null) {
            if (listener != null) {
                listener.onBannerShown(shown, ad);
            }
            e$j trackingInfo = ad.getTrackingInfo();
            g.h(trackingInfo, f_2.c_2.c, f_2.c_2.f, "");
            a_2.f(j.d().A()).i(trackingInfo, ad.getUnitGroupInfo());
        }
    }

    @Override
    public final void onAdClicked() {
        if (ad != null) {
            e$j trackingInfo = ad.getTrackingInfo();
            // Clicks are tracked before the callback runs, while show and close notify the
            // callback first.
            a_2.f(j.d().A()).g(6, trackingInfo);
            g.h(trackingInfo, f_2.c_2.d, f_2.c_2.f, "");
            if (listener != null) {
                listener.onBannerClicked(shown, ad);
            }
        }
    }

    @Override
    public final void onAdClosed() {
        if (ad != null) {
            if (listener != null) {
                listener.onBannerClosed(shown, ad);
            }
            e$j trackingInfo = ad.getTrackingInfo();
            g.h(trackingInfo, f_2.c_2.e, f_2.c_2.f, "");
            // g.h above has already been given trackingInfo even when it is null; only c_2.m is
            // guarded.
            if (trackingInfo != null) {
                c_2.m(trackingInfo, false);
            }
        }
    }

    @Override
    public final void onDeeplinkCallback(boolean result) {
        // Unlike the other display events, this one is forwarded even when ad is null.
        if (listener != null) listener.onDeeplinkResult(shown, ad, result);
    }
}

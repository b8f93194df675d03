/*
 * Receives load outcomes and banner display events. For BannerAd's load results the first boolean
 * is the history flag from load; for display events it is the shown flag of BannerAdListener.
 */
package app.ads.banner;

import android.content.Context;

import app.ads.banner.api.BannerAdWrapper;

import f.a.d.b.l;
import f.a.d.b.p;

public interface BannerCallback {
    void onLoadFinished(boolean finished);

    void onLoadFailed(boolean finished, p adError);

    void onBannerLoaded(Context context, BannerAdWrapper ad, l info);

    void onBannerShown(boolean finished, BannerAdWrapper ad);

    void onBannerClicked(boolean finished, BannerAdWrapper ad);

    void onBannerClosed(boolean finished, BannerAdWrapper ad);

    void onDeeplinkResult(boolean finished, BannerAdWrapper ad, boolean result);
}

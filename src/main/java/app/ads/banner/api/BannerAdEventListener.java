/*
 * Ad events stored in BannerAdWrapper.eventListener and implemented by BannerAdListener to feed a
 * BannerCallback.
 */
package app.ads.banner.api;

import android.content.Context;

import f.a.d.b.l;

public interface BannerAdEventListener {
    void onAdLoaded(Context context, l info);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onDeeplinkCallback(boolean result);
}

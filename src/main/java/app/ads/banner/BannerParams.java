/*
 * Carries BannerAd.load's arguments to C, n and o; the history flag travels in the inherited b.
 */
package app.ads.banner;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

import f.a.d.e.n;

public final class BannerParams extends n {
    Context context;

    ATBannerView bannerView;

    BannerCallback listener;
}

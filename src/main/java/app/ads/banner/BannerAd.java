/*
 * Loads banner ads for one placement. getOrCreate keeps one BannerAd per placement id. load packs
 * the view, callback, context and history flag into a BannerParams and passes it to the inherited
 * f. The overrides C, n and o receive that same object back: C turns it into a BannerAdapter,
 * while n and o report success or failure to the callback with the history flag.
 */
package app.ads.banner;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

import f.a.d.b.p;
import f.a.d.e.e_2;
import f.a.d.e.j;
import f.a.d.e.n;
import f.a.d.e.x;

public class BannerAd extends e_2 {
    private static final String TAG = "Banner" + BannerAd.class.getSimpleName();

    private BannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public static BannerAd getOrCreate(Context context, String placementId) {
        e_2 ad = x.b().a(placementId);
        // An entry of any other type is replaced here, so the cast at the return cannot fail.
        if (ad == null || !(ad instanceof BannerAd)) {
            ad = new BannerAd(context, placementId);
            x.b().c(placementId, ad);
        }

        return (BannerAd) ad;
    }

    @Override
    public final j C(n loadParams) {
        // The cast is unchecked and expects the BannerParams built by load; any other n subtype
        // throws ClassCastException.
        BannerParams params = (BannerParams) loadParams;
        BannerAdapter adapter = new BannerAdapter(params.context);
        adapter.listener = params.listener;
        adapter.v(params.b);
        adapter.setBannerView(params.bannerView);
        return adapter;
    }

    public final void load(Context context, ATBannerView view, boolean history, BannerCallback callback) {
        BannerParams bannerParams = new BannerParams();
        bannerParams.bannerView = view;
        bannerParams.listener = callback;
        bannerParams.context = context;
        bannerParams.b = history;

        super.f(b_4, "2", c, bannerParams);
    }

    @Override
    public final void n(n loadParams) {
        BannerParams params = (BannerParams) loadParams;
        if (params.listener != null) {
            params.listener.onLoadFinished(params.b);
        }
    }

    @Override
    public final void o(n loadParams, p adError) {
        BannerParams params = (BannerParams) loadParams;
        if (params.listener != null) {
            params.listener.onLoadFailed(params.b, adError);
        }
    }
}

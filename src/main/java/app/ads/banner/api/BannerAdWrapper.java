/*
 * Base for banner ad results. Subclasses supply getBannerView, and a non-null view is the only
 * thing isAdReady checks. bannerView is set by BannerAdapter.f through setATBannerView, and
 * releaseLoadResource runs the inherited release before clearing it.
 */
package app.ads.banner.api;

import android.view.View;

import com.anythink.banner.api.ATBannerView;

import f.a.d.b.d_2;

public abstract class BannerAdWrapper extends d_2 {
    public ATBannerView bannerView;

    public BannerAdEventListener eventListener;

    public abstract View getBannerView();

    @Override
    public final boolean isAdReady() {
        return getBannerView() != null;
    }

    @Override
    public final void releaseLoadResource() {
        super.releaseLoadResource();
        this.bannerView = null;
    }

    public final void setATBannerView(ATBannerView view) {
        this.bannerView = view;
    }

    public void setAdEventListener(BannerAdEventListener listener) {
        eventListener = listener;
    }
}

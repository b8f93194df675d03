/*
 * Carries one banner load started by BannerAd.C. c and j report success or failure to the callback
 * with the inherited s. f hands the remembered ATBannerView to a BannerAdWrapper result, and x
 * drops the callback so later reports are discarded.
 */
package app.ads.banner;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

import app.ads.banner.api.BannerAdWrapper;

import f.a.d.b.d_2;
import f.a.d.b.p;
import f.a.d.e.j;

import java.lang.ref.WeakReference;

public final class BannerAdapter extends j {
    /**
     * Held weakly so the adapter does not keep the view alive; once it is collected, f attaches
     * nothing.
     */
    private WeakReference<ATBannerView> viewRef;

    BannerCallback listener;

    protected BannerAdapter(Context context) {
        super(context);
    }

    public final void setBannerView(ATBannerView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public final void c() {
        if (listener != null) listener.onLoadFinished(s);
    }

    @Override
    public final void f(d_2 adWrapper) {
        if (adWrapper instanceof BannerAdWrapper) {
            ATBannerView view = viewRef != null ? viewRef.get() : null;
            if (view != null) ((BannerAdWrapper) adWrapper).setATBannerView(view);
        }
    }

    @Override
    public final void j(p adError) {
        if (listener != null) listener.onLoadFailed(s, adError);
    }

    @Override
    public final void x() {
        listener = null;
    }
}

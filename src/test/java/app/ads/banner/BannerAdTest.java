/*
 * Checks BannerAd under Robolectric. getOrCreate keeps one instance per placement id and shares
 * its registry with x.b(). load reports onLoadFinished twice for a placement that has an ad
 * registered through e_2, and onLoadFailed twice for one that has none.
 */
package app.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import f.a.d.b.p;
import f.a.d.e.e_2;
import f.a.d.e.j;
import f.a.d.e.n;
import f.a.d.e.x;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getOrCreateKeepsOneBannerAdPerPlacement() {
        // Two calls with the same placement id give back the same object.
        assertSame(BannerAd.getOrCreate(context, "p18a"), BannerAd.getOrCreate(context, "p18a"));
        // An adapter put into x.b() for p18b beforehand is what getOrCreate then returns, the same
        // object x.b().a looks up.
        x.b().c("p18b", new e_2(context, "p18b") {
            public j C(n params) { return null; }
            public void n(n params) { }
            public void o(n params, p error) { }
        });
        assertSame(BannerAd.getOrCreate(context, "p18b"), x.b().a("p18b"));
    }

    @Test
    public void loadFillsOnlyRegisteredPlacement() {
        RecordingCallback.Ad ad = new RecordingCallback.Ad();
        e_2.register("p18c", ad);
        ATBannerView view = new ATBannerView(context);
        RecordingCallback filled = new RecordingCallback();
        // With p18c registered, load hands the view to the ad, as the assertSame below checks, and
        // flag false reaches both reports.
        BannerAd.getOrCreate(context, "p18c").load(context, view, false, filled);
        // the adapter and the ad both report the outcome
        assertEquals(List.of("finished false", "finished false"), filled.calls);
        assertSame(view, ad.getBannerView());

        RecordingCallback empty = new RecordingCallback();
        // Nothing is registered for p18d, so both reports are failures carrying flag true and a
        // non-null error.
        BannerAd.getOrCreate(context, "p18d").load(context, view, true, empty);
        assertEquals(List.of("failed true true", "failed true true"), empty.calls);
    }
}

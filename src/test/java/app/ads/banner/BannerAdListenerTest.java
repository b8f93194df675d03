/*
 * Checks how BannerAdListener forwards banner events to a BannerCallback and what it adds to the
 * call lists of g, a_2 and c_2. With an ad, every event reaches the callback with the listener's
 * flag and the ad, and the events also add entries to those lists. Without an ad, only the
 * deeplink result is forwarded and the lists stay empty.
 */
package app.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.core.common.b.f_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import f.a.d.b.l;
import f.a.d.e.e$j;
import f.a.d.e.m.a_2;
import f.a.d.e.m.c_2;
import f.a.d.e.q.g;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdListenerTest {
    private final RecordingCallback callback = new RecordingCallback();

    /**
     * The call lists are static and shared by every test, so they are emptied before each one.
     */
    @Before
    public void clearTracking() {
        g.calls.clear();
        a_2.calls.clear();
        c_2.calls.clear();
    }

    /**
     * Fires four events in a fixed order, which the expected lists below follow.
     */
    private static void fireAll(BannerAdListener listener) {
        listener.onAdShown();
        listener.onAdClicked();
        listener.onAdClosed();
        listener.onDeeplinkCallback(true);
    }

    @Test
    public void forwardsEventsWithShownFlagAndTracks() {
        RecordingCallback.Ad ad = new RecordingCallback.Ad();
        e$j info = new e$j("p19");
        ad.setTrackingInfo(info);
        BannerAdListener listener = new BannerAdListener(callback, ad, false);
        listener.onAdLoaded(RuntimeEnvironment.getApplication(), new l());
        fireAll(listener);
        assertEquals(List.of("loaded ad", "shown false ad", "clicked false ad", "closed false ad", "deeplink false ad true"),
                callback.calls);
        // Shown, clicked and closed each add one entry to g.calls: the tracking info, its own
        // f_2.c_2 constant, f_2.c_2.f and an empty string. Deeplink adds none.
        assertEquals(List.of(Arrays.asList(info, f_2.c_2.c, f_2.c_2.f, ""), Arrays.asList(info, f_2.c_2.d, f_2.c_2.f, ""),
                Arrays.asList(info, f_2.c_2.e, f_2.c_2.f, "")), g.calls);
        // a_2 gets two entries in order, the first carrying the placement id p19 taken from the
        // tracking info and the second carrying 6.
        assertEquals(List.of(Arrays.asList("i", info, "p19"), Arrays.asList("g", 6, info)), a_2.calls);
        assertEquals(List.of(Arrays.asList("m", info, false)), c_2.calls);
    }

    @Test
    public void withoutAdOnlyDeeplinkIsForwarded() {
        // With a null ad and flag true, shown, clicked and closed are dropped and only the
        // deeplink arrives, as "deeplink true null true".
        fireAll(new BannerAdListener(callback, null, true));
        assertEquals(List.of("deeplink true null true"), callback.calls);
        assertTrue(g.calls.isEmpty() && a_2.calls.isEmpty() && c_2.calls.isEmpty());
    }
}

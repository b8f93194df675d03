/*
 * Checks that OfferInfoMapper turns an offer into a map of offer_id, creative_id and is_deeplink,
 * whether the offer is passed directly, inside a k$f or inside a c_2. It also checks that null
 * input gives null from each of the three entry points.
 */
package app.ads.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import f.a.b.k$f;
import f.a.b.m.c_2;
import f.a.d.e.e$n;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OfferInfoMapperTest {
    @Test
    public void mapsIdsAndDeeplinkFlag() {
        Map<String, Object> map = OfferInfoMapper.toMap(new e$n("o1", "c1", null, ""));
        assertEquals("o1", map.get("offer_id"));
        assertEquals("c1", map.get("creative_id"));
        // In these cases is_deeplink is 0 when the last two arguments are null and empty, and 1
        // when either is a non-empty string.
        assertEquals(0, map.get("is_deeplink"));
        assertEquals(1, OfferInfoMapper.toMap(new e$n("o", "c", "app://x", null)).get("is_deeplink"));
        assertEquals(1, OfferInfoMapper.toMapFromOffer(new k$f(new e$n("o", "c", "", "app://y"))).get("is_deeplink"));
        assertEquals("o2", OfferInfoMapper.toMapFromRequest(new c_2(new e$n("o2", "c", null, null))).get("offer_id"));
    }

    @Test
    public void nullGivesNull() {
        assertNull(OfferInfoMapper.toMap(null));
        assertNull(OfferInfoMapper.toMapFromOffer(null));
        assertNull(OfferInfoMapper.toMapFromRequest(null));
    }
}

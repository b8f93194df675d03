/*
 * Builds a map with offer_id, creative_id and is_deeplink from an e$n. The e$n is given directly
 * or reached through k$f.i() or c_2.d(). A null at either level yields null rather than an empty
 * map.
 */
package app.ads.offer;

import android.text.TextUtils;

import f.a.b.k$f;
import f.a.b.m.c_2;
import f.a.d.e.e$n;

import java.util.HashMap;
import java.util.Map;

public final class OfferInfoMapper {
    public static Map<String, Object> toMapFromOffer(k$f offer){
        return offer==null?null:toMap(offer.i());
    }

    public static Map<String, Object> toMapFromRequest(c_2 offer){
        return offer==null?null:toMap(offer.d());
    }

    public static Map<String, Object> toMap(e$n offerInfo){
        if(offerInfo==null)return null;
        Map<String, Object> map = new HashMap<>();
        map.put("offer_id",offerInfo.g());
        map.put("creative_id",offerInfo.h());
        // TextUtils.isEmpty treats null and "" alike, so the value is 1 as soon as either x() or
        // T() has text.
        map.put("is_deeplink",TextUtils.isEmpty(offerInfo.x()) && TextUtils.isEmpty(offerInfo.T()) ? 0: 1);
        return map;
    }
}

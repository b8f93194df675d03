// Stand-in for the third-party ad SDK (an ad service): only what app.ads calls, no network.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a banner shows in. */
public class ATBannerView extends FrameLayout {
    public ATBannerView(Context context) {
        super(context);
    }
}

package app.ads.offer;

import android.view.View;

import app.ads.offer.j;

final class CloseClickListener implements View.OnClickListener {
    final j owner;

    CloseClickListener(j dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Unlike cancel and dismiss, s is not notified here.
        j.access$4000(this.owner);
    }
}

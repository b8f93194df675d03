package app.ads.offer;

import android.content.DialogInterface;

import app.ads.offer.j;

final class OnCancelHandler implements DialogInterface.OnCancelListener {
    final j owner;

    OnCancelHandler(j dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling reports s.b(), the same as DismissRunnable.
        if (this.owner.s != null) {
            this.owner.s.b();
        }
    }
}

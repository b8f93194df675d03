package app.ads.offer;

import app.ads.offer.j;

final class DismissRunnable implements Runnable {
    final j owner;

    DismissRunnable(j dialog) {
        this.owner = dialog;
    }

    @Override
    public final void run() {
        // Either field may be null; s.b() still runs when b is absent.
        if (this.owner.b != null) {
            this.owner.b.dismiss();
        }
        if (this.owner.s != null) {
            this.owner.s.b();
        }
    }
}

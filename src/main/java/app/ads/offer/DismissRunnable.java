package app.ads.offer;

final class DismissRunnable implements Runnable {
    final FeedbackDialog owner;

    DismissRunnable(FeedbackDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void run() {
        // Either field may be null; the listener is still told when the dialog is absent.
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }
        if (this.owner.listener != null) {
            this.owner.listener.onDismissed();
        }
    }
}

/*
 * Reports a cancelled FeedbackDialog to its listener and does nothing when no listener is set.
 * Unlike DismissRunnable, it does not dismiss the dialog itself.
 */
package app.ads.offer;

import android.content.DialogInterface;

final class OnCancelHandler implements DialogInterface.OnCancelListener {
    final FeedbackDialog owner;

    OnCancelHandler(FeedbackDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling tells onDismissed, the same as DismissRunnable.
        if (this.owner.listener != null) {
            this.owner.listener.onDismissed();
        }
    }
}

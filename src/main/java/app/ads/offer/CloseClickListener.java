package app.ads.offer;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final FeedbackDialog owner;

    CloseClickListener(FeedbackDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Unlike cancel and dismiss, the listener is not told here.
        FeedbackDialog.closeDialog(this.owner);
    }
}

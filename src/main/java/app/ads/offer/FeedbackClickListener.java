/*
 * Handles the submit tap of a FeedbackDialog. Empty text shows a grey hint for 1.5 seconds and
 * submits nothing. Non-empty text is sent through c_2.q with the offer and placement id, after
 * which the dialog closes and the listener hears onSubmitted.
 */
package app.ads.offer;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import f.a.d.e.m.c_2;
import f.a.d.e.q.i;

final class FeedbackClickListener implements View.OnClickListener {
    final FeedbackDialog owner;

    FeedbackClickListener(FeedbackDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        // With no feedbackText view, the tap does nothing.
        if (this.owner.feedbackText != null) {
            String text = this.owner.feedbackText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                // briefly show a hint when the feedback is empty
                if (!this.owner.hintShowing) {
                    // The flag stops repeated taps from queuing more hint resets; a tap during the
                    // 1.5 seconds just returns.
                    this.owner.hintShowing = true;
                    this.owner.feedbackText.setCursorVisible(false);
                    this.owner.feedbackText.setHint(i.b(this.owner.context, "myoffer_feedback_hint", "string"));
                    this.owner.feedbackText.setHintTextColor(Color.parseColor("#999999"));
                    // After 1500 ms the flag and hint are cleared and the cursor returns, so the
                    // next empty tap shows the hint again.
                    this.owner.feedbackText.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            FeedbackClickListener.this.owner.hintShowing = false;
                            FeedbackClickListener.this.owner.feedbackText.setCursorVisible(true);
                            FeedbackClickListener.this.owner.feedbackText.setHint("");
                        }
                    }, 1500L);
                }
                return;
            }
            // Only non-empty text reaches submission, and onSubmitted marks this path, where cancel
            // and dismiss use onDismissed.
            c_2.q(this.owner.offer, this.owner.placementId, "0", text);
            // The dialog is closed before the listener is told.
            FeedbackDialog.closeDialog(this.owner);
            if (this.owner.listener != null) {
                this.owner.listener.onSubmitted();
            }
        }
    }
}

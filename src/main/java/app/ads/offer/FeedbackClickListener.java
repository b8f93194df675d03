package app.ads.offer;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.ads.offer.j;
import f.a.d.e.m.c_2;
import f.a.d.e.q.i;

final class FeedbackClickListener implements View.OnClickListener {
    final j owner;

    FeedbackClickListener(j dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.d != null) {
            String text = this.owner.d.getText().toString();
            if (TextUtils.isEmpty(text)) {
                // briefly show a hint when the feedback is empty
                if (!this.owner.r) {
                    this.owner.r = true;
                    this.owner.d.setCursorVisible(false);
                    this.owner.d.setHint(i.b(this.owner.a, "myoffer_feedback_hint", "string"));
                    this.owner.d.setHintTextColor(Color.parseColor("#999999"));
                    // After 1500 ms the hint clears and the cursor returns.
                    this.owner.d.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            FeedbackClickListener.this.owner.r = false;
                            FeedbackClickListener.this.owner.d.setCursorVisible(true);
                            FeedbackClickListener.this.owner.d.setHint("");
                        }
                    }, 1500L);
                    return;
                }
                return;
            }
            j dialog = this.owner;
            // Only non-empty text reaches submission, and s.a() marks this path, where cancel and
            // dismiss use s.b().
            c_2.q(dialog.p, dialog.q, "0", text);
            j.access$4000(this.owner);
            if (this.owner.s != null) {
                this.owner.s.a();
            }
        }
    }
}

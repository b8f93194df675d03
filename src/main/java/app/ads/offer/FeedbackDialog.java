package app.ads.offer;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import app.ads.R;

import f.a.d.e.e$n;

/**
 * The offer feedback dialog: the user types feedback on an offer of a placement and submits it, or
 * closes the dialog.
 */
public class FeedbackDialog {
    /** Told when feedback was submitted, and when the dialog was cancelled or dismissed. */
    public interface Listener {
        void onSubmitted();

        void onDismissed();
    }

    final Context context;

    final Dialog dialog;

    final EditText feedbackText;

    final e$n offer;

    final String placementId;

    /** Whether the empty-feedback hint is showing. */
    boolean hintShowing;

    final Listener listener;

    public FeedbackDialog(Context context, e$n offer, String placementId, Listener listener) {
        this.context = context;
        this.offer = offer;
        this.placementId = placementId;
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.myoffer_feedback);
        feedbackText = dialog.findViewById(R.id.myoffer_feedback_text);
        dialog.findViewById(R.id.myoffer_feedback_close).setOnClickListener(new CloseClickListener(this));
        dialog.findViewById(R.id.myoffer_feedback_submit).setOnClickListener(new FeedbackClickListener(this));
        dialog.setOnCancelListener(new OnCancelHandler(this));
    }

    public void show() {
        dialog.show();
    }

    /** Dismisses the dialog on the main thread and tells the listener. */
    public void dismiss() {
        new Handler(Looper.getMainLooper()).post(new DismissRunnable(this));
    }

    static void closeDialog(FeedbackDialog feedbackDialog) {
        feedbackDialog.dialog.dismiss();
    }
}

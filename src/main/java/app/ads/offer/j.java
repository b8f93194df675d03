package app.ads.offer;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import app.ads.R;

import f.a.d.e.e$n;

/**
 * The offer feedback dialog: the user types feedback on offer p of placement q and submits it, or
 * closes the dialog.
 */
public class j {
    /** Told a() when feedback was submitted, b() when the dialog was cancelled or dismissed. */
    public interface Listener {
        void a();

        void b();
    }

    final Context a;

    final Dialog b;

    final EditText d;

    final e$n p;

    final String q;

    /** Whether the empty-feedback hint is showing. */
    boolean r;

    final Listener s;

    public j(Context context, e$n offer, String placementId, Listener listener) {
        a = context;
        p = offer;
        q = placementId;
        s = listener;
        b = new Dialog(context);
        b.setContentView(R.layout.myoffer_feedback);
        d = b.findViewById(R.id.myoffer_feedback_text);
        b.findViewById(R.id.myoffer_feedback_close).setOnClickListener(new CloseClickListener(this));
        b.findViewById(R.id.myoffer_feedback_submit).setOnClickListener(new FeedbackClickListener(this));
        b.setOnCancelListener(new OnCancelHandler(this));
    }

    public void show() {
        b.show();
    }

    /** Dismisses the dialog on the main thread and tells s. */
    public void dismiss() {
        new Handler(Looper.getMainLooper()).post(new DismissRunnable(this));
    }

    static void access$4000(j dialog) {
        dialog.b.dismiss();
    }
}

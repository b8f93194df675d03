/*
 * Drives FeedbackDialog under Robolectric by clicking its buttons and running the main looper.
 * Submitting text adds one entry to c_2's list, closes the dialog and tells the listener.
 * Submitting nothing shows the hint for 1500 ms. The close button closes without telling the
 * listener, while a cancel or a posted dismiss each tell it once.
 */
package app.ads.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.R;

import f.a.d.e.e$n;
import f.a.d.e.m.c_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final e$n offer = new e$n("o20", "c20", null, null);
    private final List<String> told = new ArrayList<>();
    private FeedbackDialog feedback;

    /**
     * Each test starts with c_2's static list emptied and the dialog built and shown, with the
     * looper run so it is really showing.
     */
    @Before
    public void show() {
        c_2.calls.clear();
        feedback = new FeedbackDialog(context, offer, "p20", new FeedbackDialog.Listener() {
            public void onSubmitted() { told.add("submitted"); }
            public void onDismissed() { told.add("dismissed"); }
        });
        feedback.show();
        idle();
        assertTrue(feedback.dialog.isShowing());
    }

    private static void idle() {
        // Runs every task already due on the main looper, such as the one dismiss posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        feedback.dialog.findViewById(id).performClick();
    }

    @Test
    public void submitReportsFeedbackAndCloses() {
        feedback.feedbackText.setText("too loud");
        click(R.id.myoffer_feedback_submit);
        // The single entry holds the offer, the placement id, "0" and the typed text.
        assertEquals(List.of(Arrays.asList("q", offer, "p20", "0", "too loud")), c_2.calls);
        assertFalse(feedback.dialog.isShowing());
        assertEquals(List.of("submitted"), told);
    }

    @Test
    public void emptyFeedbackShowsHintFor1500ms() {
        // No text was typed, so the hint appears, the dialog stays open and nothing is added to
        // c_2's list.
        click(R.id.myoffer_feedback_submit);
        assertEquals(context.getString(R.string.myoffer_feedback_hint), feedback.feedbackText.getHint().toString());
        assertTrue(feedback.dialog.isShowing() && c_2.calls.isEmpty());
        // At 1499 ms the hint is still up. One more millisecond runs the delayed reset, which
        // clears hintShowing and the hint text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertTrue(feedback.hintShowing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(feedback.hintShowing);
        assertEquals("", feedback.feedbackText.getHint().toString());
    }

    @Test
    public void closeDoesNotTellListener() {
        // The close button neither submits nor dismisses through the listener.
        click(R.id.myoffer_feedback_close);
        assertFalse(feedback.dialog.isShowing());
        assertTrue(told.isEmpty());
    }

    @Test
    public void cancelAndPostedDismissTellListener() {
        // The cancel listener's report reaches the listener once the looper is run.
        feedback.dialog.cancel();
        idle();
        assertEquals(List.of("dismissed"), told);
        feedback.show();
        // dismiss only posts to the main looper, so the dialog keeps showing until idle runs the
        // posted task.
        feedback.dismiss();
        assertTrue(feedback.dialog.isShowing());
        idle();
        assertFalse(feedback.dialog.isShowing());
        assertEquals(List.of("dismissed", "dismissed"), told);
    }
}

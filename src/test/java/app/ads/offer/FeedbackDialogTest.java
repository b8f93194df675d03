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
    private j dialog;

    @Before
    public void show() {
        c_2.calls.clear();
        dialog = new j(context, offer, "p20", new j.Listener() {
            public void a() { told.add("a"); }
            public void b() { told.add("b"); }
        });
        dialog.show();
        idle();
        assertTrue(dialog.b.isShowing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        dialog.b.findViewById(id).performClick();
    }

    @Test
    public void submitReportsFeedbackAndCloses() {
        dialog.d.setText("too loud");
        click(R.id.myoffer_feedback_submit);
        assertEquals(List.of(Arrays.asList("q", offer, "p20", "0", "too loud")), c_2.calls);
        assertFalse(dialog.b.isShowing());
        assertEquals(List.of("a"), told);
    }

    @Test
    public void emptyFeedbackShowsHintFor1500ms() {
        click(R.id.myoffer_feedback_submit);
        assertEquals(context.getString(R.string.myoffer_feedback_hint), dialog.d.getHint().toString());
        assertTrue(dialog.b.isShowing() && c_2.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertTrue(dialog.r);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.r);
        assertEquals("", dialog.d.getHint().toString());
    }

    @Test
    public void closeDoesNotTellListener() {
        click(R.id.myoffer_feedback_close);
        assertFalse(dialog.b.isShowing());
        assertTrue(told.isEmpty());
    }

    @Test
    public void cancelAndPostedDismissTellListener() {
        dialog.b.cancel();
        idle();
        assertEquals(List.of("b"), told);
        dialog.show();
        dialog.dismiss();
        assertTrue(dialog.b.isShowing());
        idle();
        assertFalse(dialog.b.isShowing());
        assertEquals(List.of("b", "b"), told);
    }
}

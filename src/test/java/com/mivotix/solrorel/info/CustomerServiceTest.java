/*
 * Robolectric tests for the rule-based customer-service chat. A message is typed into etInput and
 * sent by clicking viewCall, and each message and each reply becomes a TextView child of
 * llMessages. The reply arrives after a delay, so every reply check first advances the main looper
 * by 500 ms. Both tests share the last and send helpers, and last assumes the newest child is a
 * TextView.
 */
package com.mivotix.solrorel.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.info.CustomerServiceActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rule-based chat answers a matching question, falls back for others and ignores blank messages. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /**
     * Reads the newest bubble; on an empty list getChildAt(-1) returns null and the getText call
     * throws.
     */
    private static String last(LinearLayout messages) {
        return ((TextView) messages.getChildAt(messages.getChildCount() - 1)).getText().toString();
    }

    private static void send(CustomerServiceActivity a, String text) {
        ((EditText) a.findViewById(R.id.etInput)).setText(text);
        a.findViewById(R.id.viewCall).performClick();
    }

    @Test
    public void questionsGetTheirRuleReplyOrTheFallbackAndBlankOnesAreIgnored() {
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        LinearLayout messages = a.findViewById(R.id.llMessages);
        // Before anything is sent, only the welcome message is present.
        assertEquals(1, messages.getChildCount());
        assertEquals(a.getString(R.string.welcome), last(messages));
        // Five quick-question buttons are built; the second test clicks the fifth, at index 4.
        assertEquals(5, ((LinearLayout) a.findViewById(R.id.llQuick)).getChildCount());

        send(a, "请问怎么申请退款？");
        assertEquals("请问怎么申请退款？", last(messages));
        // Sending clears the input and shows the user's text before the reply arrives.
        assertEquals("", ((EditText) a.findViewById(R.id.etInput)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(a.getString(R.string.cs_reply_refund), last(messages));

        send(a, "今天天气怎么样");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(a.getString(0x7f12009a), last(messages));

        send(a, "你好");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(a.getString(0x7f12009b), last(messages));

        int before = messages.getChildCount();
        send(a, "   ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Text made only of spaces adds neither a user message nor a reply, so the child count is
        // unchanged even after the delay.
        assertEquals(before, messages.getChildCount());
    }

    @Test
    public void quickQuestionIsSentAndAnswered() {
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        LinearLayout messages = a.findViewById(R.id.llMessages);
        ((LinearLayout) a.findViewById(R.id.llQuick)).getChildAt(4).performClick();
        assertEquals(a.getString(R.string.cs_quick_warranty), last(messages));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(a.getString(R.string.cs_reply_warranty), last(messages));
    }
}

/*
 * Shows a chat-style help screen. onCreate fills a row of quick-question chips from a lazily
 * loaded list, wires the back and call views, and posts a welcome bubble. sendMessage trims the
 * typed text, shows it as a user bubble, clears the input and posts an ActionRunner built from
 * that text to the main thread 500 ms later. replyRules pairs a keyword string resource with a
 * reply string resource, and loadKeywords turns one keyword resource into a list of lowercase
 * terms. Every bubble goes through addMessage, which needs the views that onCreate looks up.
 */
package com.mivotix.solrorel.ui.info;

import app.entertainment.listeners.ClickDispatcher;
import app.entertainment.listeners.TaskDispatcher;

import app.ui.search.ActionRunner;
import app.ui.search.CustomerServiceClickListener;
import app.ui.search.CustomerServiceLoader;
import app.ui.search.ReplyRule;

import kotlin.Lazy;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivotix.solrorel.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core2.AppPrefs;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.LazyKt;

/**
 * 客服页：规则匹配 FAQ。
 */
public final class CustomerServiceActivity extends AppCompatActivity {
    /** Read by ClickDispatcher before a quick question is sent; it carries no state. */
    public static final int defaultCode = 0;


    /**
     * Set in onCreate from the layout; addMessage and sendMessage use these, so calling either
     * before onCreate throws a NullPointerException.
     */
    public LinearLayout llMessages;
    public LinearLayout llQuick;
    public EditText etInput;
    public ScrollView scrollChat;

    /**
     * Each Lazy computes its value from a CustomerServiceLoader on the first getValue call and
     * returns that same value afterwards; the integer picks the loader's case. quickReplies is
     * read as a List of String, and density and screenWidth as Numbers.
     */
    public final Lazy quickReplies = LazyKt.lazy(new CustomerServiceLoader(this, 0));

    /**
     * Bound to the main looper, so tasks posted here run on the UI thread and may touch views.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Lazy density = LazyKt.lazy(new CustomerServiceLoader(this, 1));

    public final Lazy screenWidth = LazyKt.lazy(new CustomerServiceLoader(this, 2));

    // ── FAQ 规则 ─────────────────────────────────────────────────

    public final List replyRules = CollectionsKt.listOf(
            new ReplyRule(R.string.cs_keywords_download, R.string.cs_reply_download),
            new ReplyRule(R.string.cs_keywords_member, R.string.cs_reply_member),
            new ReplyRule(R.string.cs_keywords_payment, R.string.cs_reply_payment),
            new ReplyRule(R.string.cs_keywords_refund, R.string.cs_reply_refund),
            new ReplyRule(R.string.cs_keywords_login, R.string.cs_reply_login),
            new ReplyRule(R.string.cs_keywords_activation, R.string.cs_reply_activation),
            new ReplyRule(R.string.cs_keywords_tinnitus, R.string.cs_reply_tinnitus),
            new ReplyRule(R.string.cs_keywords_sleep, R.string.cs_reply_sleep),
            new ReplyRule(R.string.cs_keywords_volume, R.string.cs_reply_volume),
            new ReplyRule(R.string.cs_keywords_duration, R.string.cs_reply_duration),
            new ReplyRule(R.string.cs_keywords_hearing, R.string.cs_reply_hearing),
            new ReplyRule(R.string.cs_keywords_warranty, R.string.cs_reply_warranty),
            new ReplyRule(R.string.cs_keywords_repair, R.string.cs_reply_repair),
            new ReplyRule(R.string.cs_keywords_device, R.string.cs_reply_device),
            new ReplyRule(R.string.cs_keywords_update, R.string.cs_reply_update),
            new ReplyRule(R.string.cs_keywords_privacy, R.string.cs_reply_privacy),
            new ReplyRule(R.string.cs_keywords_invoice, R.string.cs_reply_invoice),
            new ReplyRule(R.string.cs_keywords_human, R.string.cs_reply_human)
    );



    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is passed through AppPrefs.wrapContextWithLocale before the activity
        // attaches it, so getString and every other resource lookup here resolves through the
        // wrapped context.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }


    // ── 生命周期 ─────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which return null otherwise.
        setContentView(R.layout.activity_customer_service);

        llMessages = findViewById(R.id.llMessages);
        llQuick = findViewById(R.id.llQuick);
        etInput = findViewById(R.id.etInput);
        scrollChat = findViewById(R.id.svChat);

        ImageView ivBack = findViewById(R.id.ivBack);
        // One listener class serves both the back arrow and the call view, told apart by the
        // integer passed with this activity.
        ivBack.setOnClickListener(new CustomerServiceClickListener(this, 0));

        View viewCall = findViewById(R.id.viewCall);
        viewCall.setOnClickListener(new CustomerServiceClickListener(this, 1));

        // 快捷问题
        for (String q : (List<String>) quickReplies.getValue()) {
            TextView chip = new TextView(this);
            chip.setText(q);
            chip.setTextSize(13);
            chip.setTextColor(Color.parseColor("#1677ff"));
            // Sizes are given in dp and scaled by the display density; at density 2.0 this gives
            // 28 px of side padding and 16 px top and bottom, truncated toward zero by the int
            // cast.
            int ph = (int) (14 * getDensity()), pv = (int) (8 * getDensity());
            chip.setPadding(ph, pv, ph, pv);

            // A new drawable is built for each chip, so no two chips share a background; the 18 dp
            // radius rounds its corners.
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setCornerRadius(18 * getDensity());
            bg.setColor(Color.parseColor("#e8f2ff"));
            chip.setBackground(bg);
            // The click handler is built with this chip's own question text, so each chip carries
            // the string it shows.
            chip.setOnClickListener(new ClickDispatcher(5, this, q));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only an end margin is set, spacing the chips 8 dp apart along llQuick.
            lp.setMarginEnd((int) (8 * getDensity()));
            llQuick.addView(chip, lp);
        }

        // 欢迎消息
        addMessage(getString(R.string.welcome), false);
    }

    // ── 消息气泡 ─────────────────────────────────────────────────

    public final void addMessage(String text, boolean fromUser) {
        TextView bubble = new TextView(this);
        bubble.setText(text);
        bubble.setTextSize(14);
        // Adds 3 dp of extra space between lines with a multiplier of 1, so the font's own line
        // height is otherwise kept.
        bubble.setLineSpacing(3 * getDensity(), 1f);
        bubble.setTextColor(fromUser ? Color.WHITE : Color.parseColor("#1a2332"));

        int ph = (int) (14 * getDensity()), pv = (int) (10 * getDensity());
        bubble.setPadding(ph, pv, ph, pv);

        // Caps a bubble at three quarters of the screen width: a width of 1080 gives 810 px, with
        // the product truncated by the int cast.
        int maxW = (int) (((Number) screenWidth.getValue()).intValue() * 0.75);
        bubble.setMaxWidth(maxW);
        bubble.setBackground(ContextCompat.getDrawable(
                this,
                fromUser ? R.drawable.bg_customer_service_user : R.drawable.bg_customer_service_bot
        ));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // User bubbles sit at the end side and bot bubbles at the start side; the 48 dp margin on
        // the opposite side keeps each bubble from spanning the whole row.
        lp.gravity = fromUser ? Gravity.END : Gravity.START;
        lp.topMargin = (int) (10 * getDensity());
        if (fromUser) lp.setMarginStart((int) (48 * getDensity()));
        else lp.setMarginEnd((int) (48 * getDensity()));

        llMessages.addView(bubble, lp);
        // Posted to the scroll view rather than run inline, so the task runs after this call
        // returns, once the new bubble is already in the hierarchy.
        scrollChat.post(new TaskDispatcher(3, this));
    }

    // ── 发送消息 ─────────────────────────────────────────────────

    public final void sendMessage(String rawText) {
        // Whitespace at both ends is stripped first, so input of only spaces counts as empty and
        // adds no bubble, leaves the input untouched and schedules nothing.
        String text = StringsKt.trim(rawText).toString();
        if (text.length() == 0) return;
        addMessage(text, true);
        etInput.setText("");
        // The trimmed text, not the raw input, is handed to the task, which runs on the main
        // thread after a 500 ms delay.
        ActionRunner task = new ActionRunner(0, this, text);
        mainHandler.postDelayed(task, 500L);
    }

    // ── 解析资源字符串 ───────────────────────────────────────────

    public final float getDensity() { return ((Number) density.getValue()).floatValue(); }

    /**
     * Reads one string resource whose terms are separated by |, trims each term, lowercases it
     * with Locale.ROOT so the result does not depend on the device language, and drops empty
     * entries: " Refund |退款|| " gives [refund, 退款].
     */
    public final ArrayList loadKeywords(int resId) {
        String raw = getString(resId);
        Iterable parts = StringsKt.split(raw, new String[]{"|"}, false, 0);
        // collectionSizeOrDefault returns the part count when parts is a Collection and 10
        // otherwise; the value only sets the list's starting capacity.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator iter = parts.iterator();
        while (iter.hasNext()) {
            String s = (String) iter.next();
            String trimmed = StringsKt.trim(s).toString();
            String lower = trimmed.toLowerCase(Locale.ROOT);
            list.add(lower);
        }

        ArrayList output = new ArrayList();

        Iterator source = list.iterator();
        while (source.hasNext()) {
            Object element = source.next();

            // Empty strings come from adjacent, leading or trailing separators or from blank
            // terms; skipping them keeps an empty keyword out of the result.
            if (((String) element).length() > 0) {
                output.add(element);
            }
        }

        return output;
    }

}

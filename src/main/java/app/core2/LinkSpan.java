/*
 * The title is looked up from its resource id only when the link is clicked, so it follows the
 * activity's configuration at that moment. updateDrawState replaces ClickableSpan's default link
 * styling with the given colour and no underline.
 */
package app.core2;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mivotix.solrorel.ui.info.WebViewActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * 富文本中的可点击文字链片段。
 * 点击后用 Intent 打开内置 WebViewActivity。
 */
public final class LinkSpan extends ClickableSpan {
    public final AppCompatActivity activity;
    public final int color;
    public final String url;
    public final int titleResId;

    public LinkSpan(AppCompatActivity activity, String url, int titleResId, int color) {
        this.activity = activity;
        this.url = url;
        this.titleResId = titleResId;
        this.color = color;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // The stored activity serves as both the intent's context and the launcher, so the span
        // keeps that activity referenced for as long as the text holds the span.
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("title", this.activity.getString(this.titleResId));
        this.activity.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setColor(this.color);
        ds.setUnderlineText(false);
    }
}

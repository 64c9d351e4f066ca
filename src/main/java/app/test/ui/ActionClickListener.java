/*
 * Performs one of two click actions chosen by kind, and the four untyped fields mean different
 * things in each. For kind 0 they are the panel, its arrow text, its label and the
 * DizzinessSelfTestActivity that supplies the strings. For any other kind they are an EditText,
 * the HearingTestProcessActivity, the AlertDialog that holds the field, and a one-argument
 * callback.
 */
package app.test.ui;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Click listeners: 0 = expand or collapse a section, other = confirm the text entered in a dialog. */
public final class ActionClickListener implements View.OnClickListener { 
	/**
	 * onClick casts these fields according to kind, so a caller that pairs a kind with the wrong
	 * object types gets a ClassCastException only on the first click.
	 */
	public final int kind; public final View view; public final KeyEvent.Callback darg; public final KeyEvent.Callback varg; public final Object aarg; 
	public ActionClickListener(View view, KeyEvent.Callback darg, KeyEvent.Callback varg, Object aarg, int kind) { 
		this.kind = kind; this.view = view; this.darg = darg; this.varg = varg; this.aarg = aarg; } 
	@Override public void onClick(View v) { 
		final int k = kind; final View view = ActionClickListener.this.view; final KeyEvent.Callback darg = ActionClickListener.this.darg; final KeyEvent.Callback varg = ActionClickListener.this.varg; final Object aarg = ActionClickListener.this.aarg; 
		// The arrow and label always change together with the panel's visibility. In the dialog
		// branch, blank input keeps the dialog open and shows the hint as a field error; null text
		// or whitespace only, e.g. "   ", trims to an empty string. Otherwise the dialog is
		// dismissed first, and then the callback gets the trimmed text.
		if (k == 0) { final LinearLayout panel = (LinearLayout) view; final TextView ind = (TextView) darg; final TextView lbl = (TextView) varg; final DizzinessSelfTestActivity a = (DizzinessSelfTestActivity) aarg; if (panel.getVisibility() == android.view.View.VISIBLE) { panel.setVisibility(android.view.View.GONE); ind.setText("▼"); lbl.setText(a.getString(R.string.navigation_more)); } else { panel.setVisibility(android.view.View.VISIBLE); ind.setText("▲"); lbl.setText(a.getString(R.string.navigation_less)); }} else { final EditText editText = (EditText) view; final HearingTestProcessActivity a = (HearingTestProcessActivity) darg; final AlertDialog d = (AlertDialog) varg; final Function1 cb = (Function1) aarg; final Editable t = editText.getText(); final String s = t != null ? StringsKt.trim(t.toString()).toString() : null; final String str = s != null ? s : ""; if (str.length() == 0) editText.setError(a.getString(R.string.hint_press_ideal_hearing)); else { d.dismiss(); cb.invoke(str); } } 
	} 
}

/*
 * Keeps an answers map in step with a text field. After each edit, the whole current text replaces
 * the value under key, so the map holds the latest text and not a history of edits.
 */
package app.test.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivotix.solrorel.ui.test.DizzinessSelfTestActivity;
import com.mivotix.solrorel.ui.test.HearingSelfTestActivity;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

/** Stores an edit text's content in the activity's answers under a key. */
public final class InputTextWatcher implements TextWatcher { 
	/**
	 * kind 0 expects a DizzinessSelfTestActivity and any other value a HearingSelfTestActivity. If
	 * the activity is of the other type, afterTextChanged throws ClassCastException.
	 */
	public final int kind; public final AppCompatActivity activity; public final String key; 
	public InputTextWatcher(AppCompatActivity a, String key, int k) { kind = k; activity = a; this.key = key; } 
	
	private void ignoreFirstChange(CharSequence s, int a, int b, int c) {} 
	private void ignoreSecondChange(CharSequence s, int a, int b, int c) {} 
	private void ignoreThirdChange(CharSequence s, int a, int b, int c) {} 
	private void ignoreFourthChange(CharSequence s, int a, int b, int c) {} 
	/**
	 * A null Editable is stored as an empty string, so the value written is never null.
	 */
	@Override public void afterTextChanged(Editable s) { if (kind == 0) ((DizzinessSelfTestActivity)activity).answers.put(key, s != null ? s.toString() : ""); else ((HearingSelfTestActivity)activity).answers.put(key, s != null ? s.toString() : ""); } 
	@Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {} 
	@Override public void onTextChanged(CharSequence s, int a, int b, int c) {} }

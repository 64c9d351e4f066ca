package com.mivotix.tvns.ui.home

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.mivotix.solrorel.databinding.TvnsValueEditorBinding
import com.mivotix.tvns.R

/**
 * The numeric editor of a parameter cell (tvns_value_editor). It holds one whole number within
 * [min, max]: a value outside the range, set in code or typed, is refused, the shown value stays,
 * and the field says the range.
 */
class ValueEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnValueChangeListener {
        fun onValueChange(value: Int)
    }

    private val binding = TvnsValueEditorBinding.inflate(LayoutInflater.from(context), this, true)
    private var min = Int.MIN_VALUE
    private var max = Int.MAX_VALUE
    private var current = 0
    private var listener: OnValueChangeListener? = null

    init {
        binding.valueEditorTv.inputType = InputType.TYPE_CLASS_NUMBER
        binding.valueEditorTv.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.valueEditorTv.setOnEditorActionListener { _: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                commitText()
                true
            } else false
        }
        binding.valueEditorTv.setOnFocusChangeListener { _: View, hasFocus: Boolean -> if (!hasFocus) commitText() }
    }

    /** The value; setting one outside the range is refused and tells the listener nothing. */
    var value: Int
        get() = current
        set(v) {
            if (v < min || v > max) {
                refuse()
                return
            }
            binding.valueEditorTv.error = null
            current = v
            showCurrent()
            listener?.onValueChange(v)
        }

    fun setRange(min: Int, max: Int) {
        this.min = min
        this.max = max
    }

    /** Shows v without telling the listener (values loaded from the saved settings). */
    fun setValueNoListener(v: Int) {
        current = v
        showCurrent()
    }

    /** Whether the number can be typed in. */
    fun setEnableInput(enable: Boolean) {
        binding.valueEditorTv.isEnabled = enable
        binding.valueEditorTv.isFocusable = enable
        binding.valueEditorTv.isFocusableInTouchMode = enable
    }

    fun setOnValueChangeListener(l: OnValueChangeListener?) {
        listener = l
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.valueEditorTv.alpha = if (enabled) 1f else 0.5f
    }

    /** Takes the typed text as the new value, or refuses it. */
    fun commitText() {
        val typed = binding.valueEditorTv.text?.toString()?.trim()?.toIntOrNull()
        if (typed == null) {
            refuse()
            return
        }
        if (typed == current && typed in min..max) {
            showCurrent()
            return
        }
        value = typed
    }

    private fun refuse() {
        showCurrent()
        binding.valueEditorTv.error = context.getString(R.string.tvns_value_out_of_range, min, max)
    }

    private fun showCurrent() {
        val text = current.toString()
        if (binding.valueEditorTv.text?.toString() != text) binding.valueEditorTv.setText(text)
    }
}

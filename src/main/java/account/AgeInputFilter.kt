package account

import android.app.Activity
import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast

/**
 * Age field filter of the profile page: the text as it would be after the edit must be empty or a
 * whole number from [MIN_AGE] to [MAX_AGE]; any other edit is refused with a short toast.
 */
class AgeInputFilter(private val activity: Activity) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        val age = if (result.all { it.isDigit() }) result.toIntOrNull() else null
        if (age != null && age in MIN_AGE..MAX_AGE) return null
        Toast.makeText(activity, "年龄需在 $MIN_AGE-$MAX_AGE 之间", Toast.LENGTH_SHORT).show()
        return ""
    }

    companion object {
        const val MIN_AGE = 1
        const val MAX_AGE = 120
    }
}

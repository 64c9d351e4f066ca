/*
 * Runs a per-date daily log screen where sleep, mood, stress, diet, movement, light exposure and a
 * note are edited and earlier entries are listed below the form. onCreate inflates the binding,
 * attaches click listeners and input filters, and then calls loadRecord for today. loadRecord
 * stores the chosen date in selectedDate, fills every field from the matching stored record (or
 * leaves it blank or at a default), and ends by calling refreshHistory. refreshHistory reloads all
 * records and rebuilds one summary card per record. showTimePicker and the companion helpers move
 * time text between the form and a dialog, treating the grey placeholder text as no value.
 */
package com.mivotix.solrorel.ui.home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.entertainment.listeners.ClickDispatcher
import app.home.card.DailyRecord
import app.home.card.DailyRecordClickListener
import app.home.card.DialogClickListener
import app.home.card.DailyRecordPickerListener
import app.home.card.DailyRecordStringSupplier
import app.home.card.DailyRecordInputFilter
import app.home.card.OptionNormalizer
import com.mivotix.solrorel.R
import com.mivotix.solrorel.databinding.ActivityDailyRecordBinding
import app.core2.AppPrefs
import data.ActivityServices
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DailyRecordActivity : AppCompatActivity() {

    lateinit var binding: ActivityDailyRecordBinding
    /**
     * ISO local date string in yyyy-MM-dd form; loadRecord compares it as plain text against each
     * record's date field and against today's date.
     */
    @JvmField var selectedDate = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
    /**
     * Lazy value whose first read happens in loadRecord; it is cast to String there, so the
     * supplier must produce a String or that cast throws.
     */
    @JvmField val defaultBedTime = lazy(DailyRecordStringSupplier(this, 0))
    @JvmField val defaultWakeTime = lazy(DailyRecordStringSupplier(this, 1))

    override fun attachBaseContext(newBase: Context?) {
        // The non-null assertion throws if the system passes a null context; the wrapped context
        // is the one every later getString call reads from.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase!!))
    }

    /**
     * Any tap that starts outside the focused EditText hides the keyboard and drops focus, but the
     * event still goes to super, so the tapped view also gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (focusView is EditText) {
                val containerLocation = IntArray(2)
                focusView.getLocationOnScreen(containerLocation)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                // The bounds are inclusive on both edges: an EditText at screen x=100 with width
                // 200 counts taps from x=100 to x=300 as inside.
                val inside =
                    x >= containerLocation[0] &&
                        x <= containerLocation[0] + focusView.width &&
                        y >= containerLocation[1] &&
                        y <= containerLocation[1] + focusView.height
                if (!inside) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusView.windowToken, 0)
                    focusView.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before the listener, filter and loadRecord calls below,
        // because reading a lateinit property before assignment throws.
        binding = ActivityDailyRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener(DailyRecordClickListener(this, 0))
        binding.btnSave.setOnClickListener(DailyRecordClickListener(this, 1))
        binding.tvBedTime.setOnClickListener(DailyRecordClickListener(this, 2))
        binding.tvWakeTime.setOnClickListener(DailyRecordClickListener(this, 3))
        // LengthFilter caps the character count: 5 for sleep hours, 2 for night wakes and 4 for
        // each minutes field, with a DailyRecordInputFilter applied after it; exercise type only
        // gets the 20-character cap.
        binding.etSleepHours.filters = arrayOf(InputFilter.LengthFilter(5), DailyRecordInputFilter(1))
        binding.etNightWakes.filters = arrayOf(InputFilter.LengthFilter(2), DailyRecordInputFilter(0))
        binding.etExerciseMinutes.filters = arrayOf(InputFilter.LengthFilter(4), DailyRecordInputFilter(0))
        binding.etOutdoorMinutes.filters = arrayOf(InputFilter.LengthFilter(4), DailyRecordInputFilter(0))
        binding.etSunMinutes.filters = arrayOf(InputFilter.LengthFilter(4), DailyRecordInputFilter(0))
        binding.etExerciseType.filters = arrayOf(InputFilter.LengthFilter(20))

        loadRecord(selectedDate)
    }

    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /**
     * Each call reloads the full record list and takes the first record whose date equals the
     * argument; with no match every field falls back to empty, unchecked or its default option.
     */
    fun loadRecord(date: String) {
        selectedDate = date
        binding.tvDate.text = getString(R.string.record_date_label, date)
        // The save label names the date only when it differs from today, so the user can tell a
        // past-day save from a save for today.
        binding.btnSave.text = if (date == LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)) {
            getString(R.string.record_save)
        } else {
            getString(R.string.record_save_date, date)
        }

        val r = ActivityServices.loadRecords(this).find { it.date == date }

        // Missing or blank times make setTextOrHint show the default time as grey hint text
        // instead of a real value.
        setTextOrHint(binding.tvBedTime, r?.bedTime ?: "", defaultBedTime.value as String)
        setTextOrHint(binding.tvWakeTime, r?.wakeTime ?: "", defaultWakeTime.value as String)
        binding.etSleepHours.setText(r?.sleepHours ?: "")
        binding.etNightWakes.setText(r?.nightWakes ?: "")
        binding.etExerciseType.setText(r?.exerciseType ?: "")
        binding.etExerciseMinutes.setText(r?.exerciseMinutes ?: "")
        binding.etOutdoorMinutes.setText(r?.outdoorMinutes ?: "")
        binding.etSunMinutes.setText(r?.sunMinutes ?: "")
        binding.etNote.setText(r?.note ?: "")

        binding.cbNoOutdoor.isChecked = r?.noOutdoor ?: false
        binding.cbDizziness.isChecked = r?.dizziness ?: false
        // A missing mood counts as "calm", and any normalized value outside the three listed cases
        // also selects the calm button.
        when (OptionNormalizer.normalizeMood(r?.mood ?: "calm")) {
            "neutral" -> binding.rgMood.check(R.id.rbMoodNormal)
            "irritable" -> binding.rgMood.check(R.id.rbMoodIrritated)
            "low" -> binding.rgMood.check(R.id.rbMoodLow)
            else -> binding.rgMood.check(R.id.rbMoodCalm)
        }
        // The tinnitus value goes through the stress normalizer; a missing value or any unmatched
        // result selects the "none" button.
        when (OptionNormalizer.normalizeStress(r?.tinnitus ?: "none")) {
            "mild" -> binding.rgTinnitus.check(R.id.rbTinnitusMild)
            "moderate" -> binding.rgTinnitus.check(R.id.rbTinnitusModerate)
            "severe" -> binding.rgTinnitus.check(R.id.rbTinnitusSevere)
            else -> binding.rgTinnitus.check(R.id.rbTinnitusNone)
        }

        // Diet is kept as comma-separated tokens: a normalized "coffee,spicy" gives the set
        // {coffee, spicy}, while an empty string splits into one empty token that the filter
        // drops, leaving every diet box unchecked.
        val selected = OptionNormalizer.normalizeDrinks(r?.diet ?: "")
            .split(",")
            .filter { it.isNotEmpty() }
            .toSet()
        binding.cbDietLight.isChecked = "light" in selected
        binding.cbDietNormal.isChecked = "normal" in selected
        binding.cbDietCoffee.isChecked = "coffee" in selected
        binding.cbDietSpicy.isChecked = "spicy" in selected
        binding.cbDietAlcohol.isChecked = "alcohol" in selected

        // The history is rebuilt on every load, so after switching dates the list shows the
        // current stored state.
        refreshHistory()
    }

    /**
     * Sets the inline error, moves focus to the field and repeats the message in a toast; it does
     * not block or clear the entered text.
     */
    fun showFieldError(input: EditText, message: String) {
        input.error = message
        input.requestFocus()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The start time is read from the target view, where text equal to the placeholder counts as
     * empty, and then parsed as HH:mm; an empty or invalid value falls back to the given default
     * hour and minute.
     */
    fun showTimePicker(target: TextView, placeholder: String, defaultHour: Int, defaultMinute: Int) {
        val current = target.readTrimmedText(placeholder)
        val (hour, minute) = parseHourMinute(current, defaultHour, defaultMinute)
        val dialogView = layoutInflater.inflate(R.layout.dlg_time_picker, null)
        val timePicker = dialogView.findViewById<TimePicker>(R.id.timePicker)
        timePicker.setIs24HourView(true)
        timePicker.hour = hour
        timePicker.minute = minute

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog width is 86% of the screen width, truncated: on a 1080-pixel screen that is
        // 928 pixels, since 928.8 is cut down.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.86f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialogView.findViewById<View>(R.id.btnCancel).setOnClickListener(DialogClickListener(dialog, 0))
        // Confirming writes the zero-padded time and works out the sleep hours from bed and wake time.
        dialogView.findViewById<View>(R.id.btnConfirm).setOnClickListener(DailyRecordPickerListener(timePicker, this, target, placeholder, dialog))
        dialog.show()
    }

    /**
     * Removes all existing cards first, so repeated calls never stack duplicates; card order
     * follows the order of the list returned by loadRecords.
     */
    fun refreshHistory() {
        binding.historyContainer.removeAllViews()
        val records = ActivityServices.loadRecords(this)
        // With no records, a single grey message is shown and the method returns before any card
        // is built.
        if (records.isEmpty()) {
            binding.historyContainer.addView(
                TextView(this).apply {
                    text = getString(R.string.record_history_empty)
                    setTextSize(13f)
                    setTextColor(Color.parseColor("#9aa7b8"))
                    setPadding(0, dpToPx(8), 0, dpToPx(8))
                }
            )
            return
        }

        records.forEach { r ->
            val card = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.bg_card_white)
                setPadding(dpToPx(14), dpToPx(14), dpToPx(14), dpToPx(14))
                // Each card gets its own dispatcher that holds this record, so a tap acts on the
                // record the card was built from.
                setOnClickListener(ClickDispatcher(4, this@DailyRecordActivity, r))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = dpToPx(10) }
            }
            val date = TextView(this).apply {
                text = r.date
                setTextColor(Color.parseColor("#5b6cd9"))
                setTextSize(13f)
                setTypeface(null, Typeface.BOLD)
            }
            val body = TextView(this).apply {
                val parts = mutableListOf<String>()
                val segmentSeparator = getString(R.string.record_segment_separator)
                val sleepParts = mutableListOf<String>()
                // If only one of the two times is set, the missing side is shown as a dash: bed
                // "23:00" with a blank wake time gives "23:00 - —".
                val hasBedOrWake = r.bedTime.isNotBlank() || r.wakeTime.isNotBlank()
                if (hasBedOrWake) {
                    val bed = r.bedTime.takeIf { it.isNotBlank() } ?: "—"
                    val wake = r.wakeTime.takeIf { it.isNotBlank() } ?: "—"
                    sleepParts += "$bed - $wake"
                }
                if (r.sleepHours.isNotBlank()) sleepParts += getString(R.string.record_history_sleep_hours, r.sleepHours)
                if (r.nightWakes.isNotBlank()) sleepParts += getString(R.string.record_history_wake_count, r.nightWakes)
                if (sleepParts.isNotEmpty()) {
                    parts += getString(R.string.record_history_part_sleep, sleepParts.joinToString(segmentSeparator))
                }

                if (r.mood.isNotBlank()) {
                    parts += getString(
                        R.string.record_history_part_mood,
                        when (OptionNormalizer.normalizeMood(r.mood)) {
                            "neutral" -> getString(R.string.record_mood_neutral)
                            "irritable" -> getString(R.string.record_mood_irritable)
                            "low" -> getString(R.string.record_mood_low)
                            else -> getString(R.string.record_mood_calm)
                        }
                    )
                }

                val movementParts = mutableListOf<String>()
                if (r.exerciseType.isNotBlank()) movementParts += r.exerciseType
                if (r.exerciseMinutes.isNotBlank()) movementParts += getString(R.string.record_history_minutes, r.exerciseMinutes)
                if (movementParts.isNotEmpty()) {
                    // Exercise type and minutes are joined with a space, unlike the other groups,
                    // which use the localized separator.
                    parts += getString(R.string.record_history_part_movement, movementParts.joinToString(" "))
                }

                if (r.diet.isNotBlank()) {
                    val normalizedDrinks = OptionNormalizer.normalizeDrinks(r.diet)
                    // Known drink tokens are replaced with localized labels and unknown tokens are
                    // shown as stored; if normalization returns an empty string, the diet line is
                    // still added with empty text.
                    val drinksText = if (normalizedDrinks.isEmpty()) "" else normalizedDrinks.split(",").joinToString(segmentSeparator) { type ->
                        when (type) {
                            "light" -> getString(R.string.record_drink_light)
                            "normal" -> getString(R.string.record_drink_normal)
                            "coffee" -> getString(R.string.record_drink_coffee)
                            "spicy" -> getString(R.string.record_drink_spicy)
                            "alcohol" -> getString(R.string.record_drink_alcohol)
                            else -> type
                        }
                    }
                    parts += getString(R.string.record_history_part_diet, drinksText)
                }

                // The indoor flag takes priority, so any stored outdoor or sun minutes are not
                // shown when it is set.
                if (r.noOutdoor) {
                    parts += getString(R.string.record_history_part_indoor)
                } else {
                    val lightParts = mutableListOf<String>()
                    if (r.outdoorMinutes.isNotBlank()) lightParts += getString(R.string.record_history_minutes, r.outdoorMinutes)
                    if (r.sunMinutes.isNotBlank()) lightParts += getString(R.string.record_history_sun_minutes, r.sunMinutes)
                    if (lightParts.isNotEmpty()) {
                        parts += getString(R.string.record_history_part_light, lightParts.joinToString(segmentSeparator))
                    }
                }

                val statusParts = mutableListOf<String>()
                // The stress entry is left out when the level normalizes to "none", so the status
                // line appears only for a real stress level or for dizziness.
                if (OptionNormalizer.normalizeStress(r.tinnitus) != "none") {
                    val stressText = when (OptionNormalizer.normalizeStress(r.tinnitus)) {
                        "mild" -> getString(R.string.record_stress_mild)
                        "moderate" -> getString(R.string.record_stress_moderate)
                        "severe" -> getString(R.string.record_stress_severe)
                        else -> getString(R.string.record_stress_none)
                    }
                    statusParts += getString(R.string.record_history_part_stress, stressText)
                }
                if (r.dizziness) statusParts += getString(R.string.record_history_part_dizziness)
                if (statusParts.isNotEmpty()) {
                    parts += getString(R.string.record_history_part_status, statusParts.joinToString(segmentSeparator))
                }

                if (r.note.isNotBlank()) parts += getString(R.string.record_history_note, r.note)
                // Each group becomes its own line; a record with no filled groups gives an empty
                // body, and the card then shows only its date.
                text = parts.joinToString("\n")
                setTextColor(Color.parseColor("#5a6a7a"))
                setTextSize(13f)
                setLineSpacing(0f, 1.35f)
                setPadding(0, dpToPx(6), 0, 0)
            }
            card.addView(date)
            card.addView(body)
            binding.historyContainer.addView(card)
        }
    }

    companion object {
        const val initialIndex = 0

        /**
         * Blank values show the hint in light grey and real values in dark text; the hint is
         * written as the view's actual text, which is why readTrimmedText has to compare against
         * the placeholder.
         */
        @JvmStatic fun setTextOrHint(target: TextView, value: String, hint: String) {
            if (value.isBlank()) {
                target.text = hint
                target.setTextColor(Color.parseColor("#9aa7b8"))
            } else {
                target.text = value
                target.setTextColor(Color.parseColor("#1a2332"))
            }
        }

        // Returns the trimmed text, or "" while the view still shows its placeholder.
        @JvmStatic fun TextView.readTrimmedText(placeholder: String): String {
            val value = text.toString().trim()
            return if (value == placeholder) "" else value
        }

        /**
         * Accepts exactly one colon with whole-number parts in 0..23 and 0..59: "7:05" gives (7,
         * 5), while "24:00" or "07:30:00" returns the fallback pair.
         */
        private fun parseHourMinute(value: String, fallbackHour: Int, fallbackMinute: Int): Pair<Int, Int> {
            val trimmed = value.trim()
            if (trimmed.isBlank()) return Pair(fallbackHour, fallbackMinute)
            val parts = trimmed.split(":")
            if (parts.size != 2) return Pair(fallbackHour, fallbackMinute)
            val hour = parts[0].toIntOrNull() ?: return Pair(fallbackHour, fallbackMinute)
            val minute = parts[1].toIntOrNull() ?: return Pair(fallbackHour, fallbackMinute)
            if (hour !in 0..23 || minute !in 0..59) return Pair(fallbackHour, fallbackMinute)
            return Pair(hour, minute)
        }

        /**
         * Non-numeric text returns false, and the bounds are inclusive on both ends: with max 5,
         * "0" and "5" pass but "6" and "-1" fail.
         */
        @JvmStatic fun isIntInRange(max: Int, value: String): Boolean {
            val n = value.toIntOrNull() ?: return false
            return n >= 0 && n <= max
        }
    }
}

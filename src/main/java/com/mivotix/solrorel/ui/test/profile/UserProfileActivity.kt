/*
 * Profile editing screen that fills its fields from ActivityServices.loadProfile and writes the
 * trimmed values back through saveProfile before closing. The six field labels are prefixed with a
 * red asterisk. Age and phone input are restricted by length and custom filters. Touching outside
 * a focused EditText hides the keyboard and clears focus.
 */
package com.mivotix.solrorel.ui.test.profile

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import com.mivotix.solrorel.R
import com.mivotix.solrorel.databinding.ActivityUserProfileBinding
import app.core2.AppPrefs
import app.home.card.DailyRecordInputFilter
import androidx.appcompat.app.AppCompatActivity
import services.ActivityServices
import account.AgeInputFilter
import account.AnswerRecord

/**
 * 用户资料编辑页面。
 * 填写姓名、性别、年龄、电话、职业、民族后保存。
 */
class UserProfileActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityUserProfileBinding

    override fun attachBaseContext(newBase: Context) {
        // Wrapping before super makes every getString in this activity resolve in the locale
        // chosen by AppPrefs.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase))
    }

    /**
     * Only ACTION_DOWN is inspected, and the touch point is compared with the focused EditText's
     * on-screen bounds.
     */
    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        if (ev.action == android.view.MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                // Edges are inclusive, so a touch exactly on the border counts as inside and keeps
                // the keyboard open.
                if (x < location[0] || x > location[0] + view.width || y < location[1] || y > location[1] + view.height) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    view.clearFocus()
                }
            }
        }
        // The event is always passed on, so the tapped view still receives the touch after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 将标签左侧的"*"变为红色
        mapOf(
            binding.tvLabelName       to getString(R.string.hearing_test_profile_name),
            binding.tvLabelGender  to getString(R.string.hearing_test_profile_gender),
            binding.tvLabelAge        to getString(R.string.hearing_test_profile_age),
            binding.tvLabelPhone      to getString(R.string.hearing_test_profile_phone),
            binding.tvLabelOccupation to getString(R.string.hearing_test_profile_occupation),
            binding.tvLabelEthnicity  to getString(R.string.hearing_test_profile_ethnicity)
        ).forEach { (tv, text) ->
            val spannable = SpannableString("* $text")
            // The span covers index 0 only, the asterisk, and leaves the label text in its normal
            // color.
            spannable.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = spannable
        }

        // 年龄输入限制：最多3位
        binding.etAge.filters = arrayOf(
            android.text.InputFilter.LengthFilter(3),
            AgeInputFilter(this)
        )

        // 电话输入：最多 11 位
        binding.etPhone.filters = arrayOf(
            android.text.InputFilter.LengthFilter(11),
            DailyRecordInputFilter(2)
        )

        // 加载已有资料并回填
        val record = ActivityServices.loadProfile(this)
        // The filters are installed before this point, so the loaded text also passes through
        // them. For example, a stored phone longer than 11 characters is shown cut to 11.
        binding.etName.setText(record.name)
        binding.etAge.setText(record.age)
        binding.etPhone.setText(record.phone)
        binding.etOccupation.setText(record.occupation)
        binding.etEthnicity.setText(record.ethnicity)

        // 回填性别选择
        if (record.gender == "女") {
            binding.rbFemale.isChecked = true
        } else {
            binding.rbMale.isChecked = true
        }

        // 保存资料
        binding.btnSave.setOnClickListener {
            // Female is saved only when its button is checked, and otherwise the value is "男".
            val gender = if (binding.rbFemale.isChecked) "女" else "男"

            // Values are trimmed and saved without checking the asterisk-marked fields, so empty
            // inputs are stored as empty strings.
            ActivityServices.saveProfile(this, AnswerRecord(
                name = binding.etName.text.toString().trim(),
                gender = gender,
                age = binding.etAge.text.toString().trim(),
                phone = binding.etPhone.text.toString().trim(),
                occupation = binding.etOccupation.text.toString().trim(),
                ethnicity = binding.etEthnicity.text.toString().trim()
            ))
            finish()
        }
    }

    companion object {
        // Read, and not otherwise used, by DailyRecordInputFilter's digits-only branch.
        @JvmField val ZERO = 0
    }
}

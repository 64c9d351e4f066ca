/*
 * Runs a 20-question heart self-assessment on top of BaseQuizActivity, which drives the quiz
 * through the overrides here. loadQuestions fills questions and optionTexts from string resources,
 * and the question and option getters read those lists. scoreFor gives each answer a point value,
 * and createResult turns the final percent and score into a titled, coloured TestLevel. The
 * getters that read questions or optionTexts throw until loadQuestions has run, so the base class
 * must call it first. Every question shares the same four options, labelled A to D.
 */
package com.mivotix.solrorel.ui.test;

import app.test.ui.TestLevel;
import app.test.ui.BaseQuizActivity;
import app.test.ui.Question;

import android.content.Context;

import com.mivotix.solrorel.R;

import java.util.List;

import app.core2.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;

public final class HeartTestActivity extends BaseQuizActivity {
    /**
     * Null until loadQuestions runs; getQuestionCount and getQuestionText throw
     * UninitializedPropertyAccessException if they read it before then.
     */
    public List questions;
    /**
     * Fixed labels that pair with optionTexts by position: label A goes with the first option text
     * and D with the fourth.
     */
    public final List optionLabels = CollectionsKt.listOf(new String[]{"A", "B", "C", "D"});
    /**
     * Set together with questions in loadQuestions; the same four texts serve every question.
     */
    public List optionTexts;

    /**
     * Wraps the context with the saved locale before the base class stores it, so the getString
     * calls in loadQuestions and createResult return text in the chosen language.
     */
    @Override
    public final void attachBaseContext(Context context) {
        List languages = AppPrefs.SUPPORTED_LANGUAGES;
        Intrinsics.checkNotNull(context);
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(context));
    }

    @Override
    public final String getFooterNote() {
        String string = getString(R.string.heart_test_footer_note);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final String getHeaderSubtitle() {
        String string = getString(R.string.heart_test_subtitle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final String getHeaderTitle() {
        String string = getString(R.string.heart_test_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final List getOptionDescriptions() {
        List list = this.optionTexts;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionTexts");
            throw null;
        }
        return list;
    }

    @Override
    public final List getOptionLabels() {
        return this.optionLabels;
    }

    @Override
    public final int getQuestionCount() {
        List list = this.questions;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questions");
            throw null;
        }
        // This is 20 once loadQuestions has run.
        return list.size();
    }

    @Override
    public final String getQuestionText(int index) {
        List list = this.questions;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questions");
            throw null;
        }
        // index is zero-based into the list while Question ids start at 1, so index 0 returns the
        // text of question 1.
        return ((Question) list.get(index)).text;
    }

    @Override
    public final void loadQuestions() {
        // Resources are read on each call, so calling this again rebuilds both lists in the
        // current locale.
        Question[] questionArr = new Question[20];
        String string = getString(R.string.heart_test_question_1);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Question question = new Question(1, string);
        String string2 = getString(R.string.heart_test_question_2);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        Question question2 = new Question(2, string2);
        String string3 = getString(R.string.heart_test_question_3);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        Question question3 = new Question(3, string3);
        String string4 = getString(R.string.heart_test_question_4);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        Question question4 = new Question(4, string4);
        String string5 = getString(R.string.heart_test_question_5);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        Question question5 = new Question(5, string5);
        String string6 = getString(R.string.heart_test_question_6);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
        Question question6 = new Question(6, string6);
        String string7 = getString(R.string.heart_test_question_7);
        Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
        Question question7 = new Question(7, string7);
        String string8 = getString(R.string.heart_test_question_8);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
        Question question8 = new Question(8, string8);
        String string9 = getString(R.string.heart_test_question_9);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
        Question question9 = new Question(9, string9);
        String string10 = getString(R.string.heart_test_question_10);
        Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
        Question question10 = new Question(10, string10);
        String string11 = getString(R.string.heart_test_question_11);
        Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
        Question question11 = new Question(11, string11);
        String string12 = getString(R.string.heart_test_question_12);
        Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
        Question question12 = new Question(12, string12);
        String string13 = getString(R.string.heart_test_question_13);
        Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
        Question question13 = new Question(13, string13);
        String string14 = getString(R.string.heart_test_question_14);
        Intrinsics.checkNotNullExpressionValue(string14, "getString(...)");
        Question question14 = new Question(14, string14);
        String string15 = getString(R.string.heart_test_question_15);
        Intrinsics.checkNotNullExpressionValue(string15, "getString(...)");
        Question question15 = new Question(15, string15);
        String string16 = getString(R.string.heart_test_question_16);
        Intrinsics.checkNotNullExpressionValue(string16, "getString(...)");
        Question question16 = new Question(16, string16);
        String string17 = getString(R.string.heart_test_question_17);
        Intrinsics.checkNotNullExpressionValue(string17, "getString(...)");
        Question question17 = new Question(17, string17);
        String string18 = getString(R.string.heart_test_question_18);
        Intrinsics.checkNotNullExpressionValue(string18, "getString(...)");
        Question question18 = new Question(18, string18);
        String string19 = getString(R.string.heart_test_question_19);
        Intrinsics.checkNotNullExpressionValue(string19, "getString(...)");
        Question question19 = new Question(19, string19);
        String string20 = getString(R.string.heart_test_question_20);
        Intrinsics.checkNotNullExpressionValue(string20, "getString(...)");
        Question question20 = new Question(20, string20);
        questionArr[0] = question;
        questionArr[1] = question2;
        questionArr[2] = question3;
        questionArr[3] = question4;
        questionArr[4] = question5;
        questionArr[5] = question6;
        questionArr[6] = question7;
        questionArr[7] = question8;
        questionArr[8] = question9;
        questionArr[9] = question10;
        questionArr[10] = question11;
        questionArr[11] = question12;
        questionArr[12] = question13;
        questionArr[13] = question14;
        questionArr[14] = question15;
        questionArr[15] = question16;
        questionArr[16] = question17;
        questionArr[17] = question18;
        questionArr[18] = question19;
        questionArr[19] = question20;
        // The array order sets the quiz order: slot 0 holds id 1 and slot 19 holds id 20.
        this.questions = CollectionsKt.listOf(questionArr);
        // the four option texts have consecutive string ids
        String[] strArr = new String[4];
        // Adding the index to option_1's id reads the next option string; for example, an index of
        // 3 gives the fourth option.
        for (int optionIndex = 0; optionIndex < 4; optionIndex++) {
            strArr[optionIndex] = getString(R.string.heart_test_option_1 + optionIndex);
        }
        this.optionTexts = CollectionsKt.listOf(strArr);
    }

    @Override
    public final TestLevel createResult(int percent, int score) {
        // The formatted score line goes into every result, whichever band is chosen.
        String string = getString(R.string.heart_test_score, Integer.valueOf(score));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Bands are checked in rising order, so each test is a strict upper bound: a percent of 49
        // lands here, and 50 falls into the next band.
        if (percent < 50) {
            String string2 = getString(R.string.heart_result_normal_title);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            int color = ContextCompat.getColor(this, R.color.heart_risk_danger);
            String string3 = getString(R.string.heart_result_normal_desc);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            return new TestLevel(string2, color, string3, string);
        }
        // Covers percents 50 to 59; for example, 55 gives the mild title and description with the
        // heart_risk_warning colour.
        if (percent < 60) {
            String string4 = getString(R.string.heart_result_mild_title);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            int color2 = ContextCompat.getColor(this, R.color.heart_risk_warning);
            String string5 = getString(R.string.heart_result_mild_desc);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
            return new TestLevel(string4, color2, string5, string);
        }
        // Covers percents 60 to 69 and uses the moderate title, description and
        // heart_risk_attention colour.
        if (percent < 70) {
            String string6 = getString(R.string.heart_result_moderate_title);
            Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
            int color3 = ContextCompat.getColor(this, R.color.heart_risk_attention);
            String string7 = getString(R.string.heart_result_moderate_desc);
            Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
            return new TestLevel(string6, color3, string7, string);
        }
        // Reached for a percent of 70 and above, including any value over 100.
        String string8 = getString(R.string.heart_result_severe_title);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
        int color4 = ContextCompat.getColor(this, R.color.heart_risk_abnormal);
        String string9 = getString(R.string.heart_result_severe_desc);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
        return new TestLevel(string8, color4, string9, string);
    }

    @Override
    public final int scoreFor(int questionIndex, int optionIndex) {
        // The score ignores the question and gives the option's position plus one, so answers A to
        // D are worth 1 to 4; if summed over all 20 questions, totals range from 20 (all A) to 80
        // (all D).
        return optionIndex + 1;
    }
}

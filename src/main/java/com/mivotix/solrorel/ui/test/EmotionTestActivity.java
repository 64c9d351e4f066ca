package com.mivotix.solrorel.ui.test;

import app.test.ui.TestLevel;
import app.test.ui.BaseQuizActivity;
import app.test.ui.SdsQuestion;

import collections.ArrayListUtils;

import compat.ColorUtils;

import android.content.Context;

import com.mivotix.solrorel.R;

import intrinsics.Intrinsics;

import app.core2.AppPrefs;

import java.util.List;

/**
 * Twenty-question emotion questionnaire with four answer options per question. The total is graded
 * into four bands in createResult.
 */
public final class EmotionTestActivity extends BaseQuizActivity {

    /**
     * The four labels must stay aligned with the four option texts. scoreFor also assumes exactly
     * four options.
     */
    public final List<String> optionLabels = ArrayListUtils.asList(new String[]{"A", "B", "C", "D"});
    public List<SdsQuestion> questions;
    public List<String> optionTexts;

    @Override
    public final String getHeaderSubtitle() {
        String string = getString(R.string.emotion_test_subtitle);
        Intrinsics.e("getString(...)", string);
        return string;
    }

    @Override
    public final String getHeaderTitle() {
        String string = getString(R.string.emotion_test_title);
        Intrinsics.e("getString(...)", string);
        return string;
    }

    /**
     * Must run before any scoring or question lookup, because questions and optionTexts stay null
     * until it does.
     */
    @Override
    public final void loadQuestions() {
        String string = getString(R.string.emotion_test_question_1);
        Intrinsics.e("getString(...)", string);
        String string2 = getString(R.string.emotion_test_question_2);
        Intrinsics.e("getString(...)", string2);
        String string3 = getString(R.string.emotion_test_question_3);
        Intrinsics.e("getString(...)", string3);
        String string4 = getString(R.string.emotion_test_question_4);
        Intrinsics.e("getString(...)", string4);
        String string5 = getString(R.string.emotion_test_question_5);
        Intrinsics.e("getString(...)", string5);
        String string6 = getString(R.string.emotion_test_question_6);
        Intrinsics.e("getString(...)", string6);
        String string7 = getString(R.string.emotion_test_question_7);
        Intrinsics.e("getString(...)", string7);
        String string8 = getString(R.string.emotion_test_question_8);
        Intrinsics.e("getString(...)", string8);
        String string9 = getString(R.string.emotion_test_question_9);
        Intrinsics.e("getString(...)", string9);
        String string10 = getString(R.string.emotion_test_question_10);
        Intrinsics.e("getString(...)", string10);
        String string11 = getString(R.string.emotion_test_question_11);
        Intrinsics.e("getString(...)", string11);
        String string12 = getString(R.string.emotion_test_question_12);
        Intrinsics.e("getString(...)", string12);
        String string13 = getString(R.string.emotion_test_question_13);
        Intrinsics.e("getString(...)", string13);
        String string14 = getString(R.string.emotion_test_question_14);
        Intrinsics.e("getString(...)", string14);
        String string15 = getString(R.string.emotion_test_question_15);
        Intrinsics.e("getString(...)", string15);
        String string16 = getString(R.string.emotion_test_question_16);
        Intrinsics.e("getString(...)", string16);
        String string17 = getString(R.string.emotion_test_question_17);
        Intrinsics.e("getString(...)", string17);
        String string18 = getString(R.string.emotion_test_question_18);
        Intrinsics.e("getString(...)", string18);
        String string19 = getString(R.string.emotion_test_question_19);
        Intrinsics.e("getString(...)", string19);
        String string20 = getString(R.string.emotion_test_question_20);
        Intrinsics.e("getString(...)", string20);
        // The boolean marks reverse-scored items. Changing a flag changes how that question's
        // answers count toward the total.
        this.questions = ArrayListUtils.asList(new SdsQuestion[]{new SdsQuestion(1, string, false), new SdsQuestion(2, string2, true), new SdsQuestion(3, string3, false), new SdsQuestion(4, string4, false), new SdsQuestion(5, string5, true), new SdsQuestion(6, string6, true), new SdsQuestion(7, string7, false), new SdsQuestion(8, string8, false), new SdsQuestion(9, string9, false), new SdsQuestion(10, string10, false), new SdsQuestion(11, string11, true), new SdsQuestion(12, string12, true), new SdsQuestion(13, string13, false), new SdsQuestion(14, string14, true), new SdsQuestion(15, string15, false), new SdsQuestion(16, string16, true), new SdsQuestion(17, string17, true), new SdsQuestion(18, string18, true), new SdsQuestion(19, string19, false), new SdsQuestion(20, string20, true)});
        this.optionTexts = ArrayListUtils.asList(new String[]{getString(R.string.sds_option_0), getString(R.string.sds_option_1), getString(R.string.sds_option_2), getString(R.string.sds_option_3)});
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        List languages = AppPrefs.SUPPORTED_LANGUAGES;
        Intrinsics.c(newBase);
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final List<String> getOptionDescriptions() {
        List<String> list = this.optionTexts;
        if (list != null) {
            return list;
        }
        Intrinsics.m("optionTexts");
        throw null;
    }

    @Override
    public final List<String> getOptionLabels() {
        return this.optionLabels;
    }

    @Override
    public final int scoreFor(int questionIndex, int optionIndex) {
        List<SdsQuestion> list = this.questions;
        if (list == null) {
            Intrinsics.m("questions");
            throw null;
        }
        // Reverse-scored questions count the options from the other end
        if (list.get(questionIndex).reverse) {
            return 4 - optionIndex;
        }
        return optionIndex + 1;
    }

    @Override
    public final int getQuestionCount() {
        List<SdsQuestion> list = this.questions;
        if (list != null) {
            return list.size();
        }
        Intrinsics.m("questions");
        throw null;
    }

    @Override
    public final String getQuestionText(int index) {
        List<SdsQuestion> list = this.questions;
        if (list != null) {
            return list.get(index).text;
        }
        Intrinsics.m("questions");
        throw null;
    }

    @Override
    public final TestLevel createResult(int levelScore, int displayScore) {
        String string = getString(R.string.emotion_test_score, Integer.valueOf(displayScore));
        Intrinsics.e("getString(...)", string);
        if (levelScore < 50) {
            String string2 = getString(R.string.emotion_test_level_normal);
            Intrinsics.e("getString(...)", string2);
            int color = ColorUtils.getColor(this, R.color.emotion_test_result_normal);
            String string3 = getString(R.string.emotion_test_level_desc_normal);
            Intrinsics.e("getString(...)", string3);
            return new TestLevel(string2, color, string3, string);
        }
        if (levelScore < 60) {
            String string4 = getString(R.string.emotion_test_level_mild);
            Intrinsics.e("getString(...)", string4);
            int color2 = ColorUtils.getColor(this, R.color.heart_test_result_medium);
            String string5 = getString(R.string.emotion_test_level_desc_mild);
            Intrinsics.e("getString(...)", string5);
            return new TestLevel(string4, color2, string5, string);
        }
        if (levelScore < 70) {
            String string6 = getString(R.string.emotion_test_level_moderate);
            Intrinsics.e("getString(...)", string6);
            int color3 = ColorUtils.getColor(this, R.color.heart_test_result_high);
            String string7 = getString(R.string.emotion_test_level_desc_moderate);
            Intrinsics.e("getString(...)", string7);
            return new TestLevel(string6, color3, string7, string);
        }
        String string8 = getString(R.string.emotion_test_level_severe);
        Intrinsics.e("getString(...)", string8);
        int color4 = ColorUtils.getColor(this, R.color.emotion_test_result_severe);
        String string9 = getString(R.string.emotion_test_level_desc_severe);
        Intrinsics.e("getString(...)", string9);
        return new TestLevel(string8, color4, string9, string);
    }
}

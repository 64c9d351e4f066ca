/*
 * Supplies a 20-question, four-option questionnaire to BaseQuizActivity: the header texts, the
 * question texts with their reverse-scoring flags, the option labels and descriptions, the points
 * per answer, and the mapping from a score to a result level. loadQuestions must run before
 * getQuestionCount, getQuestionText, scoreFor or getOptionDescriptions; until then those four
 * throw UninitializedPropertyAccessException. createResult only receives levelScore and
 * displayScore and does not compute them.
 */
package com.mivotix.solrorel.ui.test;

import app.test.ui.TestLevel;
import app.test.ui.BaseQuizActivity;
import app.test.ui.SdsQuestion;

import android.content.Context;

import com.mivotix.solrorel.R;

import app.core2.AppPrefs;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;

public final class EmotionTestActivity extends BaseQuizActivity {

    /**
     * Labels A to D, at the same positions as the four option texts and as the optionIndex used in
     * scoreFor.
     */
    public final List<String> optionLabels = CollectionsKt.listOf(new String[]{"A", "B", "C", "D"});
    /**
     * Null until loadQuestions runs. The question numbered n sits at index n - 1, which is the
     * index getQuestionText and scoreFor take.
     */
    public List<SdsQuestion> questions;
    public List<String> optionTexts;

    @Override
    public final String getHeaderSubtitle() {
        String string = getString(R.string.emotion_test_subtitle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final String getHeaderTitle() {
        String string = getString(R.string.emotion_test_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void loadQuestions() {
        String string = getString(R.string.emotion_test_question_1);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getString(R.string.emotion_test_question_2);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getString(R.string.emotion_test_question_3);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = getString(R.string.emotion_test_question_4);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        String string5 = getString(R.string.emotion_test_question_5);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        String string6 = getString(R.string.emotion_test_question_6);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
        String string7 = getString(R.string.emotion_test_question_7);
        Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
        String string8 = getString(R.string.emotion_test_question_8);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
        String string9 = getString(R.string.emotion_test_question_9);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
        String string10 = getString(R.string.emotion_test_question_10);
        Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
        String string11 = getString(R.string.emotion_test_question_11);
        Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
        String string12 = getString(R.string.emotion_test_question_12);
        Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
        String string13 = getString(R.string.emotion_test_question_13);
        Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
        String string14 = getString(R.string.emotion_test_question_14);
        Intrinsics.checkNotNullExpressionValue(string14, "getString(...)");
        String string15 = getString(R.string.emotion_test_question_15);
        Intrinsics.checkNotNullExpressionValue(string15, "getString(...)");
        String string16 = getString(R.string.emotion_test_question_16);
        Intrinsics.checkNotNullExpressionValue(string16, "getString(...)");
        String string17 = getString(R.string.emotion_test_question_17);
        Intrinsics.checkNotNullExpressionValue(string17, "getString(...)");
        String string18 = getString(R.string.emotion_test_question_18);
        Intrinsics.checkNotNullExpressionValue(string18, "getString(...)");
        String string19 = getString(R.string.emotion_test_question_19);
        Intrinsics.checkNotNullExpressionValue(string19, "getString(...)");
        String string20 = getString(R.string.emotion_test_question_20);
        Intrinsics.checkNotNullExpressionValue(string20, "getString(...)");
        this.questions = CollectionsKt.listOf(new SdsQuestion[]{new SdsQuestion(1, string, false), new SdsQuestion(2, string2, true), new SdsQuestion(3, string3, false), new SdsQuestion(4, string4, false), new SdsQuestion(5, string5, true), new SdsQuestion(6, string6, true), new SdsQuestion(7, string7, false), new SdsQuestion(8, string8, false), new SdsQuestion(9, string9, false), new SdsQuestion(10, string10, false), new SdsQuestion(11, string11, true), new SdsQuestion(12, string12, true), new SdsQuestion(13, string13, false), new SdsQuestion(14, string14, true), new SdsQuestion(15, string15, false), new SdsQuestion(16, string16, true), new SdsQuestion(17, string17, true), new SdsQuestion(18, string18, true), new SdsQuestion(19, string19, false), new SdsQuestion(20, string20, true)});
        // Option descriptions are in the same order as the labels, so description i belongs to
        // label i and to optionIndex i.
        this.optionTexts = CollectionsKt.listOf(new String[]{getString(R.string.sds_option_0), getString(R.string.sds_option_1), getString(R.string.sds_option_2), getString(R.string.sds_option_3)});
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        List languages = AppPrefs.SUPPORTED_LANGUAGES;
        Intrinsics.checkNotNull(newBase);
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final List<String> getOptionDescriptions() {
        List<String> list = this.optionTexts;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("optionTexts");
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
            Intrinsics.throwUninitializedPropertyAccessException("questions");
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
        Intrinsics.throwUninitializedPropertyAccessException("questions");
        throw null;
    }

    @Override
    public final String getQuestionText(int index) {
        List<SdsQuestion> list = this.questions;
        if (list != null) {
            return list.get(index).text;
        }
        Intrinsics.throwUninitializedPropertyAccessException("questions");
        throw null;
    }

    @Override
    public final TestLevel createResult(int levelScore, int displayScore) {
        String string = getString(R.string.emotion_test_score, Integer.valueOf(displayScore));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        if (levelScore < 50) {
            String string2 = getString(R.string.emotion_test_level_normal);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            int color = ContextCompat.getColor(this, R.color.emotion_test_result_normal);
            String string3 = getString(R.string.emotion_test_level_desc_normal);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            return new TestLevel(string2, color, string3, string);
        }
        if (levelScore < 60) {
            String string4 = getString(R.string.emotion_test_level_mild);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            int color2 = ContextCompat.getColor(this, R.color.heart_test_result_medium);
            String string5 = getString(R.string.emotion_test_level_desc_mild);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
            return new TestLevel(string4, color2, string5, string);
        }
        if (levelScore < 70) {
            String string6 = getString(R.string.emotion_test_level_moderate);
            Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
            int color3 = ContextCompat.getColor(this, R.color.heart_test_result_high);
            String string7 = getString(R.string.emotion_test_level_desc_moderate);
            Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
            return new TestLevel(string6, color3, string7, string);
        }
        String string8 = getString(R.string.emotion_test_level_severe);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
        int color4 = ContextCompat.getColor(this, R.color.emotion_test_result_severe);
        String string9 = getString(R.string.emotion_test_level_desc_severe);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
        return new TestLevel(string8, color4, string9, string);
    }
}

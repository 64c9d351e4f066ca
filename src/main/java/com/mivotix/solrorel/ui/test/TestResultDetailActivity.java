/*
 * Displays one stored test result: onCreate reads a record id from the launching intent and, if
 * one is present, starts ResultDetailCoroutine in the activity's lifecycle scope with that id.
 * renderQuestionnaire picks a renderer by the result's type name and turns the answers JSON into
 * cards and text rows. Every renderer appends those rows, in order, to
 * binding.containerQuestionnaire. The state shared between methods is the view binding, which
 * onCreate must set before any render call, and two lazily built lists of option labels. Parse and
 * type errors inside a renderer are caught and ignored, so malformed answers leave whatever views
 * were already added and render nothing further.
 */
package com.mivotix.solrorel.ui.test;

import app.core2.AppPrefs;
import app.test.ui.OptionLabelsProvider;
import app.test.ui.ResultDetailCoroutine;
import app.test.ui.SleepQ;
import app.test.ui.StepDef;

import kotlin.Lazy;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityTestResultDetailBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import androidx.core.content.ContextCompat;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Activity whose content is built at run time inside binding.containerQuestionnaire; none of the
 * shown methods clear that container, so each render call appends after whatever is already there.
 */
public final class TestResultDetailActivity extends AppCompatActivity {
    /**
     * Start value for the answer and option loops in renderChoiceList; both count up from here.
     */
    public static final int INDEX_START = 0;
    public static final int INITIAL_STEP = 0;

    /**
     * Assigned in onCreate right after inflation; every render helper reaches the container
     * through it, so calling one before onCreate throws NullPointerException.
     */
    public ActivityTestResultDetailBinding binding;
    /**
     * Built on the first getValue and then kept for the activity's life; renderQuestionnaire reads
     * it only for the heart type and casts it to List<String>, whose entries label each question
     * in renderChoiceList by position.
     */
    public final Lazy heartLabels = LazyKt.lazy(new OptionLabelsProvider(this, 0));
    /**
     * Same lazy pattern for the emotion type; nothing is built unless an emotion result is
     * rendered.
     */
    public final Lazy emotionLabels = LazyKt.lazy(new OptionLabelsProvider(this, 1));

    @Override
    public final void attachBaseContext(Context newBase) {
        // The context returned by AppPrefs.wrapContextWithLocale becomes the base, so every
        // getString and getColor in this activity resolves through it.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation and setContentView happen before the record-id check, so the screen is set up
        // even on the path that closes at once.
        binding = ActivityTestResultDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The back arrow only closes the activity; nothing is saved or cleared here.
        binding.ivBack.setOnClickListener(v -> finish());

        // -1 is both the fallback for an absent extra and a possible stored value, so a missing id
        // and an explicit -1 are treated alike.
        long recordId = getIntent().getLongExtra("record_id", -1);
        if (recordId == -1) {
            finish();
            // finish() only schedules the close, so without this return the coroutine would still
            // be launched for an invalid id.
            return;
        }

        // Launched in lifecycleScope, so the job is tied to this activity and cancelled when it is
        // destroyed; EmptyCoroutineContext adds nothing to the scope's own context and
        // CoroutineStart.DEFAULT schedules it immediately.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultDetailCoroutine(this, recordId, null));
    }

    /** The results store the detail coroutines read and delete through. */
    public final com.mivotix.solrorel.ui.test.report.TestResultDatabase getDb() {
        return com.mivotix.solrorel.ui.test.report.TestResultDatabase.get(this);
    }

    /**
     * Multiplies by the screen density and truncates toward zero: at density 2.75, 10 dp gives
     * 27.5 and so 27 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Appends a bold 15 sp heading directly to the questionnaire container with 10 dp above and 4
     * dp below; unlike the create methods, it adds the view itself and returns nothing.
     */
    public static final void addSectionTitle(TestResultDetailActivity activity, String title) {
        TextView tv = new TextView(activity);
        tv.setText(title);
        tv.setTextColor(ContextCompat.getColor(activity, R.color.base_color_text_dark));
        tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTypeface(tv.getTypeface(), android.graphics.Typeface.BOLD);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = activity.dpToPx(10);
        lp.bottomMargin = activity.dpToPx(4);
        tv.setLayoutParams(lp);
        activity.binding.containerQuestionnaire.addView(tv);
    }

    /**
     * Builds but does not add a text view with the label on one line and the value on the next;
     * the caller picks the parent, and 4 dp of extra line spacing separates the two lines.
     */
    public final TextView createDetailText(String label, String value) {
        TextView tv = new TextView(this);
        tv.setText(label + "\n" + value);
        tv.setTextColor(ContextCompat.getColor(this, R.color.base_color_text));
        tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dpToPx(12);
        tv.setLayoutParams(lp);
        tv.setLineSpacing(dpToPx(4), 1f);
        return tv;
    }

    /**
     * Formats label and value through the field_label_value resource instead of concatenation, so
     * the order and punctuation between them come from the localized string; the 12 dp start
     * margin indents the row under a section title, and the caller must add the view.
     */
    public final TextView createFieldView(String label, String value) {
        TextView tv = new TextView(this);
        tv.setText(getString(R.string.field_label_value, label, value));
        tv.setTextColor(ContextCompat.getColor(this, R.color.base_color_text));
        tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dpToPx(4);
        lp.setMarginStart(dpToPx(12));
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * Each element of the answers array is the chosen option index for the question at that
     * position, e.g. [2, 0] gives question 1 with its third option marked and question 2 with its
     * first. Labels are taken from optionLabels by the same position, and each card lists four
     * options however many labels exist.
     */
    public final void renderChoiceList(List<String> optionLabels, String answersJson) {
        try {
            JSONArray arr = new JSONArray(answersJson);
            for (int q = INDEX_START; q < arr.length(); q++) {
                // getInt throws on a non-numeric element, which ends the loop through the catch
                // below; cards already added stay on screen.
                int sel = arr.getInt(q);
                // getOrNull returns null past the end of the list, so with two labels and three
                // answers the third card falls back to result_choice_index with number 3.
                String optionText = (String) CollectionsKt.getOrNull(optionLabels, q);
                if (optionText == null) optionText = getString(R.string.result_choice_index, q + 1);
                LinearLayout cat = new LinearLayout(this);
                cat.setOrientation(LinearLayout.VERTICAL);
                cat.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_card_border));
                cat.setPadding(dpToPx(14), dpToPx(12), dpToPx(14), dpToPx(12));
                LinearLayout.LayoutParams catLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                catLp.bottomMargin = dpToPx(10);
                cat.setLayoutParams(catLp);
                TextView qLabel = new TextView(this);
                // Question numbers shown to the user are one-based, hence q + 1.
                qLabel.setText(getString(R.string.question_with_option, q + 1, optionText));
                qLabel.setTextColor(ContextCompat.getColor(this, R.color.base_color_text));
                qLabel.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14);
                qLabel.setTypeface(qLabel.getTypeface(), android.graphics.Typeface.BOLD);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = dpToPx(6);
                qLabel.setLayoutParams(lp);
                cat.addView(qLabel);
                // A stored selection outside 0..3 matches no option, so the card shows all four
                // rows unhighlighted.
                for (int o = INDEX_START; o < 4; o++) {
                    cat.addView(createOptionView(o, o == sel));
                }
                binding.containerQuestionnaire.addView(cat);
            }
        } catch (Exception ignore) {}
    }

    /**
     * Indexes 0, 1 and 2 pick the A, B and C strings; every other index, including negatives,
     * falls through to D, and renderChoiceList only passes 0..3.
     */
    public final TextView createOptionView(int optionIndex, boolean selected) {
        String letter = optionIndex == 0 ? getString(R.string.option_letter_a)
                : optionIndex == 1 ? getString(R.string.option_letter_b)
                : optionIndex == 2 ? getString(R.string.option_letter_c)
                : getString(R.string.option_letter_d);
        String desc = optionIndex == 0 ? getString(R.string.option_desc_a)
                : optionIndex == 1 ? getString(R.string.option_desc_b)
                : optionIndex == 2 ? getString(R.string.option_desc_c)
                : getString(R.string.option_desc_d);
        String text = letter + ". " + desc;
        TextView tv = new TextView(this);
        tv.setText(text);
        // Only the selected row uses the primary color; the rest use the light text color.
        tv.setTextColor(ContextCompat.getColor(this, selected ? R.color.base_color_primary : R.color.base_color_text_light));
        tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so only the selected row is bold.
        tv.setTypeface(tv.getTypeface(), selected ? 1 : 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dpToPx(2);
        // Padding and the badge background are applied only to the chosen row so its text sits
        // inset on the badge drawable; unselected rows keep zero padding.
        if (selected) {
            tv.setPadding(dpToPx(8), dpToPx(2), dpToPx(8), dpToPx(2));
        }
        tv.setLayoutParams(lp);
        if (selected) {
            tv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_card_badge));
        }
        return tv;
    }

    public final void renderQuestionnaire(String typeName, String answersJson) {
        // Blank or whitespace-only answers render nothing for any type.
        if (StringsKt.isBlank(answersJson)) return;
        // A string switch throws NullPointerException on a null typeName, and any name outside the
        // five cases leaves the container unchanged.
        switch (typeName) {
            case "hearing_self":
                renderHearingForm(answersJson);
                break;
            case "emotion":
                // Reading the lazy value here builds the emotion labels on first use only.
                renderChoiceList((List<String>) emotionLabels.getValue(), answersJson);
                break;
            case "heart":
                renderChoiceList((List<String>) heartLabels.getValue(), answersJson);
                break;
            case "sleep":
                try {
                    // Parsing comes first, so malformed JSON adds no views for this type.
                    JSONObject root = new JSONObject(answersJson);
                    // answers 缺失时直接使用根对象
                    JSONObject answers = root.optJSONObject("answers");
                    if (answers == null) answers = root;
                    // drugTaken is always read from the root, even when the answers come from a
                    // nested answers object; a missing value counts as false.
                    boolean drugTaken = root.optBoolean("drugTaken", false);
                    // The question ids skip 2, 13 and 14, so answers stored under those keys are
                    // never shown; each id is looked up as its decimal string, e.g. question 5
                    // reads the key "5". Only the first entry carries a sub-title and sub-options.
                    List<SleepQ> questions = CollectionsKt.listOf(
                            new SleepQ(1, getString(R.string.sleep_q1_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q1_opt1), getString(R.string.sleep_q1_opt2),
                                            getString(R.string.sleep_q1_opt3), getString(R.string.sleep_q1_opt4),
                                            getString(R.string.sleep_q1_opt5)),
                                    getString(R.string.sleep_q1_sub_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q1_sub_opt1), getString(R.string.sleep_q1_sub_opt2),
                                            getString(R.string.sleep_q1_sub_opt3)), 8),
                            new SleepQ(3, getString(R.string.sleep_q3_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q3_opt1), getString(R.string.sleep_q3_opt2),
                                            getString(R.string.sleep_q3_opt3), getString(R.string.sleep_q3_opt4)),
                                    null, null, 120),
                            new SleepQ(4, getString(R.string.sleep_q4_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q4_opt1), getString(R.string.sleep_q4_opt2),
                                            getString(R.string.sleep_q4_opt3), getString(R.string.sleep_q4_opt4)),
                                    null, null, 112),
                            new SleepQ(5, getString(R.string.sleep_q5_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q5_opt1), getString(R.string.sleep_q5_opt2),
                                            getString(R.string.sleep_q5_opt3), getString(R.string.sleep_q5_opt4),
                                            getString(R.string.sleep_q5_opt5)),
                                    null, null, 120),
                            new SleepQ(6, getString(R.string.sleep_q6_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_binary_opt1), getString(R.string.sleep_binary_opt2)),
                                    null, null, 120),
                            new SleepQ(7, getString(R.string.sleep_q7_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_binary_opt1), getString(R.string.sleep_binary_opt2)),
                                    null, null, 120),
                            new SleepQ(8, getString(R.string.sleep_q8_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_binary_opt1), getString(R.string.sleep_binary_opt2)),
                                    null, null, 120),
                            new SleepQ(9, getString(R.string.sleep_q9_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_binary_opt1), getString(R.string.sleep_binary_opt2)),
                                    null, null, 120),
                            new SleepQ(10, getString(R.string.sleep_q10_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_binary_opt1), getString(R.string.sleep_binary_opt2)),
                                    null, null, 120),
                            new SleepQ(11, getString(R.string.sleep_q11_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q11_opt1), getString(R.string.sleep_q11_opt2),
                                            getString(R.string.sleep_q11_opt3)),
                                    null, null, 120),
                            new SleepQ(12, getString(R.string.sleep_q12_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_binary_opt1), getString(R.string.sleep_binary_opt2)),
                                    null, null, 120),
                            new SleepQ(15, getString(R.string.sleep_q15_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q15_opt1), getString(R.string.sleep_q15_opt2),
                                            getString(R.string.sleep_q15_opt3)),
                                    null, null, 120),
                            new SleepQ(16, getString(R.string.sleep_q16_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q16_opt1), getString(R.string.sleep_q16_opt2),
                                            getString(R.string.sleep_q16_opt3), getString(R.string.sleep_q16_opt4)),
                                    null, null, 112),
                            new SleepQ(17, getString(R.string.sleep_q17_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q17_opt1), getString(R.string.sleep_q17_opt2),
                                            getString(R.string.sleep_q17_opt3), getString(R.string.sleep_q17_opt4),
                                            getString(R.string.sleep_q17_opt5), getString(R.string.sleep_q17_opt6)),
                                    null, null, 112),
                            new SleepQ(18, getString(R.string.sleep_q18_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q18_opt1), getString(R.string.sleep_q18_opt2),
                                            getString(R.string.sleep_q18_opt3)),
                                    null, null, 112),
                            new SleepQ(19, getString(R.string.sleep_q19_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_binary_opt1), getString(R.string.sleep_binary_opt2)),
                                    null, null, 120),
                            new SleepQ(20, getString(R.string.sleep_q20_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q20_opt1), getString(R.string.sleep_q20_opt2),
                                            getString(R.string.sleep_q20_opt3), getString(R.string.sleep_q20_opt4)),
                                    null, null, 112),
                            new SleepQ(21, getString(R.string.sleep_q21_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q21_opt1), getString(R.string.sleep_q21_opt2),
                                            getString(R.string.sleep_q21_opt3), getString(R.string.sleep_q21_opt4),
                                            getString(R.string.sleep_q21_opt5)),
                                    null, null, 112),
                            new SleepQ(22, getString(R.string.sleep_q22_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q22_opt1), getString(R.string.sleep_q22_opt2),
                                            getString(R.string.sleep_q22_opt3), getString(R.string.sleep_q22_opt4)),
                                    null, null, 112),
                            new SleepQ(23, getString(R.string.sleep_q23_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q23_opt1), getString(R.string.sleep_q23_opt2),
                                            getString(R.string.sleep_q23_opt3), getString(R.string.sleep_q23_opt4),
                                            getString(R.string.sleep_q23_opt5)),
                                    null, null, 112),
                            new SleepQ(24, getString(R.string.sleep_q24_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_q24_opt1), getString(R.string.sleep_q24_opt2),
                                            getString(R.string.sleep_q24_opt3), getString(R.string.sleep_q24_opt4),
                                            getString(R.string.sleep_q24_opt5), getString(R.string.sleep_q24_opt6)),
                                    null, null, 112),
                            new SleepQ(25, getString(R.string.sleep_q25_title),
                                    CollectionsKt.listOf(getString(R.string.sleep_binary_opt1), getString(R.string.sleep_binary_opt2)),
                                    null, null, 120)
                    );

                    // Screen order is one header, then one card per question in list order, then
                    // the drug line.
                    TextView header = new TextView(this);
                    header.setText(getString(R.string.sleep_answers_title));
                    header.setTextColor(ContextCompat.getColor(this, R.color.base_color_text_dark));
                    header.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 16);
                    header.setTypeface(header.getTypeface(), android.graphics.Typeface.BOLD);
                    LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    headerLp.bottomMargin = dpToPx(8);
                    header.setLayoutParams(headerLp);
                    binding.containerQuestionnaire.addView(header);

                    for (SleepQ question : questions) {
                        // opt returns null for an absent key and JSONObject.NULL for an explicit
                        // JSON null; both leave the selection empty.
                        Object raw = answers.opt(String.valueOf(question.id));
                        Set selected = SetsKt.emptySet();
                        if (raw != null && !raw.equals(JSONObject.NULL)) {
                            // Two stored shapes are accepted: an object whose selections array
                            // holds chosen option indexes, and a bare array of those indexes; a
                            // number, a string or an object without selections leaves nothing
                            // selected.
                            if (raw instanceof JSONObject) {
                                JSONArray selections = ((JSONObject) raw).optJSONArray("selections");
                                if (selections != null) {
                                    List<Integer> picked = new ArrayList<>();
                                    // A non-integer entry makes getInt throw, which aborts the
                                    // rest of the sleep rendering, drug line included, and leaves
                                    // earlier cards in place.
                                    for (int i = 0; i < selections.length(); i++) picked.add(selections.getInt(i));
                                    // Converting to a set drops duplicates, so [1, 1] marks a
                                    // single option.
                                    selected = CollectionsKt.toSet(picked);
                                }
                            } else if (raw instanceof JSONArray) {
                                JSONArray arr = (JSONArray) raw;
                                List<Integer> picked = new ArrayList<>();
                                for (int i = 0; i < arr.length(); i++) picked.add(arr.getInt(i));
                                selected = CollectionsKt.toSet(picked);
                            }
                        }

                        LinearLayout card = new LinearLayout(this);
                        card.setOrientation(LinearLayout.VERTICAL);
                        card.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_card_border));
                        card.setPadding(dpToPx(14), dpToPx(10), dpToPx(14), dpToPx(10));
                        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        cardLp.bottomMargin = dpToPx(8);
                        card.setLayoutParams(cardLp);

                        TextView title = new TextView(this);
                        title.setText(question.text);
                        title.setTextColor(ContextCompat.getColor(this, R.color.base_color_text));
                        title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14);
                        title.setTypeface(title.getTypeface(), android.graphics.Typeface.BOLD);
                        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        titleLp.bottomMargin = dpToPx(6);
                        title.setLayoutParams(titleLp);
                        card.addView(title);

                        // index counts option positions from zero and is matched against the
                        // stored indexes, e.g. selections [0, 2] on a four-option question mark
                        // the first and third rows; indexes past the option count mark nothing.
                        int index = 0;
                        for (String option : question.options) {
                            boolean checked = selected.contains(index);
                            // The marker prefixes come from string resources, so selected and
                            // unselected rows can be told apart in any locale.
                            String prefix = checked ? getString(R.string.sleep_selected_prefix)
                                    : getString(R.string.sleep_unselected_prefix);
                            TextView optionView = new TextView(this);
                            optionView.setText(prefix + option);
                            optionView.setTextColor(ContextCompat.getColor(this, checked ? R.color.base_color_primary : R.color.base_color_text_light));
                            optionView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                            optionView.setTypeface(optionView.getTypeface(), checked ? 1 : 0);
                            LinearLayout.LayoutParams optionLp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            optionLp.bottomMargin = dpToPx(2);
                            optionView.setLayoutParams(optionLp);
                            card.addView(optionView);
                            index++;
                        }

                        // The sub-question needs both question.combined and an object-shaped
                        // answer. A bare array answer never shows the sub-title or sub-options.
                        if (question.combined && raw instanceof JSONObject) {
                            // An absent subScore reads as -1, which still shows the sub-title
                            // below but lists no sub-options.
                            int subScore = ((JSONObject) raw).optInt("subScore", -1);
                            TextView subTitle = new TextView(this);
                            // A combined question without subText still gets a title row, with
                            // empty text.
                            subTitle.setText(question.subText != null ? question.subText : "");
                            subTitle.setTextColor(ContextCompat.getColor(this, R.color.base_color_text_light));
                            subTitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                            LinearLayout.LayoutParams subTitleLp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            subTitleLp.topMargin = dpToPx(4);
                            subTitleLp.bottomMargin = dpToPx(2);
                            subTitle.setLayoutParams(subTitleLp);
                            card.addView(subTitle);
                            if (subScore >= 0 && question.subOptions != null) {
                                // subScore 1..3 对应子选项下标 0..2，其余不选中
                                Integer mapped = (Integer) MapsKt.mapOf(new kotlin.Pair(1, 0), new kotlin.Pair(2, 1),
                                        new kotlin.Pair(3, 2)).get(subScore);
                                // For example, subScore 2 maps to 1 and marks the second
                                // sub-option; -1 can never equal subPos, which starts at 0.
                                int subIndex = mapped != null ? mapped : -1;
                                int subPos = 0;
                                for (String subOption : question.subOptions) {
                                    boolean checked = subPos == subIndex;
                                    String prefix = checked ? getString(R.string.sleep_selected_prefix)
                                            : getString(R.string.sleep_unselected_prefix);
                                    // Sub-option rows get no layout params of their own, so the
                                    // vertical card gives them its defaults and they have no
                                    // bottom margin, unlike the main option rows.
                                    TextView subView = new TextView(this);
                                    subView.setText(prefix + subOption);
                                    subView.setTextColor(ContextCompat.getColor(this, checked ? R.color.base_color_primary : R.color.base_color_text_light));
                                    subView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                                    subView.setTypeface(subView.getTypeface(), checked ? 1 : 0);
                                    card.addView(subView);
                                    subPos++;
                                }
                            }
                        }
                        binding.containerQuestionnaire.addView(card);
                    }

                    // Added after all cards, so it appears even when no question has an answer, as
                    // long as nothing above threw.
                    TextView drugView = new TextView(this);
                    drugView.setText(getString(R.string.sleep_drug_taken,
                            drugTaken ? getString(R.string.sleep_yes) : getString(R.string.sleep_no)));
                    drugView.setTextColor(ContextCompat.getColor(this, R.color.base_color_text_light));
                    drugView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
                    LinearLayout.LayoutParams drugLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    drugLp.topMargin = dpToPx(8);
                    drugLp.bottomMargin = dpToPx(8);
                    drugView.setLayoutParams(drugLp);
                    binding.containerQuestionnaire.addView(drugView);
                } catch (Exception ignore) {}
                break;
            case "dizziness_self":
                try {
                    // Parsing first means malformed JSON adds no titles or fields.
                    JSONObject j = new JSONObject(answersJson);
                    // Each key falls back to an empty string, which the blank checks below treat
                    // as unanswered.
                    String side = j.optString("soundSpecific", "");
                    String onsetInfo = j.optString("onsetInfo", "");
                    String symptoms = j.optString("otherSymptoms", "");
                    String noiseLeft = j.optString("mainSymptoms", "");
                    String noiseRight = j.optString("otherTriggers", "");

                    // The titles are added unconditionally, so they appear even when every field
                    // below is blank; two calls in a row stack two titles of the same style.
                    addSectionTitle(this, getString(R.string.section_pain));
                    addSectionTitle(this, getString(R.string.pain_onset));
                    // Key-to-label pairs: onsetInfo shows as onset time, soundSpecific as pain
                    // location, otherSymptoms as symptoms, mainSymptoms as pain nature, and
                    // otherTriggers further down as the aggravating factor.
                    if (!StringsKt.isBlank(onsetInfo))
                        binding.containerQuestionnaire.addView(createFieldView(getString(R.string.field_onset_time), onsetInfo));
                    if (!StringsKt.isBlank(side))
                        binding.containerQuestionnaire.addView(createFieldView(getString(R.string.field_pain_location), side));
                    if (!StringsKt.isBlank(symptoms))
                        binding.containerQuestionnaire.addView(createFieldView(getString(R.string.field_symptoms), symptoms));
                    if (!StringsKt.isBlank(noiseLeft))
                        binding.containerQuestionnaire.addView(createFieldView(getString(R.string.field_pain_nature), noiseLeft));

                    // Second pair of stacked titles; the only field under them is the aggravating
                    // factor.
                    addSectionTitle(this, getString(R.string.pain_triggers));
                    addSectionTitle(this, getString(R.string.pain_aggravator));
                    if (!StringsKt.isBlank(noiseRight))
                        binding.containerQuestionnaire.addView(createFieldView(getString(R.string.field_aggravating_factor), noiseRight));
                } catch (Exception ignore) {}
                break;

        }
    }

    /**
     * Walks four fixed steps in order, writing a bold header for each and then one indented label
     * and value row per field key. The step list is built before parsing, so a parse failure still
     * builds it but adds no views.
     */
    public final void renderHearingForm(String answersJson) {
        // 听力问卷：4组（字段键, 标签）
        List<StepDef> steps = CollectionsKt.listOf(
                new StepDef(CollectionsKt.listOf(
                        new kotlin.Pair("noiseExposure", getString(R.string.sleep_q_noise_exposure)),
                        new kotlin.Pair("sleepDuration", getString(R.string.sleep_q_sleep_duration)),
                        new kotlin.Pair("workHours", getString(R.string.sleep_q_work_hours))
                ), getString(R.string.hearing_section_basic)),
                new StepDef(CollectionsKt.listOf(
                        new kotlin.Pair("triggers", getString(R.string.sleep_q_triggers)),
                        new kotlin.Pair("triggerNote", getString(R.string.sleep_q_trigger_note)),
                        new kotlin.Pair("side", getString(R.string.sleep_q_side)),
                        new kotlin.Pair("pitch", getString(R.string.sleep_q_pitch)),
                        new kotlin.Pair("course", getString(R.string.sleep_q_course)),
                        new kotlin.Pair("attackPattern", getString(R.string.sleep_q_attack_pattern)),
                        new kotlin.Pair("aggravatingFactors", getString(R.string.sleep_q_aggravating_factors)),
                        new kotlin.Pair("sleepDisorder", getString(R.string.sleep_q_sleep_disorder)),
                        new kotlin.Pair("moodDisorder", getString(R.string.sleep_q_mood_disorder)),
                        new kotlin.Pair("migraine", getString(R.string.sleep_q_migraine)),
                        new kotlin.Pair("earFullness", getString(R.string.sleep_q_ear_fullness))
                ), getString(R.string.hearing_section_tinnitus)),
                new StepDef(CollectionsKt.listOf(
                        new kotlin.Pair("ototoxicDrugs", getString(R.string.sleep_q_ototoxic_drugs)),
                        new kotlin.Pair("surgery", getString(R.string.sleep_q_surgery)),
                        new kotlin.Pair("smoking", getString(R.string.sleep_q_smoking)),
                        new kotlin.Pair("alcohol", getString(R.string.sleep_q_alcohol)),
                        new kotlin.Pair("headphoneHours", getString(R.string.sleep_q_headphone_hours)),
                        new kotlin.Pair("headphoneTypes", getString(R.string.sleep_q_headphone_types))
                ), getString(R.string.hearing_section_env)),
                new StepDef(CollectionsKt.listOf(
                        new kotlin.Pair("preScore", getString(R.string.tinnitus_pre_title)),
                        new kotlin.Pair("postScore", getString(R.string.tinnitus_post_title))
                ), getString(R.string.hearing_section_scores))
        );
        try {
            JSONObject answers = new JSONObject(answersJson);
            // Display strings are fetched once, before the loops, instead of once per field.
            String displayYes = getString(R.string.sleep_yes);
            String displayNo = getString(R.string.sleep_no);
            String displayNa = getString(R.string.hearing_na);
            String separator = getString(R.string.hearing_separator);
            for (StepDef step : steps) {
                // Each step header is added even if all of its fields are later skipped.
                TextView header = new TextView(this);
                header.setText(step.title);
                header.setTextColor(ContextCompat.getColor(this, R.color.base_color_text_dark));
                header.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 16);
                header.setTypeface(header.getTypeface(), android.graphics.Typeface.BOLD);
                LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                headerLp.topMargin = dpToPx(8);
                headerLp.bottomMargin = dpToPx(6);
                header.setLayoutParams(headerLp);
                binding.containerQuestionnaire.addView(header);
                for (kotlin.Pair field : (List<kotlin.Pair>) step.fields) {
                    String path = (String) field.getFirst();
                    String label = (String) field.getSecond();
                    String displayVal;
                    // A missing key shows the hearing_na text, so absent answers stay visible as a
                    // row instead of disappearing.
                    if (answers.has(path)) {
                        Object raw = answers.get(path);
                        if (raw instanceof JSONArray) {
                            JSONArray a = (JSONArray) raw;
                            // Arrays are joined in index order with the separator resource using
                            // optString; limit -1 turns truncation off. For ["a","b"] the value is
                            // a, the separator, then b. An empty array gives an empty string,
                            // which the blank check below skips.
                            displayVal = CollectionsKt.joinToString(RangesKt.until(0, a.length()), separator, "", "", -1, "...", index -> a.optString(index));
                        } else if (raw instanceof Boolean) {
                            // Booleans show the yes or no strings; numbers and strings fall
                            // through to toString, e.g. 7 shows as 7.
                            displayVal = (Boolean) raw ? displayYes : displayNo;
                        } else {
                            // An explicit JSON null reaches this branch and becomes the text null,
                            // which the check below drops.
                            displayVal = raw.toString();
                        }
                    } else {
                        displayVal = displayNa;
                    }
                    // Skips blank values and the literal text null, so a field answered with an
                    // empty string or JSON null leaves no row under its header.
                    if (StringsKt.isBlank(displayVal) || displayVal.equals("null")) continue;
                    TextView tv = new TextView(this);
                    // Same format, color, size and margins as createFieldView, built inline here.
                    tv.setText(getString(R.string.field_label_value, label, displayVal));
                    tv.setTextColor(ContextCompat.getColor(this, R.color.base_color_text));
                    tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.bottomMargin = dpToPx(4);
                    lp.setMarginStart(dpToPx(12));
                    tv.setLayoutParams(lp);
                    binding.containerQuestionnaire.addView(tv);
                }
            }
        } catch (Exception ignore) {}
    }
}

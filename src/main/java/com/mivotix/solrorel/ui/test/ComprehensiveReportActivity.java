/*
 * Shows saved self-test results and hearing test records together as one list of cards, and lets
 * the user select several of them for deletion. onCreate inflates the layout, wires the back,
 * select-all and delete-selected buttons, and starts ComprehensiveReportLoader in the activity's
 * lifecycle scope. renderRecords rebuilds the whole list from `records` on each call. It shows
 * either the empty text or the batch bar, writes a stats line, and builds one card per item: an
 * optional checkbox, a title and time, a profile name, a summary and a delete label. Selection
 * state lives in two id sets, one per record kind; they set the checkbox states and the selected
 * count.
 */
package com.mivotix.solrorel.ui.test;

import app.entertainment.listeners.ClickDispatcher;

import playback.PlaybackCheckListener;

import app.test.ui.HearingTest;
import app.test.ui.SelfTestResultItem;
import app.test.ui.ReportItem;
import app.test.ui.ReportActionClickListener;
import app.test.ui.ReportLongClickListener;
import app.test.ui.ComprehensiveReportLoader;

import app.test.ui.HearingTestRecord;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ActivityComprehensiveReportBinding;
import com.mivotix.solrorel.ui.test.report.TestResultEntity;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import app.core2.AppPrefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ComprehensiveReportActivity extends AppCompatActivity {
    public static final int $stable = 0;

    /**
     * Assigned once in onCreate. Every read checks for null and throws
     * UninitializedPropertyAccessException naming "binding", so calling renderRecords before
     * onCreate fails with that error rather than a plain NullPointerException.
     */
    public ActivityComprehensiveReportBinding binding;

    /**
     * Declared as Object but always read as a List of ReportItem in renderRecords. Its emptiness
     * picks the empty or filled layout, its size goes into the stats line, and each element
     * becomes one card in list order.
     */
    public Object records;

    public List filteredRecords;

    public List filteredItems;

    /**
     * Ids of self-test entities currently selected. Hearing ids are kept in their own set, so an
     * id is only ever matched against rows of its own kind. Being sets, selecting the same id
     * twice counts once in the selected total.
     */
    public final LinkedHashSet<Long> selectedSelfTestIds;

    public final LinkedHashSet<Long> selectedHearingIds;
    /**
     * When true, renderRecords puts a checkbox at the start of each card. It does not affect the
     * selected count, which is computed from the two sets either way.
     */
    public boolean selectionMode;

    // What the loader read, kind by kind (ComprehensiveReportLoader); select-all counts them.
    public List<TestResultEntity> testResults = CollectionsKt.emptyList();

    public List<HearingTestRecord> hearingTestRecords = CollectionsKt.emptyList();

    // Read, and not otherwise used, by the click helpers.
    public static final int REQUEST_CODE = 0;

    /**
     * All three list fields start as the same immutable empty list. A render before loading
     * therefore shows the empty state instead of failing on null.
     */
    public ComprehensiveReportActivity() {
        List emptyCollections = CollectionsKt.emptyList();
        this.records = emptyCollections;
        this.filteredRecords = emptyCollections;
        this.filteredItems = emptyCollections;
        this.selectedSelfTestIds = new LinkedHashSet<>();
        this.selectedHearingIds = new LinkedHashSet<>();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is wrapped by AppPrefs.wrapContextWithLocale before the superclass
        // receives it, so every getString in this activity resolves through the wrapped context.
        // checkNotNull throws if a null context is passed in.
        List languages = AppPrefs.SUPPORTED_LANGUAGES;
        Intrinsics.checkNotNull(newBase);
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComprehensiveReportBinding inflate = ActivityComprehensiveReportBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(inflate.getRoot());
        ActivityComprehensiveReportBinding activityComprehensiveReportBinding = this.binding;
        if (activityComprehensiveReportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The three buttons share the ReportActionClickListener type and differ only by the second
        // argument: 0 for back, 1 for select all, 2 for delete selected.
        activityComprehensiveReportBinding.ivBack.setOnClickListener(new ReportActionClickListener(this, 0));
        ActivityComprehensiveReportBinding activityComprehensiveReportBinding2 = this.binding;
        if (activityComprehensiveReportBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityComprehensiveReportBinding2.btnSelectAll.setOnClickListener(new ReportActionClickListener(this, 1));
        ActivityComprehensiveReportBinding activityComprehensiveReportBinding3 = this.binding;
        if (activityComprehensiveReportBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityComprehensiveReportBinding3.btnDeleteSelected.setOnClickListener(new ReportActionClickListener(this, 2));
        // Loading runs in a coroutine bound to the activity's lifecycle scope, so it is cancelled
        // when the activity is destroyed. Until then `records` stays the empty list set in the
        // constructor.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ComprehensiveReportLoader(this, null));
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and truncating. For example, 16
     * at density 2.75 gives 44, and 14 gives 38.5, which truncates to 38.
     */
    public final int dpToPx(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public final void renderRecords() {
        ActivityComprehensiveReportBinding activityComprehensiveReportBinding = this.binding;
        if (activityComprehensiveReportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The container is cleared first because every call rebuilds all cards; without this,
        // repeated renders would stack duplicate rows.
        activityComprehensiveReportBinding.containerRecords.removeAllViews();
        ActivityComprehensiveReportBinding activityComprehensiveReportBinding2 = this.binding;
        if (activityComprehensiveReportBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 0 is VISIBLE and 8 is GONE. The empty message shows exactly when there are no records,
        // and the batch action bar shows in the opposite case.
        activityComprehensiveReportBinding2.tvEmpty.setVisibility(((List) this.records).isEmpty() ? 0 : 8);
        ActivityComprehensiveReportBinding activityComprehensiveReportBinding3 = this.binding;
        if (activityComprehensiveReportBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityComprehensiveReportBinding3.llBatchActions.setVisibility(((List) this.records).isEmpty() ? 8 : 0);
        // With no records, the stats line is blanked and the method returns early. The selected
        // count and the delete button's enabled state at the end are then left as they were.
        if (((List) this.records).isEmpty()) {
            ActivityComprehensiveReportBinding activityComprehensiveReportBinding4 = this.binding;
            if (activityComprehensiveReportBinding4 != null) {
                activityComprehensiveReportBinding4.tvStats.setText("");
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The stats line combines the record count with the day of the first record in list order,
        // formatted as yyyy-MM-dd.
        ReportItem firstItem = (ReportItem) CollectionsKt.first((List) this.records);
        ActivityComprehensiveReportBinding activityComprehensiveReportBinding5 = this.binding;
        if (activityComprehensiveReportBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityComprehensiveReportBinding5.tvStats.setText(getString(R.string.report_stats, Integer.valueOf(((List) this.records).size()), simpleDateFormat.format(new Date(firstItem.getCreatedAt()))));
        for (Object record : (List) this.records) {
            final ReportItem reportItem = (ReportItem) record;
            ActivityComprehensiveReportBinding activityComprehensiveReportBinding6 = this.binding;
            if (activityComprehensiveReportBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewGroup linearLayout = activityComprehensiveReportBinding6.containerRecords;
            // Builds one card: a horizontal row (orientation 0) centred vertically (gravity 16),
            // padded 16 dp by 14 dp, full width (-1) and wrapped height (-2), with 10 dp below it.
            final LinearLayout linearLayout2 = new LinearLayout(this);
            linearLayout2.setOrientation(0);
            linearLayout2.setGravity(16);
            linearLayout2.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
            linearLayout2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_assessment_subtest_card));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.bottomMargin = dpToPx(10);
            linearLayout2.setLayoutParams(layoutParams);
            if (this.selectionMode) {
                boolean checked;
                // A row's checkbox is ticked when its id is in the set for its kind: the entity id
                // for self-test items, the record id for hearing tests.
                if (reportItem instanceof SelfTestResultItem) {
                    checked = this.selectedSelfTestIds.contains(((SelfTestResultItem) reportItem).entity.getId());
                } else {
                    // Only the two known ReportItem kinds are handled; any other kind throws
                    // NoWhenBranchMatchedException and stops the render.
                    if (!(reportItem instanceof HearingTest)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    checked = this.selectedHearingIds.contains(((HearingTest) reportItem).record.id);
                }
                final CheckBox checkBox = new CheckBox(this);
                checkBox.setChecked(checked);
                // The change listener receives this card's item and the activity, with 2 as its
                // first argument.
                checkBox.setOnCheckedChangeListener(new PlaybackCheckListener(2, reportItem, this));
                ViewGroup.MarginLayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                layoutParams2.setMarginEnd(dpToPx(12));
                checkBox.setLayoutParams(layoutParams2);
                linearLayout2.addView(checkBox);
            }
            // A vertical column with width 0 and weight 1 takes all the width left between the
            // optional checkbox and the delete label.
            final LinearLayout linearLayout3 = new LinearLayout(this);
            linearLayout3.setOrientation(1);
            linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            final TextView textView = new TextView(this);
            // The title line is the test type name, two spaces, and the creation time formatted to
            // the minute. Text size unit 2 is sp, and typeface style 1 is bold.
            textView.setText(reportItem.getTestTypeName() + "  " + simpleDateFormat2.format(new Date(reportItem.getCreatedAt())));
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
            textView.setTextSize(2, 16.0f);
            textView.setTypeface(textView.getTypeface(), 1);
            linearLayout3.addView(textView);
            final TextView textView2 = new TextView(this);
            String profileName;
            // A profile name that is empty or only whitespace is replaced with the localized
            // "unknown" string.
            if (!StringsKt.isBlank(reportItem.getProfileName())) {
                profileName = reportItem.getProfileName();
            } else {
                profileName = getString(R.string.unknown);
                Intrinsics.checkNotNullExpressionValue(profileName, "getString(...)");
            }
            textView2.setText(profileName);
            textView2.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
            textView2.setTextSize(2, 13.0f);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams3.topMargin = dpToPx(4);
            textView2.setLayoutParams(layoutParams3);
            linearLayout3.addView(textView2);
            String levelText;
            // Each branch that produces a summary sets levelText and leaves this block with `break
            // summary`. Every other path lands on the empty-string assignment below: blank JSON,
            // an unknown test type, missing fields, or an exception.
            summary: {
                if (reportItem instanceof SelfTestResultItem) {
                    TestResultEntity entity = ((SelfTestResultItem) reportItem).entity;
                    noSummary: {
                        if (!StringsKt.isBlank(entity.getResultJson())) {
                            try {
                                // Malformed JSON makes the JSONObject constructor throw. The catch
                                // below absorbs that, so the card simply has no summary line.
                                JSONObject jSONObject = new JSONObject(entity.getResultJson());
                                switch (entity.getTestType()) {
                                    // Both preScore and postScore must be non-blank. If either is
                                    // missing or blank, the card shows no summary.
                                    case "hearing_self": {
                                        String optString3 = jSONObject.optString("preScore", "");
                                        String optString4 = jSONObject.optString("postScore", "");
                                        Intrinsics.checkNotNull(optString3);
                                        if (!StringsKt.isBlank(optString3)) {
                                            Intrinsics.checkNotNull(optString4);
                                            if (!StringsKt.isBlank(optString4)) {
                                                levelText = getString(R.string.hearing_filter_summary, optString3, optString4);
                                                break summary;
                                            }
                                        }
                                        break noSummary;
                                    }
                                    // For emotion and heart, the switch exits normally and control
                                    // reaches the generic levelText and standardScore handling
                                    // after it.
                                    case "emotion":
                                        break;
                                    case "heart":
                                        break;
                                    // Each non-blank level becomes one localized part; either
                                    // level may be missing on its own.
                                    case "sleep": {
                                        String sleepLevel = jSONObject.optString("sleepLevel", "");
                                        String emotionLevel = jSONObject.optString("emotionLevel", "");
                                        ArrayList parts = new ArrayList<>();
                                        Intrinsics.checkNotNull(sleepLevel);
                                        if (!StringsKt.isBlank(sleepLevel)) {
                                            String part = getString(R.string.report_summary_sleep, sleepLevel);
                                            Intrinsics.checkNotNullExpressionValue(part, "getString(...)");
                                            parts.add(part);
                                        }
                                        Intrinsics.checkNotNull(emotionLevel);
                                        if (!StringsKt.isBlank(emotionLevel)) {
                                            String part = getString(R.string.report_summary_emotion, emotionLevel);
                                            Intrinsics.checkNotNullExpressionValue(part, "getString(...)");
                                            parts.add(part);
                                        }
                                        // Joins the parts with "  |  " and no limit. Two parts
                                        // give "A  |  B", one part stands alone, and none gives
                                        // "", in which case no summary line is added.
                                        levelText = CollectionsKt.joinToString(parts, "  |  ", "", "", -1, "...", null);
                                        break summary;
                                    }
                                    // Only the level is required; symptomCount is passed into the
                                    // template even when it is empty.
                                    case "dizziness_self": {
                                        String optString = jSONObject.optString("level", "");
                                        String optString2 = jSONObject.optString("symptomCount", "");
                                        Intrinsics.checkNotNull(optString);
                                        if (!StringsKt.isBlank(optString)) {
                                            levelText = getString(R.string.dizziness_filter_summary, optString, optString2);
                                            break summary;
                                        }
                                        break noSummary;
                                    }
                                    default:
                                        break noSummary;
                                }
                                // Scored tests: prefer the stored level text, else the standard score
                                levelText = jSONObject.optString("levelText", "");
                                // -1 is the default when standardScore is absent or not a number,
                                // and it fails the >= 0 test below. For example, an empty
                                // levelText with standardScore 42 formats 42 into the score
                                // template, while 0 still counts as a valid score.
                                int optInt = jSONObject.optInt("standardScore", -1);
                                Intrinsics.checkNotNull(levelText);
                                if (!StringsKt.isBlank(levelText)) {
                                    break summary;
                                }
                                if (optInt >= 0) {
                                    levelText = getString(R.string.asd_score_template, Integer.valueOf(optInt));
                                    break summary;
                                }
                            } catch (Exception unused) {
                            }
                        }
                    }
                    // Reached on every path that produced no summary.
                    levelText = "";
                } else {
                    if (!(reportItem instanceof HearingTest)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Hearing tests carry a ready-made summary string and need no JSON parsing.
                    levelText = ((HearingTest) reportItem).summary;
                }
            }
            // The summary line is added only when non-blank, shown in the primary colour, bold, at
            // 13 sp.
            if (!StringsKt.isBlank(levelText)) {
                TextView textView3 = new TextView(this);
                textView3.setText(levelText);
                textView3.setTextColor(ContextCompat.getColor(this, R.color.primary));
                textView3.setTextSize(2, 13.0f);
                textView3.setTypeface(textView3.getTypeface(), 1);
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams4.topMargin = dpToPx(4);
                textView3.setLayoutParams(layoutParams4);
                linearLayout3.addView(textView3);
            }
            linearLayout2.addView(linearLayout3);
            TextView textView4 = new TextView(this);
            textView4.setText(getString(R.string.comprehensive_test_delete));
            textView4.setTextColor(ContextCompat.getColor(this, R.color.button_danger));
            textView4.setTextSize(2, 14.0f);
            // The delete label's listener holds both the activity and this card's item, so it acts
            // on this one record.
            textView4.setOnClickListener(new ClickDispatcher(11, this, reportItem));
            ViewGroup.MarginLayoutParams layoutParams5 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams5.setMarginStart(dpToPx(8));
            textView4.setLayoutParams(layoutParams5);
            linearLayout2.addView(textView4);
            // The long-click listener receives only the activity and is given no item.
            linearLayout2.setOnLongClickListener(new ReportLongClickListener(this));
            linearLayout.addView(linearLayout2);
        }
        // The selected total adds both sets and drives the counter text, and the delete button is
        // enabled only when it is above zero. For example, two selected self-tests and one hearing
        // record give 3.
        int size = this.selectedHearingIds.size() + this.selectedSelfTestIds.size();
        ActivityComprehensiveReportBinding activityComprehensiveReportBinding7 = this.binding;
        if (activityComprehensiveReportBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityComprehensiveReportBinding7.tvSelectedCount.setText(getString(R.string.report_selected_count, Integer.valueOf(size)));
        ActivityComprehensiveReportBinding activityComprehensiveReportBinding8 = this.binding;
        if (activityComprehensiveReportBinding8 != null) {
            activityComprehensiveReportBinding8.btnDeleteSelected.setEnabled(size > 0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}

/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor captures an
 * integer kind and two objects, and onClick casts target and argument to the types that kind
 * expects, then performs that screen's action. Most branches start an activity with intent extras,
 * call a method on the captured activity or fragment, or dismiss a dialog and then run a callback.
 * Any kind outside 0 to 18 falls to the default branch, which closes the player dialog. The casts
 * are checked only when the view is tapped, so a listener built with mismatched objects fails with
 * ClassCastException at click time, not at construction.
 */
package app.entertainment.listeners;

import app.test.ui.HearingTest;
import app.test.ui.HearingTestRecord;
import app.test.ui.ReportItem;
import app.test.ui.SelfTestResultItem;
import app.home.card.DailyRecord;
import app.ui.search.FaqItem;
import app.ui.search.ViewActionRunner;
import app.billing.Plan;
import app.audio.SchemeItem;
import app.core.EditDialogListener;
import playback.PlaybackRecord;
import playback.PlaybackRecordAdapter;
import playback.RecordSelectionAction;
import zone.audio.download.AudioItem;
import usb.DeviceInfo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.mivotix.solrorel.ui.acoustic.AcousticActivity;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.solrorel.ui.acoustic.ZoneDetailActivity;
import com.mivotix.solrorel.ui.entertainment.EntertainmentCenterActivity;
import com.mivotix.solrorel.ui.entertainment.MusicInteractionActivity;
import com.mivotix.solrorel.ui.home.DailyRecordActivity;
import com.mivotix.solrorel.ui.info.CustomerServiceActivity;
import com.mivotix.solrorel.ui.info.HelpCenterActivity;
import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import com.mivotix.solrorel.ui.profile.ProfileFragment;
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;
import com.mivotix.solrorel.ui.test.ComprehensiveReportActivity;
import com.mivotix.solrorel.ui.test.HearingReportActivity;
import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;
import com.mivotix.solrorel.ui.test.TestResultDetailActivity;
import com.mivotix.solrorel.ui.test.report.TestResultEntity;
import com.mivotix.solrorel.utils.TrialManager;
import com.mivotix.tvns.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

/**
 * Shared click listener; {@code kind} selects which screen's action runs with
 * the captured {@code target} and {@code argument}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 18 have their own case and every other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * Together with argument, holds whatever the chosen branch casts to; which is which differs
     * per kind (for kind 18 the zone item is the target and the activity is the argument).
     */
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Reads the three fields into locals and runs exactly one branch; every branch returns, so no
     * case falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:

                Context context = (EntertainmentCenterActivity) target;
                GameRecommendation rec = (GameRecommendation) argument;
                int defaultValue = EntertainmentCenterActivity.DEFAULT_VALUE;
                // Candidate links in order: TapTap, each app market, then the web page.
                ArrayList<String> links = new ArrayList<>(10);
                // Always the first candidate, built from taptapAppId, so it is tried before any
                // market or web link.
                links.add("taptap://taptap.com/app?app_id=" + rec.taptapAppId + "&source=outer");
                Iterator it = rec.marketPackages.iterator();
                while (it.hasNext()) {
                    links.add("market://details?id=" + ((String) it.next()));
                }
                // The plain web link is the last fallback, tried only after every other candidate
                // failed.
                links.add(rec.url);
                ArrayList<String> candidates = links;
                if (candidates == null || !candidates.isEmpty()) {
                    java.util.ListIterator<String> linkIterator = candidates.listIterator(0);
                    // Open the first link that some installed app can handle.
                    while (linkIterator.hasNext()) {
                        String link = (String) linkIterator.next();
                        try {
                            // startActivity throws ActivityNotFoundException when no installed app
                            // handles the URI; the catch swallows it so the loop moves on to the
                            // next candidate, and the first success returns at once.
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                            return;
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                }
                // Reached only when every candidate threw, or the list was empty; a duration of 0
                // is Toast.LENGTH_SHORT.
                Toast.makeText(context, R.string.game_link_open_failed, 0).show();
                return;
            case 1:

                Function1 callback = (Function1) target;
                TextView textView = (TextView) argument;
                int startIndex = MusicInteractionActivity.INITIAL_INDEX;
                // Hands the clicked TextView to the captured callback; the branch itself does
                // nothing else.
                callback.invoke(textView);
                return;
            case 2:

                AppCompatDialog alertDialog = (AlertDialog) target;
                Function0 onConfirm = (Function0) argument;
                int dialogStartIndex = MusicInteractionActivity.INITIAL_INDEX;
                // The dialog is dismissed before the confirm callback runs, so the callback sees
                // it already closed.
                alertDialog.dismiss();
                onConfirm.invoke();
                return;
            case 3:

                PlaybackRecordAdapter vh = (PlaybackRecordAdapter) target;
                PlaybackRecord playbackRecord = (PlaybackRecord) argument;
                RecordSelectionAction recordSelectionAction = vh.onRecordClick;
                // With no onRecordClick set on the adapter, the click is silently ignored.
                if (recordSelectionAction != null) {
                    recordSelectionAction.invoke(playbackRecord);
                    return;
                }
                return;
            case 4:

                DailyRecordActivity dailyRecordActivity = (DailyRecordActivity) target;
                DailyRecord dailyRecord = (DailyRecord) argument;
                int recordIndex = DailyRecordActivity.initialIndex;
                // Only the record's date is passed on; the activity reloads by date rather than
                // from the record object.
                dailyRecordActivity.loadRecord(dailyRecord.date);
                return;
            case 5:

                CustomerServiceActivity customerServiceActivity = (CustomerServiceActivity) target;
                String message = (String) argument;
                int serviceCode = CustomerServiceActivity.defaultCode;
                // Throws NullPointerException if the captured message is null, before sendMessage
                // is called.
                Intrinsics.checkNotNull(message);
                customerServiceActivity.sendMessage(message);
                return;
            case 6:

                HelpCenterActivity helpCenterActivity = (HelpCenterActivity) target;
                FaqItem faqItem = (FaqItem) argument;
                int helpValue = HelpCenterActivity.initialValue;
                int categoryIndex = faqItem.categoryIndex;
                // The search field is a late-initialised property; reading it before it is set
                // throws UninitializedPropertyAccessException instead of returning null.
                TextView textView2 = helpCenterActivity.etSearch;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etSearch");
                    throw null;
                }
                // Clearing the search text first leaves the chosen category, not a filtered
                // search, on screen when showCategory runs.
                textView2.setText("");
                helpCenterActivity.showCategory(categoryIndex);
                View view2 = helpCenterActivity.scrollView;
                if (view2 != null) {
                    // Posting queues the ViewActionRunner on the scroll view's message queue, so
                    // it runs after showCategory's changes have been handled rather than inside
                    // this click.
                    view2.post(new ViewActionRunner(categoryIndex, 0, helpCenterActivity));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
            case 7:

                MemberCenterActivity memberCenterActivity = (MemberCenterActivity) target;
                Plan plan = (Plan) argument;
                int memberCode = MemberCenterActivity.defaultCode;
                // Passes the tapped plan to the activity unchanged; any selection state lives
                // there.
                memberCenterActivity.selectPlan(plan);
                return;
            case 8:

                // The fragment and context are forwarded together with the clicked view to a
                // static helper.
                ProfileFragment.openMemberCenter((ProfileFragment) target, (Context) argument, view);
                return;
            case 9:

                Context context2 = (SchemeDownloadActivity) target;
                SchemeItem schemeItem = (SchemeItem) argument;
                // Opens the zone's audio download screen; the zone id extra carries the scheme's
                // folderName, and the same extra keys are used again by kind 18.
                Intent intent = new Intent(context2, ZoneAudioDownloadActivity.class);
                intent.putExtra("extra_zone_id", schemeItem.folderName);
                intent.putExtra("extra_zone_name", schemeItem.title);
                context2.startActivity(intent);
                return;
            case 10:

                ZoneAudioDownloadActivity zoneAudioDownloadActivity = (ZoneAudioDownloadActivity) target;
                AudioItem audioItem = (AudioItem) argument;
                kotlin.Lazy tag = ZoneAudioDownloadActivity.lazyHelper;
                // Delegates the download of the tapped item to the activity.
                zoneAudioDownloadActivity.downloadAudio(audioItem);
                return;
            case 11:

                ComprehensiveReportActivity comprehensiveReportActivity = (ComprehensiveReportActivity) target;
                ReportItem reportItem = (ReportItem) argument;
                // While the report screen is in selection mode the tap does nothing here; only
                // outside it does a detail screen open.
                if (!comprehensiveReportActivity.selectionMode) {
                    if (reportItem instanceof SelfTestResultItem) {
                        Intent intent2 = new Intent(comprehensiveReportActivity, TestResultDetailActivity.class);
                        // Self-test results open their detail screen by the entity's id alone.
                        intent2.putExtra("record_id", ((SelfTestResultItem) reportItem).entity.getId());
                        comprehensiveReportActivity.startActivity(intent2);
                        return;
                    }
                    // Any report item that is neither a self-test result nor a hearing test ends
                    // in NoWhenBranchMatchedException.
                    if (!(reportItem instanceof HearingTest)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Intent intent3 = new Intent(comprehensiveReportActivity, HearingReportActivity.class);
                    HearingTestRecord hearingTestRecord = ((HearingTest) reportItem).record;
                    intent3.putExtra("extra_name", hearingTestRecord.name);
                    // The left and right threshold lists are copied into new ArrayLists because
                    // putIntegerArrayListExtra accepts only ArrayList.
                    intent3.putIntegerArrayListExtra("extra_left_values", new ArrayList<>(hearingTestRecord.leftValues));
                    intent3.putIntegerArrayListExtra("extra_right_values", new ArrayList<>(hearingTestRecord.rightValues));
                    comprehensiveReportActivity.startActivity(intent3);
                    return;
                }
                return;
            case 12:

                Dialog dialog = (Dialog) target;
                Function0 action = (Function0) argument;
                dialog.dismiss();
                action.invoke();
                return;
            case 13:

                ((ConstraintLayout) target).removeView(((HearingTestProcessActivity) argument).contentLayout);
                ((HearingTestProcessActivity) argument).contentLayout = null;
                return;
            case 14:

                AppCompatDialog exitDialog = (AlertDialog) target;
                HearingTestProcessActivity hearingTestProcessActivity = (HearingTestProcessActivity) argument;
                int testState = HearingTestProcessActivity.initialState;
                exitDialog.dismiss();
                // A tone still playing is stopped before finish, so leaving the test does not
                // leave sound running.
                if (hearingTestProcessActivity.isPlaying()) {
                    hearingTestProcessActivity.stopTone();
                }
                hearingTestProcessActivity.finish();
                return;
            case 15:

                TestResultDetailActivity testResultDetailActivity = (TestResultDetailActivity) target;
                TestResultEntity testResultEntity = (TestResultEntity) argument;
                int detailIndex = TestResultDetailActivity.INDEX_START;
                // Builds a delete confirmation whose message includes the result's test type name.
                AlertDialog.Builder builder = new AlertDialog.Builder(testResultDetailActivity);
                builder.setTitle(testResultDetailActivity.getString(R.string.test_result_delete_title));
                builder.setMessage(testResultDetailActivity.getString(R.string.test_result_delete_message, testResultEntity.getTestTypeName()));
                // The positive button hands the activity and the entity to EditDialogListener with
                // mode 3, which handles the confirmed action.
                builder.setPositiveButton(testResultDetailActivity.getString(R.string.test_result_delete_confirm), new EditDialogListener(testResultDetailActivity, testResultEntity, 3));
                // A null listener on the negative button leaves only AlertDialog's own dismissal
                // on cancel.
                builder.setNegativeButton(testResultDetailActivity.getString(R.string.test_result_delete_cancel), null);
                builder.show();
                return;
            case 16:

                // Forwards the fragment, the device info and the clicked view to a static helper
                // for connecting the device.
                HomeFragment.bridgeDeviceConnect((HomeFragment) target, (DeviceInfo) argument, view);
                return;
            case 17:

                // The action of a Snackbar: runs the listener, then dismisses the bar
                ((View.OnClickListener) argument).onClick(view);
                ((Snackbar) target).dismiss();
                return;
            case 18:

                SchemeItem zoneItem = (SchemeItem) target;
                Context context3 = (AcousticActivity) argument;
                TrialManager trialManager = TrialManager.INSTANCE;
                // Outside a trial every zone opens; during a trial only zones the TrialManager
                // reports as available by folderName open, and the rest show a toast.
                if (!trialManager.isTrial() || trialManager.isZoneAvailableInTrial(zoneItem.folderName)) {
                    Intent intent4 = new Intent(context3, ZoneDetailActivity.class);
                    intent4.putExtra("extra_zone_id", zoneItem.folderName);
                    intent4.putExtra("extra_zone_name", zoneItem.title);
                    // Unlike kind 9, the emoji is sent as a third extra for the detail screen.
                    intent4.putExtra("extra_zone_emoji", zoneItem.emoji);
                    context3.startActivity(intent4);
                    return;
                }
                Toast.makeText(context3, R.string.zone_trial_unavailable, 0).show();
                return;
            default:

                PlayerActivity playerActivity = (PlayerActivity) target;
                Dialog dialog2 = (Dialog) argument;
                // The flag is cleared before dismissing, so onDialogDismissed already sees no
                // dialog showing.
                playerActivity.showingDialog = false;
                dialog2.dismiss();
                playerActivity.onDialogDismissed();
                return;
        }
    }
}

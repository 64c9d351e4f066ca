/*
 * Coroutine body that clears selections after items were removed. It takes both the toRemove set
 * and each string in keys out of the activity's selectedIds, refreshes the list and updates the
 * selection bar. It then shows a short toast with a count. The count lives in an IntRef shared
 * with the caller, so it is read when this body runs, not when it is created.
 */
package zone.audio.download;

import android.widget.Toast;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.IntRef;
import kotlinx.coroutines.CoroutineScope;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.Unit;
import kotlin.ResultKt;

public final class RemoveSelectedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZoneAudioDownloadActivity activity;
    /**
     * Strings also dropped from selectedIds one by one; entries that are not selected are ignored.
     */
    public final Set keys;
    /**
     * Mutable holder of the number shown in the toast; create passes the same holder on, so every
     * copy reads one shared count.
     */
    public final IntRef result;
    public final Set toRemove;

    public RemoveSelectedAction(ZoneAudioDownloadActivity zoneAudioDownloadActivity, Set toRemove, Set keys, IntRef count, Continuation continuation) {
        super(2, continuation);
        this.activity = zoneAudioDownloadActivity;
        this.toRemove = toRemove;
        this.keys = keys;
        this.result = count;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RemoveSelectedAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RemoveSelectedAction(this.activity, this.toRemove, this.keys, this.result, continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultKt.throwOnFailure(outcome);
        ZoneAudioDownloadActivity zoneAudioDownloadActivity = this.activity;
        Set set = zoneAudioDownloadActivity.selectedIds;
        // Both this and the loop below only remove, so overlap between the two sets, or entries
        // that are not selected, change nothing.
        set.removeAll((Collection) this.toRemove);
        Iterator it = ((Set) this.keys).iterator();
        while (it.hasNext()) {
            set.remove((String) it.next());
        }
        // Passes null rather than a single file, unlike the per-item bodies.
        zoneAudioDownloadActivity.refreshAudioItem(null);
        zoneAudioDownloadActivity.updateSelectionBar();
        Object[] formatArgs = new Object[1];
        // A count of 4 in the holder at this point, for example, becomes the format argument 4.
        formatArgs[0] = new Integer(this.result.element);
        Toast.makeText(zoneAudioDownloadActivity, zoneAudioDownloadActivity.getString(R.string.already_delete_many, formatArgs), 0).show();
        return Unit.INSTANCE;
    }
}

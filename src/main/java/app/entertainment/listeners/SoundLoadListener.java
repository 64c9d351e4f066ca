/*
 * Receives SoundPool load-complete events and updates the target chosen by kind: 0 for
 * SliceSoundBank, 1 for SoundBank, and any other value for SoundEffectPlayer. A status of 0 means
 * success. The target must match its kind, or the cast fails.
 */
package app.entertainment.listeners;

import android.media.SoundPool;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final int kind;

    public final Object target;

    public SoundLoadListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        switch (this.kind) {
            case 0:
                SliceSoundBank sliceSoundBank = (SliceSoundBank) this.target;
                // On failure nothing is recorded, so queued plays for that id stay queued.
                if (status == 0) {
                    sliceSoundBank.loadedIds.add(Integer.valueOf(sampleId));
                    Iterator<PendingSound> pendingIterator = sliceSoundBank.pendingSounds.iterator();
                    // Every queued entry for this id plays and is removed.
                    while (pendingIterator.hasNext()) {
                        PendingSound pending = pendingIterator.next();
                        if (pending.soundId == sampleId) {
                            sliceSoundBank.pool.play(pending.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                            pendingIterator.remove();
                        }
                    }
                    break;
                }
                break;
            case 1:
                SoundBank soundBank = (SoundBank) this.target;
                // Readiness is stored even for failures, and the waiting callbacks run either way.
                // Removing the list first makes each callback run once.
                soundBank.readyFlags.put(Integer.valueOf(sampleId), Boolean.valueOf(status == 0));
                List waitingCallbacks = (List) soundBank.pendingCallbacks.remove(Integer.valueOf(sampleId));
                if (waitingCallbacks != null) {
                    Iterator callbackIterator = waitingCallbacks.iterator();
                    while (callbackIterator.hasNext()) {
                        ((Function1) callbackIterator.next()).invoke(sampleId);
                    }
                    break;
                }
                break;
            default:
                SoundEffectPlayer soundEffectPlayer = (SoundEffectPlayer) this.target;
                // Events for other ids are ignored.
                if (status == 0 && sampleId == soundEffectPlayer.soundId) {
                    soundEffectPlayer.loaded = true;
                    break;
                }
                break;
        }
    }
}

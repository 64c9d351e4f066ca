/*
 * Loads one knock sound into a SoundPool that allows up to 16 streams at once, and keeps the pool,
 * its sound id and a loaded flag for callers that play it.
 */
package app.entertainment.listeners;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class SoundEffectPlayer {

    public boolean loaded;
    public final SoundPool pool;
    public final int soundId;

    public SoundEffectPlayer(Context context) {
        SoundPool soundPool = new SoundPool.Builder().setMaxStreams(16).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(4).build()).build();
        Intrinsics.checkNotNullExpressionValue(soundPool, "build(...)");
        this.pool = soundPool;
        // The load-complete listener is registered before load() so the completion callback cannot
        // be missed.
        this.pool.setOnLoadCompleteListener(new SoundLoadListener(2, this));
        this.soundId = this.pool.load(context, (int)R.raw.muyu_knock, 1);
    }
}

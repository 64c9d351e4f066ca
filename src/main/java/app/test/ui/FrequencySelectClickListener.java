/*
 * Handles a tap on one frequency item in the hearing test. It makes that frequency the activity's
 * current one and resets the level to 20. It then refreshes the whole list so the selection
 * redraws, updates the playback status and stops any tone that is still playing.
 */
package app.test.ui;

import android.view.View;

import com.mivotix.solrorel.ui.test.HearingTestProcessActivity;

import app.core.MultiTypeRecyclerAdapter;

/** 频率选项点击：选中频率、音量复位、停止播放 */
public final class FrequencySelectClickListener implements View.OnClickListener {
    public final HearingTestProcessActivity activity;
    public final int frequency;
    public final MultiTypeRecyclerAdapter adapter;

    public FrequencySelectClickListener(HearingTestProcessActivity a, int frequency,
                                        MultiTypeRecyclerAdapter adapter) {
        this.activity = a; this.frequency = frequency; this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        activity.frequencyHz = frequency;
        activity.currentDb = 20;
        adapter.notifyDataSetChanged();
        activity.updatePlaybackStatus();
        if (activity.isPlaying()) {
            activity.stopTone();
        }
    }
}

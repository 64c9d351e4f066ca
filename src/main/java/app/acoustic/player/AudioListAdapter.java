/*
 * Supplies rows for an adapter view from a raw list of track names, inflating the dropdown item
 * layout only when no recycled row is passed in. Each row shows a two-digit one-based number, the
 * name, and a check icon only on the row whose position equals the activity's currentIndex.
 */
package app.acoustic.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivotix.solrorel.ui.acoustic.PlayerActivity;

import java.util.ArrayList;
import com.mivotix.solrorel.R;

public final class AudioListAdapter extends BaseAdapter {
    /**
     * Held by reference and read as String, so an element of any other type fails with
     * ClassCastException in getItem and getView.
     */
    public final ArrayList items;
    public final PlayerActivity activity;

    public AudioListAdapter(ArrayList items, PlayerActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return (String) items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so a given id names a different item after the list is
        // reordered or shortened.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View sectionView = convertView;
        // Inflates with the parent for layout params but without attaching, since the adapter view
        // adds the returned row itself.
        if (sectionView == null) {
            sectionView = activity.getLayoutInflater().inflate(R.layout.item_audio_dropdown, parent, false);
        }
        TextView indexText = sectionView.findViewById(R.id.tv_item_index);
        TextView nameText = sectionView.findViewById(R.id.tv_item_title);
        View playingIcon = sectionView.findViewById(R.id.iv_check);
        // One-based and zero-padded: position 0 shows "01" and position 11 shows "12"; from
        // position 99 on the text simply grows to three digits.
        indexText.setText(String.format("%02d", new Object[]{position + 1}));
        nameText.setText((String) items.get(position));
        // 0 and 8 are View.VISIBLE and View.GONE; only rows drawn after currentIndex changes pick
        // up the new check position.
        playingIcon.setVisibility(position == activity.currentIndex ? 0 : 8);
        return sectionView;
    }
}

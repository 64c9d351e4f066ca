/*
 * Long-click handler shared by two screens, where mode decides how target and payload are cast.
 * Mode 0 starts dragging a Klotski tray piece onto the board. Any other mode passes a
 * PlaybackRecord to the adapter's onRecordSelect action when one is set. Both branches return
 * true, so every long click is reported as handled.
 */
package app.entertainment.listeners;

import android.content.ClipData;
import android.view.View;

import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;
import com.mivotix.solrorel.ui.entertainment.KlotskiGameActivity;

import playback.PlaybackRecord;
import playback.PlaybackRecordAdapter;
import playback.RecordSelectionAction;

public final class KlotskiEventListener implements View.OnLongClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    public KlotskiEventListener(int mode, Object obj, Object obj2) {
        this.mode = mode;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                KlotskiGameActivity host = (KlotskiGameActivity) target;
                Piece piece = (Piece) payload;
                int pieceId = piece.id;
                KlotskiBoardView klotskiBoardView = host.boardView;
                // A piece already on the board can't be dragged again. Otherwise tapIndex records
                // the id, and the same id goes into the clip text and is passed as the drag's
                // local state.
                if (!klotskiBoardView.hasBlockId(pieceId)) {
                    host.tapIndex = pieceId;
                    view.startDragAndDrop(ClipData.newPlainText("piece", String.valueOf(pieceId)), new View.DragShadowBuilder(view), pieceId, 0);
                }
                return true;
            default:
                PlaybackRecordAdapter host2 = (PlaybackRecordAdapter) target;
                PlaybackRecord record = (PlaybackRecord) payload;
                RecordSelectionAction recordSelectionAction = host2.onRecordSelect;
                if (recordSelectionAction != null) {
                    recordSelectionAction.invoke(record);
                }
                return true;
        }
    }
}

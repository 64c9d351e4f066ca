package app.entertainment.listeners;

import android.widget.TextView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;
import com.mivotix.solrorel.ui.entertainment.KlotskiGameActivity;

/**
 * Single-argument callback. The mode fixes both the argument type and the effect: modes 0–3
 * receive the dialog and dismiss it, mode 4 receives a move count, and any other mode receives a
 * piece id. It always returns kotlin.Unit.INSTANCE.
 */
public final class KlotskiCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final KlotskiGameActivity activity;

    public KlotskiCallback(KlotskiGameActivity klotskiGameActivity, int mode) {
        this.mode = mode;
        this.activity = klotskiGameActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit d = kotlin.Unit.INSTANCE;
        KlotskiGameActivity host = this.activity;
        switch (mode) {
            case 0: {
                androidx.appcompat.app.AppCompatDialog dlg = (androidx.appcompat.app.AlertDialog) obj;
                dlg.dismiss();
                host.finish();
                return d;
            }
            case 1: {
                androidx.appcompat.app.AppCompatDialog dlg2 = (androidx.appcompat.app.AlertDialog) obj;
                KlotskiBoardView klotskiBoardView = host.boardView;
                // Modes 1 and 3 reset the board and the move label to 0 before dismissing the
                // dialog.
                klotskiBoardView.initBoard();
                TextView textView = host.tvMoves;
                textView.setText(host.getString(R.string.klotski_moves, 0));
                dlg2.dismiss();
                return d;
            }
            case 2: {
                androidx.appcompat.app.AppCompatDialog dlg3 = (androidx.appcompat.app.AlertDialog) obj;
                dlg3.dismiss();
                host.finish();
                return d;
            }
            case 3: {
                androidx.appcompat.app.AppCompatDialog dlg4 = (androidx.appcompat.app.AlertDialog) obj;
                KlotskiBoardView klotskiBoardView2 = host.boardView;
                klotskiBoardView2.initBoard();
                TextView textView2 = host.tvMoves;
                textView2.setText(host.getString(R.string.klotski_moves, 0));
                dlg4.dismiss();
                return d;
            }
            case 4: {
                Integer moves = (Integer) obj;
                TextView textView3 = host.tvMoves;
                textView3.setText(host.getString(R.string.klotski_moves, moves));
                return d;
            }
            default: {
                // The argument is unboxed here, so a null argument throws NullPointerException.
                int pieceId = (Integer) obj;
                KlotskiBoardView klotskiBoardView3 = host.boardView;
                // The board is redrawn only when CollectionsKt.removeAll returns true for the blocks and this id
                // matcher. Label states are refreshed either way.
                if (kotlin.collections.CollectionsKt.removeAll((java.util.List) klotskiBoardView3.blocks, new BlockIdMatcher(pieceId))) {
                    klotskiBoardView3.invalidate();
                }
                host.updateLabelStates();
                return d;
            }
        }
    }
}

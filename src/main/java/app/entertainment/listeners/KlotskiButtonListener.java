/*
 * Drives the Klotski screen by reading and writing state held on KlotskiGameActivity and its
 * KlotskiBoardView: the board's blocks list, undo history, move count, won flag and moves
 * listener, plus the activity's piece tray and id-to-view label map. The restart branch builds a
 * custom-view AlertDialog from the activity's title, message and button helpers and styles it
 * through DialogWindowStyler when it is shown. Entering edit mode saves a copy of the blocks as
 * backupLayout, empties the board and refills the tray from DEFAULT_BLOCKS. Leaving with action 4
 * first requires a 2x2 block on the board.
 */
package app.entertainment.listeners;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;
import com.mivotix.solrorel.ui.entertainment.KlotskiGameActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One click handler shared by the Klotski screen's buttons. The action set at construction picks
 * the effect: 0 asks to exit, 1 offers a restart, 2 undoes a move, 3 enters edit mode, 4 leaves
 * edit mode with resetBoard(true), and any other value leaves it with resetBoard(false).
 */
public final class KlotskiButtonListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each button needs its own instance with its own action value.
     */
    public final int action;
    public final KlotskiGameActivity activity;

    public KlotskiButtonListener(KlotskiGameActivity klotskiGameActivity, int action) {
        this.action = action;
        this.activity = klotskiGameActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KlotskiGameActivity host = this.activity;
        switch (this.action) {
            case 0:
                host.showConfirmDialog();
                return;
            case 1: {
                String title = host.getString(R.string.klotski_reset_title);
                TextView titleView = host.createDialogTitle(-8062, title, -9744330);
                String message = host.getString(R.string.klotski_reset_message);
                LinearLayout messageView = host.createDialogMessage(message);
                // The dialog has to exist before createDialogButtons is called, because it is
                // passed in and the button callbacks receive it to dismiss it.
                androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(host).create();
                String leftText = host.getString(R.string.klotski_reset_cancel);
                String rightText = host.getString(R.string.klotski_reset_confirm);
                // The confirm button gets KlotskiCallback mode 1, which reinitialises the board,
                // resets the moves text to 0 and dismisses the dialog.
                LinearLayout buttons = host.createDialogButtons(dialog, leftText, rightText, new ValueFormatter(2), new KlotskiCallback(host, 1));
                LinearLayout content = new LinearLayout(host);
                content.setOrientation(LinearLayout.VERTICAL);
                content.addView(titleView);
                content.addView(messageView);
                content.addView(buttons);
                dialog.setView(content);
                // The show listener is set before show() so the styling applies to this showing.
                dialog.setOnShowListener(new DialogWindowStyler(dialog, host, 1));
                dialog.show();
                return;
            }
            case 2: {
                KlotskiBoardView board = host.boardView;
                ArrayList blocks = board.blocks;
                kotlin.collections.ArrayDeque history = board.history;
                // removeLast on an empty ArrayDeque throws, so an empty history becomes null and
                // is reported with a toast instead.
                List previous = (List) (history.isEmpty() ? null : history.removeLast());
                if (previous == null) {
                    Toast.makeText(host, host.getString(R.string.klotski_nothing_to_undo), Toast.LENGTH_SHORT).show();
                } else {
                    // The snapshot replaces the contents of the existing list in place, so
                    // anything else holding board.blocks sees the restored layout.
                    blocks.clear();
                    blocks.addAll(previous);
                    // Clamped so the count never goes negative: moveCount 0 with history still
                    // present gives 0, not -1.
                    int moves = board.moveCount - 1;
                    if (moves < 0) {
                        moves = 0;
                    }
                    board.moveCount = moves;
                    // Undoing clears a win, so play can go on from the restored layout.
                    if (board.won) {
                        board.won = false;
                    }
                    kotlin.jvm.functions.Function1 listener = board.onMovesChanged;
                    if (listener != null) {
                        listener.invoke(moves);
                    }
                    board.invalidate();
                }
                return;
            }
            case 3: {
                KlotskiBoardView board = host.boardView;
                ArrayList blocks = board.blocks;
                // collectionSizeOrDefault presizes the backup list to the number of blocks.
                ArrayList backup = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(blocks, 10));
                int size = blocks.size();
                int index = 0;
                while (index < size) {
                    Object o = blocks.get(index);
                    index++;
                    backup.add(Block.copy((Block) o, 0, 0, 127));
                }
                // The backup must be a separate list, because blocks is cleared on the next line;
                // sharing one list would empty the backup too.
                board.backupLayout = backup;
                blocks.clear();
                // The board switches to drag mode with no sliding block and no win, then redraws
                // empty.
                board.dragMode = true;
                board.slidingBlock = null;
                board.won = false;
                board.invalidate();
                LinkedHashMap trayViews = host.blockLabels;
                ViewGroup tray = host.pieceTrayLayout;
                // The tray views and the label map are cleared together, so the map holds only the
                // views added below.
                tray.removeAllViews();
                trayViews.clear();
                // Each tray view's minimum size is the piece's cell width and height times
                // cellSize; a piece 2 wide and 1 high gets a minimum width of 2 * cellSize and a
                // minimum height of cellSize.
                int cellSize = host.dp(44);
                for (Piece piece : (List<Piece>) KlotskiBoardView.DEFAULT_BLOCKS) {
                    int width = piece.width;
                    String label = piece.label;
                    int height = piece.height;
                    int color = piece.color;
                    if (width == 1 && height == 2) {
                        // Tall, narrow pieces show their label one character per line
                        char[] chars = label.toCharArray();
                        StringBuilder builder = new StringBuilder();
                        builder.append("");
                        int count = 0;
                        // A newline goes before every character except the first, so a label "AB"
                        // becomes "A\nB".
                        for (char c : chars) {
                            count++;
                            if (count > 1) {
                                builder.append("\n");
                            }
                            builder.append(c);
                        }
                        builder.append("");
                        label = builder.toString();
                    }
                    TextView pieceView = new TextView(host);
                    pieceView.setText(label);
                    pieceView.setTextSize(18.0F);
                    pieceView.setTextColor(Color.WHITE);
                    pieceView.setGravity(Gravity.CENTER);
                    pieceView.setTypeface(Typeface.DEFAULT_BOLD);
                    pieceView.setIncludeFontPadding(false);
                    pieceView.setMinWidth(piece.width * cellSize);
                    pieceView.setMinHeight(height * cellSize);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(pieceView.getResources().getDisplayMetrics().density * 8.0F);
                    // Gradient from a lightened tint through the base color to a darker shade
                    int[] colors = new int[3];
                    float red = Color.red(color);
                    // Each channel moves a quarter of the way toward 255, and coerceIn keeps it
                    // within 0..255. For example, red 100 gives (255 - 100) * 0.25 + 100 = 138.75,
                    // which truncates to 138.
                    int lightRed = kotlin.ranges.RangesKt.coerceIn((int) ((255 - Color.red(color)) * 0.25F + red), 0, 255);
                    float green = Color.green(color);
                    int lightGreen = kotlin.ranges.RangesKt.coerceIn((int) ((255 - Color.green(color)) * 0.25F + green), 0, 255);
                    float blue = Color.blue(color);
                    colors[0] = Color.rgb(lightRed, lightGreen, kotlin.ranges.RangesKt.coerceIn((int) ((255 - Color.blue(color)) * 0.25F + blue), 0, 255));
                    colors[1] = color;
                    colors[2] = KlotskiGameActivity.dimColor(0.15F, color);
                    drawable.setColors(colors);
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setStroke(host.dp(2), KlotskiGameActivity.dimColor(0.3F, color));
                    pieceView.setBackground(drawable);
                    pieceView.setPadding(host.dp(4), host.dp(4), host.dp(4), host.dp(4));
                    // A long press starts a drag through KlotskiEventListener mode 0, which does
                    // nothing if the board already has a block with this piece's id.
                    pieceView.setOnLongClickListener(new KlotskiEventListener(0, host, piece));
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMarginEnd(host.dp(8));
                    ViewGroup trayRow = host.pieceTrayLayout;
                    trayRow.addView(pieceView, params);
                    // blockLabels is a LinkedHashMap, so its entries keep the DEFAULT_BLOCKS
                    // order.
                    trayViews.put(piece.id, pieceView);
                }
                // Label states are refreshed only after every tray view exists in blockLabels.
                host.updateLabelStates();
                host.setEditMode(true);
                return;
            }
            case 4: {
                KlotskiBoardView board = host.boardView;
                ArrayList blocks = board.blocks;
                // The loop looks for the first block that is 2 wide and 2 high. If it reaches the
                // end without finding one, it shows the klotski_need_cao_cao toast and returns
                // while still in edit mode; an empty list shows the same toast.
                if (blocks == null || !blocks.isEmpty()) {
                    int size = blocks.size();
                    int index = 0;
                    Block block;
                    do {
                        if (index >= size) {
                            Toast.makeText(host, host.getString(R.string.klotski_need_cao_cao), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Object o = blocks.get(index);
                        index++;
                        block = (Block) o;
                    } while (block.width != 2 || block.height != 2);
                    KlotskiBoardView currentBoard = host.boardView;
                    // Apart from the 2x2 check, resetBoard(true) here versus resetBoard(false) in
                    // the default branch is the only difference between the two ways out of edit
                    // mode.
                    currentBoard.resetBoard(true);
                    host.setEditMode(false);
                    TextView movesView = host.tvMoves;
                    // The moves label is reset to 0 after the board reset.
                    movesView.setText(host.getString(R.string.klotski_moves, 0));
                    return;
                }
                Toast.makeText(host, host.getString(R.string.klotski_need_cao_cao), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                KlotskiBoardView board = host.boardView;
                // This path leaves edit mode without checking for a 2x2 block.
                board.resetBoard(false);
                host.setEditMode(false);
                TextView movesView = host.tvMoves;
                movesView.setText(host.getString(R.string.klotski_moves, 0));
                return;
            }
        }
    }
}

/*
 * Exercises KlotskiGameActivity and its KlotskiBoardView under Robolectric. swipe turns a cell
 * (column, row) and a direction into a down, move, up gesture in board pixels. blockAt and
 * blockById look pieces up in the board's blocks list, so tests can both drive and inspect the
 * board. setUp checks that the board has been laid out, because cellSize and every touch
 * coordinate depend on its size. The tests cover moves, refusals and undo, a hand-built winning
 * board, the editor's tray and confirm path, and a drag from the tray that places the ghost cell.
 */
package com.mivotix.solrorel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.entertainment.listeners.Block;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;
import com.mivotix.solrorel.ui.entertainment.KlotskiGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Klotski moves, refusals, undo and the solved board. */
@RunWith(RobolectricTestRunner.class)
public class KlotskiGameTest {
    private Application app;
    private KlotskiGameActivity activity;
    private KlotskiBoardView board;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(KlotskiGameActivity.class, new Intent(app, KlotskiGameActivity.class)).setup().get();
        idle();
        board = activity.findViewById(R.id.boardView);
        // A zero-width board would give a zero cell size, and every swipe would land on the
        // margin.
        assertTrue(board.getWidth() > 0);
    }

    @Test
    public void swipeMovesAPieceAnIllegalMoveIsRefusedUndoRestores() {
        TextView moves = activity.findViewById(R.id.tvMoves);
        // The pawn at column 1, row 3 slides down into the empty cell below it.
        swipe(1, 3, 0, 1);
        // After the move, the block covering cell (1, 4) must be id 8, the pawn that began one row
        // higher.
        assertEquals(8, blockAt(1, 4).id);
        assertEquals(app.getString(R.string.klotski_moves_label, 1), moves.getText().toString());

        // Cao Cao at the top cannot move up, and the pawn cannot go through the wall.
        swipe(1, 0, 0, -1);
        swipe(1, 4, 0, 1);
        assertEquals(1, board.moveCount);
        assertEquals(0, blockById(1).y);

        // Undo puts the pawn back and takes the move back.
        activity.findViewById(R.id.btnGiveUp).performClick();
        idle();
        assertEquals(3, blockById(8).y);
        assertEquals(0, board.moveCount);
        // At zero moves the label comes from klotski_moves rather than klotski_moves_label, which
        // is used at one move.
        assertEquals(app.getString(R.string.klotski_moves, 0), moves.getText().toString());

        // Nothing left to undo: the game says so.
        activity.findViewById(R.id.btnGiveUp).performClick();
        // A second undo with no history shows a toast instead of changing the board.
        assertEquals(app.getString(R.string.klotski_nothing_to_undo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reachingTheExitAnnouncesTheSolvedBoard() {
        // A board one move from the end: Cao Cao above the exit, nothing below it.
        board.blocks.clear();
        board.blocks.add(new Block(1, "曹操", 2, 2, 1, 2, 0xFFD95C4F));
        board.blocks.add(new Block(7, "兵", 1, 1, 0, 0, 0xFF8A9BA6));
        // Swipes the large piece down from column 1, row 2.
        swipe(1, 2, 0, 1);
        idle();
        assertTrue(board.won);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Once solved the board takes no more moves.
        swipe(0, 0, 1, 0);
        assertEquals(0, blockById(7).x);
    }

    @Test
    public void theBoardEditorRefusesALayoutWithoutCaoCaoAndCancelRestores() {
        activity.findViewById(R.id.btnEdit).performClick();
        idle();
        // Entering the editor empties the board and fills the tray with ten pieces.
        assertTrue(board.blocks.isEmpty());
        assertEquals(10, activity.pieceTrayLayout.getChildCount());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.layoutEditButtons).getVisibility());

        // On the empty board this button shows the missing-piece toast.
        activity.findViewById(R.id.btnRemove).performClick();
        assertEquals(app.getString(R.string.klotski_need_cao_cao), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnConfirm).performClick();
        idle();
        // After btnConfirm the board again holds ten blocks and the play buttons are shown.
        assertEquals(10, board.blocks.size());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.layoutPlayButtons).getVisibility());
    }

    @Test
    public void aTrayPieceDraggedOverTheBoardShowsItsGhost() {
        activity.findViewById(R.id.btnEdit).performClick();
        idle();
        // A long click on the first tray piece sets tapIndex, which then travels as the drag's
        // local state.
        activity.pieceTrayLayout.getChildAt(0).performLongClick();
        Integer id = activity.tapIndex;
        assertNotNull(id);
        // As on a device, the clip itself comes only with the drop; the piece's id rides as local state.
        View decor = activity.getWindow().getDecorView();
        // The drag is sent to the decor view so every view in the window sees the start before any
        // location event.
        decor.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(id).build());
        int[] at = new int[2];
        // The decor's drag coordinates are in window space, so the board's window offset is added
        // to reach board cells.
        board.getLocationInWindow(at);
        float cell = board.cellSize();
        decor.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_LOCATION).setLocalState(id)
                .setX(at[0] + board.margin + 1.5f * cell).setY(at[1] + board.margin + 0.5f * cell).build());
        assertEquals(1, board.ghostCol);
        assertEquals(0, board.ghostRow);
    }

    private void swipe(int col, int row, int dCol, int dRow) {
        float cell = board.cellSize();
        // The cell's centre: with a 100 px cell, column 1 is at margin + 150.
        float x = board.margin + (col + 0.5f) * cell;
        float y = board.margin + (row + 0.5f) * cell;
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move reaches 0.4 of a cell and the release 0.8, so the whole gesture stays under one
        // cell of travel.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, x + dCol * cell * 0.4f, y + dRow * cell * 0.4f, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dCol * cell * 0.8f, y + dRow * cell * 0.8f, 0));
        idle();
    }

    private Block blockAt(int col, int row) {
        for (Object o : board.blocks) {
            Block b = (Block) o;
            // The column and row ranges include the left edge and exclude the right edge, so each
            // cell belongs to at most one block.
            if (col >= b.x && col < b.x + b.width && row >= b.y && row < b.y + b.height) return b;
        }
        // Throwing AssertionError fails the test with the missing cell.
        throw new AssertionError("no block at " + col + "," + row);
    }

    private Block blockById(int id) {
        for (Object o : board.blocks) {
            if (((Block) o).id == id) return (Block) o;
        }
        throw new AssertionError("no block " + id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Handles drag events on the Klotski board so that a piece picked elsewhere can be previewed and
 * placed on the 4x5 grid. Each event first works out the dragged piece id. It prefers the cached
 * activity.tapIndex and falls back to the first clip item parsed as an int. It then maps the event
 * through activity.toBoardPoint and boardView.gridCellAt to a column and row. While dragging, the
 * piece's size, colour and label from KlotskiBoardView.DEFAULT_BLOCKS are copied into the board's
 * ghost fields. A drop checks the piece and appends a Block to boardView.blocks. tapIndex and the
 * ghost are shared state and are cleared when the drag drops or ends.
 */
package app.entertainment.listeners;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;
import android.widget.Toast;

import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;
import com.mivotix.solrorel.ui.entertainment.KlotskiGameActivity;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

public final class KlotskiDragListener implements View.OnDragListener {
    /**
     * Owning activity: it supplies tapIndex, boardView, toBoardPoint and updateLabelStates, and it
     * is the context for toasts and strings.
     */
    public final KlotskiGameActivity activity;

    public KlotskiDragListener(KlotskiGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        // Every branch returns true, and returning true from ACTION_DRAG_STARTED is what lets this
        // view keep receiving the later location, drop and end events of the same drag.
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED: {
                // 开始拖拽时记录正在拖的方块 id, 之后 LOCATION/DROP 优先使用这个缓存
                ClipData clipData = event.getClipData();
                // The clip is only given at the drop, so the id is first taken from the drag's local
                // state; a drag without one leaves no id from an earlier drag.
                this.activity.tapIndex = event.getLocalState() instanceof Integer ? (Integer) event.getLocalState() : null;
                // If clip data is present, its first item's text replaces the local-state id;
                // toIntOrNull turns non-numeric text into null, which leaves no id at all.
                if (clipData != null) {
                    ClipData.Item item = clipData.getItemAt(0);
                    CharSequence text = item != null ? item.getText() : null;
                    if (text != null) {
                        this.activity.tapIndex = kotlin.text.StringsKt.toIntOrNull(text.toString());
                    }
                }
                return true;
            }
            case DragEvent.ACTION_DRAG_LOCATION: {
                // Without a cached id the clip's first item is tried; a missing clip, item or
                // text, or non-numeric text, leaves num null, so the ghost is cleared further
                // down.
                Integer num = this.activity.tapIndex;
                if (num == null) {
                    ClipData clipData2 = event.getClipData();
                    if (clipData2 != null) {
                        ClipData.Item itemAt = clipData2.getItemAt(0);
                        CharSequence text2 = itemAt != null ? itemAt.getText() : null;
                        if (text2 != null) {
                            num = kotlin.text.StringsKt.toIntOrNull(text2.toString());
                        } else {
                            num = null;
                        }
                    } else {
                        num = null;
                    }
                }
                // The Pair from toBoardPoint holds the event position as float x and y, which
                // gridCellAt turns into a cell Pair or null.
                kotlin.Pair instrumentPairBoardPoint = this.activity.toBoardPoint(event);
                float x = ((Number) instrumentPairBoardPoint.getFirst()).floatValue();
                float y = ((Number) instrumentPairBoardPoint.getSecond()).floatValue();
                KlotskiBoardView boardView = this.activity.boardView;
                if (boardView == null) {
                    // boardView is a late-initialised property, so reading it before it is set
                    // throws here rather than going on with null.
                    Intrinsics.throwUninitializedPropertyAccessException("boardView");
                    throw null;
                }
                kotlin.Pair gridCellGridCellAt = boardView.gridCellAt(x, y);
                // The cell's first value is used as the column and the second as the row; a null
                // cell or null id falls through to clearHint below.
                if (num != null && gridCellGridCellAt != null) {
                    KlotskiBoardView klotskiBoardView = this.activity.boardView;
                    if (klotskiBoardView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boardView");
                        throw null;
                    }
                    int iIntValue = num.intValue();
                    int iIntValue2 = ((Number) gridCellGridCellAt.getFirst()).intValue();
                    int iIntValue3 = ((Number) gridCellGridCellAt.getSecond()).intValue();
                    // Linear search of DEFAULT_BLOCKS for the first piece with this id; an unknown
                    // id returns without touching the ghost, so any earlier preview stays as it
                    // was.
                    Iterator it = KlotskiBoardView.DEFAULT_BLOCKS.iterator();
                    Object obj = null;
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((Piece) next).id == iIntValue) {
                            obj = next;
                            break;
                        }
                    }
                    Piece piece = (Piece) obj;
                    if (piece == null) {
                        return true;
                    }
                    // 虚影位置与尺寸都未变时不重绘
                    if (klotskiBoardView.ghostCol == iIntValue2 && klotskiBoardView.ghostRow == iIntValue3 && klotskiBoardView.ghostW == piece.width && klotskiBoardView.ghostH == piece.height) {
                        return true;
                    }
                    // Only position and size take part in the change check above; colour and label
                    // are copied along so the preview shows the dragged piece.
                    klotskiBoardView.ghostCol = iIntValue2;
                    klotskiBoardView.ghostRow = iIntValue3;
                    klotskiBoardView.ghostW = piece.width;
                    klotskiBoardView.ghostH = piece.height;
                    klotskiBoardView.ghostColor = piece.color;
                    klotskiBoardView.ghostLabel = piece.label;
                    // invalidate asks the board to redraw after its ghost fields change.
                    klotskiBoardView.invalidate();
                    return true;
                }
                KlotskiBoardView klotskiBoardView2 = this.activity.boardView;
                if (klotskiBoardView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("boardView");
                    throw null;
                }
                // Reached when the id or the cell is missing, so a pointer that maps to no cell
                // shows no preview.
                klotskiBoardView2.clearHint();
                return true;
            }
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENDED: {
                // 拖出或结束时清掉虚影, 结束时再清掉缓存
                KlotskiBoardView klotskiBoardView3 = this.activity.boardView;
                if (klotskiBoardView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("boardView");
                    throw null;
                }
                klotskiBoardView3.clearHint();
                // EXITED keeps tapIndex so the piece is still known if the drag re-enters the
                // board; only ENDED drops it and refreshes the label states.
                if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                    this.activity.tapIndex = null;
                    this.activity.updateLabelStates();
                }
                return true;
            }
            case DragEvent.ACTION_DROP: {
                Integer num2 = this.activity.tapIndex;
                if (num2 == null) {
                    ClipData clipData3 = event.getClipData();
                    if (clipData3 != null) {
                        ClipData.Item itemAt2 = clipData3.getItemAt(0);
                        CharSequence text3 = itemAt2 != null ? itemAt2.getText() : null;
                        if (text3 != null) {
                            num2 = kotlin.text.StringsKt.toIntOrNull(text3.toString());
                        } else {
                            num2 = null;
                        }
                    } else {
                        num2 = null;
                    }
                }
                kotlin.Pair instrumentPairBoardPoint2 = this.activity.toBoardPoint(event);
                float x2 = ((Number) instrumentPairBoardPoint2.getFirst()).floatValue();
                float y2 = ((Number) instrumentPairBoardPoint2.getSecond()).floatValue();
                KlotskiBoardView boardView2 = this.activity.boardView;
                if (boardView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("boardView");
                    throw null;
                }
                kotlin.Pair gridCellGridCellAt2 = boardView2.gridCellAt(x2, y2);
                // With no id or no cell the drop places nothing and shows no toast, but the
                // cleanup below still runs.
                if (num2 != null && gridCellGridCellAt2 != null) {
                    KlotskiBoardView klotskiBoardView4 = this.activity.boardView;
                    if (klotskiBoardView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boardView");
                        throw null;
                    }
                    int iIntValue4 = num2.intValue();
                    int iIntValue5 = ((Number) gridCellGridCellAt2.getFirst()).intValue();
                    int iIntValue6 = ((Number) gridCellGridCellAt2.getSecond()).intValue();
                    // blocks is the board's own list, so a successful add changes the board
                    // directly.
                    ArrayList blocks = klotskiBoardView4.blocks;
                    Iterator it2 = KlotskiBoardView.DEFAULT_BLOCKS.iterator();
                    Object obj2 = null;
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        if (((Piece) next2).id == iIntValue4) {
                            obj2 = next2;
                            break;
                        }
                    }
                    Piece piece2 = (Piece) obj2;
                    // An id not found in DEFAULT_BLOCKS is reported with the same cannot-place
                    // toast as the other rejections.
                    if (piece2 != null) {
                        // 同一方块只能放一块, 且必须在 4x5 棋盘内并不与已放的方块重叠
                        boolean z3 = true;
                        int size = blocks.size();
                        // A piece id already present in blocks is rejected before the bounds are
                        // checked.
                        for (int i = 0; i < size; i++) {
                            if (((Block) blocks.get(i)).id == iIntValue4) {
                                Toast.makeText(this.activity, this.activity.getString(R.string.klotski_cannot_place), 0).show();
                                z3 = false;
                                break;
                            }
                        }
                        if (z3) {
                            // Bounds example: a 2x2 piece at column 2, row 3 ends at 4 and 5 and
                            // fits; at column 3 it would reach 5 and is rejected.
                            if (iIntValue5 >= 0 && iIntValue6 >= 0 && iIntValue5 + piece2.width <= 4 && iIntValue6 + piece2.height <= 5) {
                                Block block = new Block(piece2.id, piece2.label, piece2.width, piece2.height, iIntValue5, iIntValue6, piece2.color);
                                int size2 = blocks.size();
                                // The candidate is compared with every placed block through
                                // overlaps, and the first overlap rejects the drop.
                                for (int i = 0; i < size2; i++) {
                                    if (KlotskiBoardView.overlaps(block, (Block) blocks.get(i))) {
                                        Toast.makeText(this.activity, this.activity.getString(R.string.klotski_cannot_place), 0).show();
                                        z3 = false;
                                        break;
                                    }
                                }
                                if (z3) {
                                    // The block is appended only after the id, bounds and overlap
                                    // checks all pass, and a redraw follows.
                                    blocks.add(block);
                                    klotskiBoardView4.invalidate();
                                }
                            } else {
                                Toast.makeText(this.activity, this.activity.getString(R.string.klotski_cannot_place), 0).show();
                            }
                        }
                    } else {
                        Toast.makeText(this.activity, this.activity.getString(R.string.klotski_cannot_place), 0).show();
                    }
                }
                // Runs for every drop outcome: the ghost is cleared, the cached id is reset so the
                // next drag starts fresh, and the label states are refreshed.
                KlotskiBoardView klotskiBoardView5 = this.activity.boardView;
                if (klotskiBoardView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("boardView");
                    throw null;
                }
                klotskiBoardView5.clearHint();
                this.activity.tapIndex = null;
                this.activity.updateLabelStates();
                return true;
            }
            default:
                // Other actions, such as ACTION_DRAG_ENTERED, need no work but still report true.
                return true;
        }
    }
}

/*
 * Predicate that returns Boolean true when a Block's id equals the id given at construction. It
 * can be used to find or filter one block in a list regardless of the block's position.
 */
package app.entertainment.listeners;

import kotlin.jvm.functions.Function1;

import com.mivotix.solrorel.ui.entertainment.KlotskiBoardView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BlockIdMatcher implements Function1 {
    public final int id;

    public BlockIdMatcher(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        Block block = (Block) obj;
        List list = KlotskiBoardView.DEFAULT_BLOCKS;
        Intrinsics.checkNotNullParameter(block, "it");
        return Boolean.valueOf(block.id == this.id);
    }
}

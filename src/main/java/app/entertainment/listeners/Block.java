/*
 * Value type for a board block. Its id, label, size and color are fixed, while x and y can change,
 * and equality, hashing and the text form all cover the seven fields. copy builds a new block at a
 * new position, with mask bits to keep either old coordinate.
 */
package app.entertainment.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class Block {
    public final int color;
    public final int height;
    public final int id;
    public final String label;
    public int x;
    public int y;
    public final int width;

    /**
     * Rejects a null label before storing anything.
     */
    public Block(int id, String label, int width, int height, int x, int y, int color) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.id = id;
        this.label = label;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.color = color;
    }

    /**
     * Only x and y can differ from the source. For example, copy(b, 3, 5, 0x10) keeps b.x and sets
     * y to 5, and mask 0x30 returns a block equal to b.
     */
    public static Block copy(Block block, int x, int y, int mask) {
        int id = block.id;
        String label = block.label;
        int width = block.width;
        int height = block.height;
        // Mask bits 0x10 and 0x20 keep the block's current x and y.
        int newX = (mask & 0x10) != 0 ? block.x : x;
        int newY = (mask & 0x20) != 0 ? block.y : y;
        int color = block.color;
        Intrinsics.checkNotNullParameter(label, "label");
        return new Block(id, label, width, height, newX, newY, color);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Block) {
                Block block = (Block) obj;
                // Position is part of equality, so moving a block makes it unequal to a copy taken
                // earlier and also changes its hashCode.
                if (this.id == block.id && Intrinsics.areEqual(this.label, block.label) && this.width == block.width && this.height == block.height && this.x == block.x && this.y == block.y && this.color == block.color) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, label, width, height, x and y with multiplier 31, then adds color's hash after
        // the last multiply, so equal blocks always hash equally.
        return Integer.hashCode(this.color) + (((((Integer.hashCode(this.id) * 31 + this.label.hashCode()) * 31 + Integer.hashCode(this.width)) * 31 + Integer.hashCode(this.height)) * 31 + Integer.hashCode(this.x)) * 31 + Integer.hashCode(this.y)) * 31;
    }

    @Override
    public final String toString() {
        int currentX = this.x;
        int currentY = this.y;
        StringBuilder sb = new StringBuilder("Block(id=");
        sb.append(this.id);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", w=");
        sb.append(this.width);
        sb.append(", h=");
        sb.append(this.height);
        sb.append(", x=");
        sb.append(currentX);
        sb.append(", y=");
        sb.append(currentY);
        sb.append(", color=");
        return sb.append(this.color).append(")").toString();
    }
}

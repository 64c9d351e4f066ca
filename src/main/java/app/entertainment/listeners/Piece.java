/*
 * Immutable value type for a board piece's id, label, size and color, with equality, hashing and
 * text form over all five fields. Unlike Block, it carries no position.
 */
package app.entertainment.listeners;


public final class Piece {
    public final int color;
    public final int height;
    public final int id;
    public final String label;
    public final int width;

    /**
     * There is no null check here, but equals and hashCode call methods on label, so label must be
     * non-null.
     */
    public Piece(int id, String label, int width, int height, int color) {
        this.id = id;
        this.label = label;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Piece) {
                Piece piece = (Piece) obj;
                if (this.id == piece.id && this.label.equals(piece.label) && this.width == piece.width && this.height == piece.height && this.color == piece.color) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, label, width and height with multiplier 31, then adds color's hash, so equal
        // pieces hash equally.
        return Integer.hashCode(this.color) + (((Integer.hashCode(this.id) * 31 + this.label.hashCode()) * 31 + Integer.hashCode(this.width)) * 31 + Integer.hashCode(this.height)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Piece(id=");
        sb.append(this.id);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", w=");
        sb.append(this.width);
        sb.append(", h=");
        sb.append(this.height);
        sb.append(", color=");
        return sb.append(this.color).append(")").toString();
    }
}

/*
 * Immutable pair of a file count and a total byte size, with value equality over both fields. The
 * constructor takes the byte count first and the file count second, the reverse of the field
 * order, and toString labels the value "Stat".
 */
package app.core2;

/**
 * 统计：文件数与字节数。
 */
public final class StorageStat {

    public final int fileCount;

    public final long byteCount;

    public StorageStat(long byteCount, int fileCount) {
        this.fileCount = fileCount;
        this.byteCount = byteCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageStat)) {
            return false;
        }
        StorageStat stat = (StorageStat) obj;
        if (this.fileCount != stat.fileCount) {
            return false;
        }
        return this.byteCount == stat.byteCount;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.fileCount);
        return Long.hashCode(this.byteCount) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return "Stat(files=" + this.fileCount + ", bytes=" + this.byteCount + ")";
    }
}

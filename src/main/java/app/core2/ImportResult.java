/*
 * Immutable pair of a file count and a byte count with value equality over both. The constructor
 * takes bytes first and files second, the reverse of the field order, and toString labels the
 * value "Result".
 */
package app.core2;

/**
 * 结果：文件数与字节数。
 */
public final class ImportResult {

    public final int fileCount;

    public final long byteCount;

    public ImportResult(long byteCount, int fileCount) {
        this.fileCount = fileCount;
        this.byteCount = byteCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportResult)) {
            return false;
        }
        ImportResult result = (ImportResult) obj;
        if (this.fileCount != result.fileCount) {
            return false;
        }
        return this.byteCount == result.byteCount;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.fileCount);
        return Long.hashCode(this.byteCount) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return "Result(files=" + this.fileCount + ", bytes=" + this.byteCount + ")";
    }
}

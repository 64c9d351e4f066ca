// Stand-in for the app's decrypting MediaDataSource (crypto.PlayerDataSource), whose code is not part of
// this tree. It decrypts nothing: it serves the file's bytes as they are stored, so only a plain file
// plays through it.
package crypto;

import android.media.MediaDataSource;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class PlayerDataSource extends MediaDataSource {
    private final RandomAccessFile file;
    private final long size;

    /** path names the file for the decryption the app would do; the stand-in does not use it. */
    public PlayerDataSource(File file, String path, long size) {
        try {
            this.file = new RandomAccessFile(file, "r");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        this.size = size;
    }

    @Override
    public synchronized int readAt(long position, byte[] buffer, int offset, int length) throws IOException {
        if (position >= size) return -1;
        file.seek(position);
        return file.read(buffer, offset, (int) Math.min(length, size - position));
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public synchronized void close() throws IOException {
        file.close();
    }
}

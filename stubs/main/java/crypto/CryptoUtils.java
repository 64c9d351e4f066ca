// Stand-in for the app's audio decryption (crypto.CryptoUtils), whose code is not part of this tree.
// It decrypts nothing: the bytes come back as they were given. The content stand-in serves plain FLAC,
// which the player plays as it is; a file that is not plain FLAC stays undecoded and the player reports
// that it cannot decode it.
package crypto;

import java.util.Arrays;

public final class CryptoUtils {
    private CryptoUtils() {}

    /** Returns a copy of data, unchanged; path and offset (where data sits in the file) are not used. */
    public static byte[] decrypt(String path, byte[] data, long offset) {
        return Arrays.copyOf(data, data.length);
    }
}

/*
 * Works out how a named audio file in the activity's current zone can be played, and writes a text
 * log of each step. run finds the file through AudioCopyManager and reads its first four bytes. If
 * they are the plain FLAC marker, it returns the file itself. Otherwise it decrypts those bytes,
 * and a match then yields a PlayerDataSource. A missing or empty file, or a header that still
 * fails after decryption, returns neither, and only the missing-file case shows a message.
 */
package app.acoustic.player

import com.mivotix.solrorel.ui.acoustic.PlayerActivity
import app.core2.AudioCopyManager
import crypto.CryptoUtils
import crypto.PlayerDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FlacCheckCoroutine(
    private val playerActivity: PlayerActivity,
    private val fileName: String
) {
    /**
     * Every return puts the log in the second ResolveResult slot. The first slot is set only for a
     * plain FLAC file and the third only for a verified decrypted header, so at most one of them
     * is non-null.
     */
    suspend fun run(): ResolveResult {
        val sb = StringBuilder()
        val file = AudioCopyManager.getAudioFile(playerActivity, playerActivity.zoneId, fileName)

        sb.append("zoneId=").append(playerActivity.zoneId).append('\n')
        sb.append("fileName=").append(fileName).append('\n')
        sb.append("文件存在=").append(file.exists()).append('\n')
        sb.append("文件大小=").append(file.length()).append('\n')

        // A file that exists but has length 0 counts as missing, so no header read is tried on it.
        if (!file.exists() || file.length() <= 0L) {
            sb.append("文件不存在或为空\n")
            // Switches to Dispatchers.Main for the message and suspends until that block returns,
            // then returns the empty result.
            withContext(Dispatchers.Main) { PlayerMessageCoroutine(playerActivity, fileName, null).invoke(this, null) }
            return ResolveResult(null, sb.toString(), null)
        }

        val header = ByteArray(4)
        file.inputStream().use { it.read(header) }
        // Plain FLAC files start with the marker "fLaC"
        val isFlac = header[0].toInt() == 102 && header[1].toInt() == 76 &&
                header[2].toInt() == 97 && header[3].toInt() == 67
        // Masking with 0xFF makes each signed byte print as two hex digits, e.g. byte -1 becomes
        // 255 and prints FF rather than FFFFFFFF.
        val headerHex = header.joinToString(" ") { "%02X".format(it.toInt() and 0xFF) }
        // Held in the same spaced uppercase form that headerHex uses, so the check at keyOk is a
        // plain string comparison.
        val headerMagic = "66 4C 61 43"

        if (isFlac) {
            sb.append("FLAC 魔数匹配 → 未加密\n")
            return ResolveResult(file, sb.toString(), null)
        }

        // This zoneId/fileName string is used for both the header decryption and the
        // PlayerDataSource, so the verified header and the later reads share one path.
        val decryptedPath = playerActivity.zoneId + "/" + fileName
        val encryptedSize = file.length()

        sb.append("加密文件头部: ").append(headerHex).append('\n')
        sb.append("解密路径: ").append(decryptedPath).append('\n')
        sb.append("文件大小: ").append(encryptedSize).append(" bytes").append('\n')

        val encryptedHeader = ByteArray(4)
        file.inputStream().use { it.read(encryptedHeader) }
        val t0 = System.currentTimeMillis()
        val first4Plain = CryptoUtils.decrypt(decryptedPath, encryptedHeader, 0L).joinToString(" ") { "%02X".format(it.toInt() and 0xFF) }
        val keyOk = (first4Plain == headerMagic)
        // Milliseconds for the decrypt, formatting and comparison, written to the log line below.
        val t1 = System.currentTimeMillis() - t0

        sb.append("解密后头部: ").append(first4Plain).append(" ").append(if (keyOk) "✓" else "✗ 不是FLAC！").append(" (").append(t1).append("ms)").append('\n')
        if (!keyOk) {
            sb.append("解密密钥或路径不匹配，请检查 crypto_stream.py 与 app 配置是否一致\n")
            // A mismatch ends with no playable result and, unlike the missing-file case, shows no
            // message.
            return ResolveResult(null, sb.toString(), null)
        }

        val ds = PlayerDataSource(file, decryptedPath, encryptedSize)
        return ResolveResult(null, sb.toString(), ds)
    }
}

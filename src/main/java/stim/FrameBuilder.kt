package stim

/**
 * Builds the stimulator's command frames (see FrameConstants): header, command code, payload and
 * a CRC-16/MODBUS of everything before it, low byte first.
 */
object FrameBuilder {

    /** CRC-16/MODBUS (poly 0xA001 reflected, start 0xFFFF) of frame[0 until len], as [low, high]. */
    @JvmStatic
    fun crc(len: Int, frame: ByteArray): ByteArray {
        var crc = 0xFFFF
        for (i in 0 until len) {
            crc = crc xor (frame[i].toInt() and 0xFF)
            repeat(8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return byteArrayOf((crc and 0xFF).toByte(), ((crc ushr 8) and 0xFF).toByte())
    }

    /** Header, command, payload bytes, CRC. */
    @JvmStatic
    fun frame(cmd: Byte, vararg payload: Int): ByteArray {
        val body = ByteArray(FrameConstants.HEADER.size + 1 + payload.size)
        System.arraycopy(FrameConstants.HEADER, 0, body, 0, FrameConstants.HEADER.size)
        body[FrameConstants.HEADER.size] = cmd
        for (i in payload.indices) body[FrameConstants.HEADER.size + 1 + i] = payload[i].toByte()
        return body + crc(body.size, body)
    }

    /** Start output in a preset mode (2 rhythm, 3 resonance) at amplitude amp: 10 bytes. */
    @JvmStatic
    fun buildModeFrame(mode: Int, amp: Int): ByteArray = frame(mode.toByte(), amp)

    /**
     * Start output with custom parameters: amplitude, frequency (Hz), pulse width (µs, two bytes,
     * low first), open and close times (s) and one reserved byte: 16 bytes.
     */
    @JvmStatic
    fun buildConfigFrame(amp: Int, fre: Int, width: Int, openTime: Int, closeTime: Int): ByteArray =
        frame(FrameConstants.CMD_CONFIG, amp, fre, width and 0xFF, (width ushr 8) and 0xFF, openTime, closeTime, 0)

    /** Change the amplitude while output runs: 10 bytes. */
    @JvmStatic
    fun buildAmpLiveFrame(amp: Int): ByteArray = frame(FrameConstants.CMD_AMP_LIVE, amp)
}

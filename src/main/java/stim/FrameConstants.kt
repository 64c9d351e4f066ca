package stim

/**
 * Serial protocol of the stimulator: every frame starts with HEADER (FF FF FF FF FF 01), byte 6 is
 * the command code, and the last two bytes are the CRC of all bytes before them (FrameBuilder.crc).
 */
object FrameConstants {
    @JvmField
    val HEADER = byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0x01)

    // Output in a preset waveform uses the mode as its code (2 rhythm, 3 resonance).

    /** Output with custom amplitude, frequency, pulse width and open/close times. */
    const val CMD_CONFIG: Byte = 0x04

    /** Change the amplitude while output runs. */
    const val CMD_AMP_LIVE: Byte = 0x05

    /** Stop output. */
    const val CMD_STOP: Byte = 0x10

    /** Read the serial number: the reply carries 11 ASCII bytes from index 7. */
    const val CMD_SERIAL: Byte = 0x14

    /** Read the firmware version: the reply carries it little-endian in bytes 7 and 8. */
    const val CMD_FIRMWARE: Byte = 0x61
}

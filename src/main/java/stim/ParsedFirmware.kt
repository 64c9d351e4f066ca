package stim

/** A 0x61 reply: the version number and its bytes as hex text. */
data class ParsedFirmware(val version: Int, val text: String)

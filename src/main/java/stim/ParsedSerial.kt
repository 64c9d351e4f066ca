package stim

/** The serial number from a 0x14 reply. */
data class ParsedSerial(val serial: String)

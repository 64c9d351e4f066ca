package bitmask

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the listed values, then start + i for each set bit i of lowBits,
 * then start + 64 + i for each set bit i of highBits.
 */
internal suspend fun BitmaskSource.emitBits(
	collector: FlowCollector<Int>
) {
	// Listed values come first and are not de-duplicated against the bits.
	val select = values
	if (select != null) {
		for (i in select) {
			collector.emit(i)
		}
	}
	val offset = start
	val low = lowBits
	if (low != 0L) {
		// Bits are emitted in ascending order: start=10 and lowBits=0b101 emit 10 and 12.
		for (i in 0 until 64) {
			if (low and (1L shl i) != 0L) {
				collector.emit(offset + i)
			}
		}
	}
	val high = highBits
	if (high != 0L) {
		for (i in 0 until 64) {
			if (high and (1L shl i) != 0L) {
				collector.emit(offset + 64 + i)
			}
		}
	}
}

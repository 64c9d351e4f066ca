/*
 * Yields the value of each occupied slot in a table whose control words pack eight one-byte slot
 * markers into each Long. The slot at byte position b of word g is slots[g*8+b].
 */
package app.util.flow

/**
 * 在 [SequenceScope] 中依次产出 table 里所有已占用槽位的值.
 */
class SuspendingMapIterator(private val map: ScrollCaptureHost) {
    suspend operator fun SequenceScope<Any?>.invoke() {
        val slots = map.table.slots
        val metadata = map.table.controlWords
        // size is the index of the last word read, so the final control word is never read. With 4
        // words, size is 2, groups 0 and 1 read 8 slots, and group 2 reads 7.
        val size = metadata.size - 2
        // With fewer than two control words, nothing is yielded.
        if (size >= 0) {
            var group = 0
            while (true) {
                val word = metadata[group]
                // 该组 8 个控制字节并非全为空槽
                if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                    // 最后一组只检查 7 个槽位
                    val slotCount = if (group - size < 0) 8 else 7
                    var value = word
                    for (slot in 0 until slotCount) {
                        // 控制字节 < 0x80 的槽位才产出
                        if ((value and 255).toInt() < 128) {
                            yield(slots[(group shl 3) + slot])
                        }
                        // Shifting by 8 brings the next slot's byte to the low position; for
                        // example, slot 2 starts at bit 16.
                        value = value shr 8
                    }
                    if (slotCount != 8) {
                        // The short group is the last one, so iteration ends here.
                        return
                    }
                }
                if (group == size) {
                    return
                }
                group++
            }
        }
    }
}

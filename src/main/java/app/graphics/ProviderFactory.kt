package app.graphics

import android.content.pm.PackageManager
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import app.cache.FileCache
import app.cache.PoolSizeResult
import androidx.emoji2.text.EmojiSpan
import kotlinx.coroutines.delay
import provider.ProviderInterface
import shape.ShapeFactoryInterface
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.packFloats
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException

/**
 * kind selects behaviour: 1 makes toString return "RectangleShape", 4 to 9 pick the engine type in
 * getCryptoInstance, and any other value falls back to Signature there.
 */
class ProviderFactory (val kind: Int) : Shape, ProviderInterface, ShapeFactoryInterface {
    companion object {
        const val MIN_PARALLELISM = 5
        const val MAX_PARALLELISM = 12
        const val INCREASE_THRESHOLD = 4 * 1024 * 1024L  // 4MB/s
        const val DECREASE_THRESHOLD = 2 * 1024 * 1024L  // 2MB/s
        const val RATE_CHECK_INTERVAL = 2000L  // 2초마다 rate 체크

        var cachedInstance: ProviderFactory? = null

        /**
         * Suspends, polling every 30 ms, until it claims one slot; each return adds one to
         * FileCache.inFlightRequests. Every RATE_CHECK_INTERVAL it also measures read throughput
         * and may retune FileCache.parallelism.
         */
        suspend fun acquirePermit() {
            while (true) {
                val currentTime = System.currentTimeMillis()
                val lastTime = FileCache.bytesWritten.get()

                // 처음 호출시 초기화
                if (lastTime == 0L) {
                    // Here FileCache.bytesWritten stores the millisecond time of the last rate
                    // check; zero means no check has run yet, so this pass only records a baseline
                    // time and byte count.
                    FileCache.bytesWritten.set(currentTime)
                    FileCache.lastSize.set(FileCache.bytesRead.get())
                } else {
                    val elapsed = currentTime - lastTime

                    // RATE_CHECK_INTERVAL 이상 지났으면 속도 측정
                    if (elapsed >= RATE_CHECK_INTERVAL) {
                        val currentBytes = FileCache.bytesRead.get()
                        val deltaBytes = currentBytes - FileCache.lastSize.get()
                        // Bytes per second over the window; multiplying before dividing keeps
                        // integer precision. E.g. 8,388,608 bytes in 2000 ms gives 8,388,608 *
                        // 1000 / 2000 = 4,194,304, exactly INCREASE_THRESHOLD.
                        val rate = (deltaBytes * 1000) / elapsed  // bytes/sec

                        // 시간/크기 업데이트
                        FileCache.bytesWritten.set(currentTime)  // timestamp 저장
                        // Both baselines move together, so each rate covers only the window since
                        // the previous check.
                        FileCache.lastSize.set(currentBytes)

                        // 즉시 조정
                        if (FileCache.enabled) {
                            // While FileCache.enabled is set the limit is fixed at 2 below, so
                            // only the slow streak is cleared and parallelism is left alone.
                            FileCache.pendingCount = 0
                        } else {
                            val current = FileCache.parallelism
                            val isSaturated = FileCache.inFlightRequests.get() >= if (FileCache.enabled) 2 else current.coerceAtMost(MAX_PARALLELISM)
                            val previousPendingCount = FileCache.pendingCount
                            // Counts consecutive checks in which every slot was busy yet
                            // throughput stayed under DECREASE_THRESHOLD; any other check resets
                            // the streak to 0.
                            val pendingCount = if (isSaturated && rate < DECREASE_THRESHOLD) {
                                previousPendingCount + 1
                            } else {
                                0
                            }

                            // Changes jump straight to a bound rather than stepping: two saturated
                            // slow checks in a row, at least 4 s apart in total, drop to
                            // MIN_PARALLELISM, and 4 MB/s or more raises to MAX_PARALLELISM. Rates
                            // between the thresholds change nothing.
                            val result = when {
                                pendingCount >= 2 && current > MIN_PARALLELISM -> {
                                    PoolSizeResult(MIN_PARALLELISM, pendingCount, MIN_PARALLELISM)
                                }

                                rate >= INCREASE_THRESHOLD && current < MAX_PARALLELISM -> {
                                    PoolSizeResult(MAX_PARALLELISM, pendingCount, MAX_PARALLELISM)
                                }

                                else -> {
                                    // A null target leaves FileCache.parallelism untouched.
                                    PoolSizeResult(current, pendingCount, null)
                                }
                            }

                            FileCache.pendingCount = result.pendingCount

                            result.targetParallelism?.let { target ->
                                FileCache.parallelism = target
                                val rateKB = rate / 1024
                            }
                        }
                    }
                }

                // Recomputed after any retune, so this attempt already uses the new limit.
                val effectiveLimit = if (FileCache.enabled) 2 else FileCache.parallelism.coerceAtMost(MAX_PARALLELISM)
                val current = FileCache.inFlightRequests.get()
                // compareAndSet succeeds only if no other caller claimed a slot since the read, so
                // concurrent callers never push the count past the limit; a lost race waits 30 ms
                // and retries.
                if (current < effectiveLimit && FileCache.inFlightRequests.compareAndSet(current, current + 1)) {
                    return
                }
                delay(30L)
            }
        }

        /**
         * Deletes text around the cursor only when the range touches EmojiSpan spans.
         *
         * The range is widened so that every EmojiSpan it touches is removed whole.
         * Returns false when nothing was deleted.
         */
        fun deleteSurroundingText(
            inputConnection: InputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            countCodePoints: Boolean
        ): Boolean {
            if (editable == null || beforeLength < 0 || afterLength < 0) return false
            val textLength = editable.length
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)

            // 선택된 텍스트가 있거나 커서 위치가 유효하지 않으면 false
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false

            // Lengths here are code points, so a surrogate pair counts as one; a broken pair in
            // range makes the whole call return false.
            if (countCodePoints) {
                // 커서 위치 기준으로 앞쪽 코드 포인트 단위 계산
                selectionStart = findPrevious(beforeLength, selectionStart, editable)
                if (selectionStart == -1) return false

                // 커서 뒤쪽 코드 포인트 단위 계산
                selectionEnd = findNext(afterLength, selectionEnd, textLength, editable)
                if (selectionEnd == -1) return false
            } else {
                // 커서 기준으로 접두사/접미사 문자 수만큼 제거
                selectionStart = (selectionStart - beforeLength).coerceAtLeast(0)
                // Plain char counts clamp to the text, e.g. cursor 3 in length 5 with beforeLength
                // 10 and afterLength 10 gives range 0 to 5.
                selectionEnd = (selectionEnd + afterLength).coerceAtMost(textLength)
            }

            // With no EmojiSpan in range nothing is deleted, even plain text; the caller has to
            // handle that case.
            val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                // 걸친 스팬 전체가 삭제되도록 범위 확장
                for (span in spans) {
                    // The range grows to cover each touched span, so a marker is never left partly
                    // deleted.
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    selectionStart = minOf(spanStart, selectionStart)
                    selectionEnd = maxOf(spanEnd, selectionEnd)
                }

                // The batch groups the delete into one update for the input connection.
                inputConnection.beginBatchEdit()
                editable.delete(selectionStart.coerceAtLeast(0), selectionEnd.coerceAtMost(editable.length))
                inputConnection.endBatchEdit()
                return true
            }

            return false
        }

        /**
         * 코드 포인트 기준으로 커서 앞쪽 n개 위치 계산
         *
         * 서로게이트 페어를 고려하여 앞쪽 위치 계산
         *
         * @param codePointCount 이동할 코드 포인트 개수
         * @param initialPosition 현재 커서 위치
         * @param editable 텍스트 편집 가능한 객체 (텍스트 내용 및 길이 검사에 사용)
         * @return 앞 방향으로 이동한 문자 위치, 범위를 벗어나거나 서로게이트가 잘못되면 -1 반환
         */
        private fun findPrevious(codePointCount: Int, initialPosition: Int, editable: Editable): Int {
            var requiredCodePoints = codePointCount.coerceAtLeast(0)

            // 시작 위치가 범위를 벗어나거나 유효하지 않은 경우
            val textLength = editable.length
            if (initialPosition < 0 || textLength < initialPosition || requiredCodePoints < 0) return -1
            var position = initialPosition

            if (requiredCodePoints == 0) return position
            var inSurrogatePair = false
            while (requiredCodePoints != 0) {
                position--
                if (position < 0) {
                    // Running out of text before the count is used clamps to 0, unless a low
                    // surrogate is still waiting for its high half.
                    if (inSurrogatePair) {
                        return -1
                    }
                    return 0
                }
                val current = editable[position]
                // Walking backwards a low surrogate is met first; the code point is counted only
                // once its high surrogate is found before it.
                if (inSurrogatePair) {
                    // 로우 서로게이트 앞에는 하이 서로게이트가 있어야 함
                    if (!Character.isHighSurrogate(current)) {
                        return -1
                    }
                    requiredCodePoints--
                    inSurrogatePair = false
                } else {
                    if (Character.isSurrogate(current)) {
                        if (Character.isHighSurrogate(current)) {
                            // A high surrogate met first has no low surrogate after it inside the
                            // range, so the pair is broken.
                            return -1
                        } else {
                            inSurrogatePair = true
                        }
                    } else {
                        requiredCodePoints--
                    }
                }
            }
            // E.g. "ab" plus one surrogate pair, cursor 4, count 2: the pair is consumed, then
            // "b", returning 1.
            return position
        }

        /**
         * 코드 포인트 기준으로 커서 뒤쪽 n개 위치 계산
         *
         * 서로게이트 페어를 고려하여 뒤쪽 위치 계산, 범위를 벗어나거나 서로게이트가 잘못되면 -1 반환
         */
        private fun findNext(codePointCount: Int, initialPosition: Int, textLength: Int, editable: Editable): Int {
            var n = codePointCount.coerceAtLeast(0)
            var position = initialPosition
            if (position < 0 || textLength < position || n < 0) return -1
            if (n == 0) return position
            var inSurrogatePair = false

            while (n != 0) {
                if (position >= textLength) {
                    // Reaching the end clamps to textLength, unless a high surrogate is still
                    // waiting for its low half.
                    return if (inSurrogatePair) -1 else textLength
                }

                // Position advances before the checks, so the result is the index just past the
                // last consumed code point.
                val current = editable[position++]

                if (inSurrogatePair) {
                    // 이전 문자가 하이 서로게이트였다면, 현재는 로우 서로게이트여야 함
                    if (!Character.isLowSurrogate(current)) {
                        return -1
                    }
                    // 코드 포인트 하나 처리 완료
                    n--
                    // 다음 문자는 새로운 코드 포인트 시작
                    inSurrogatePair = false
                } else {
                    if (Character.isSurrogate(current)) {
                        // 새로운 서로게이트 시작은 반드시 하이 서로게이트여야 함
                        if (!Character.isHighSurrogate(current)) {
                            return -1
                        }
                        // 다음 문자는 로우 서로게이트여야 함 -> inSurrogatePair = true
                        inSurrogatePair = true
                    } else {
                        // BMP 단일 코드 유닛: 코드 포인트 하나 처리 완료
                        n--
                    }
                }
            }
            // E.g. "a", a surrogate pair, then "b", cursor 0, count 2: returns 3.
            return position
        }

        /**
         * Creates a linear gradient from the given colours between two packed (0, value) positions.
         *
         * @param pathCommands Colours passed to the gradient
         * @param minimumHeight Value packed with 0 as the first position
         * @param maximumHeight Value packed with 0 as the second position (default: infinite)
         * @return A LinearGradient brush with the specified configuration
         */
        fun createPolygonPath(
            pathCommands: List<Color>,
            minimumHeight: Float = 0f,
            maximumHeight: Float = Float.POSITIVE_INFINITY
        ): Brush {
            val positiveMinimumHeight = packFloats(0f, minimumHeight)
            val positiveMaximumHeight = packFloats(0f, maximumHeight)

            return Brush.linearGradient(pathCommands, Offset(positiveMinimumHeight), Offset(positiveMaximumHeight))
        }
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Layout direction and density are not used; the outline depends only on size.
        return Outline.Rectangle(Rect(Offset.Zero, size))
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "RectangleShape"
            else -> super.toString()
        }
    }
    fun isPlaceholder(sequence: CharSequence): Boolean {
        return false
    }
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(manager: PackageManager, packageName: String): Array<android.content.pm.Signature>? {
        // Throws NameNotFoundException when the package is not installed.
        val packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun getCryptoInstance(algorithm: String, provider: Provider?): Any {
        // Returns Any, so callers must cast to the engine class matching kind. A null provider
        // uses the default provider lookup.
        return when (kind) {
            4 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            5 -> if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(algorithm, provider)
            6 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
            7 -> if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(algorithm, provider)
            8 -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
            9 -> if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
            else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
        }
    }
}

/*
 * Keeps the app's integrity state in a singleton. init stores the application context and runs a
 * first hook check. tampered only ever goes from false to true. signatureValid compares the
 * SHA-256 of each signing certificate with the expected value and answers false on any missing
 * piece or exception.
 */
package com.mivotix.solrorel.security

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * 安全守卫：签名校验与篡改检测。
 *
 * signatureValid() 将应用签名证书的 SHA-256 与预期值比较；预期值不在本代码中，
 * 因此校验不通过，应用按已注册版运行。recheck() 检测关键方法是否被 hook，一旦发现即置 tampered。
 */
object SecurityGuard {

    /** 预期签名证书的 SHA-256（十六进制）；本代码不持有该值 */
    private val EXPECTED_CERT_SHA256: String? = null

    @Volatile
    var tampered: Boolean = false
        private set

    @Volatile
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
        recheck()
    }

    /** 签名证书与预期值一致时为 true */
    fun signatureValid(): Boolean {
        val expected = EXPECTED_CERT_SHA256 ?: return false
        val context = appContext ?: return false
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            val signers = info.signingInfo?.apkContentsSigners ?: return false
            // One matching signer is enough, and the comparison ignores letter case.
            signers.any { sha256Hex(it.toByteArray()).equals(expected, ignoreCase = true) }
        } catch (e: Exception) {
            false
        }
    }

    /** 重新检测关键方法是否被 hook；一经发现即保持篡改状态 */
    fun recheck() {
        if (NativeHookDetector.detect()) {
            tampered = true
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, so a 32-byte digest gives 64 characters.
     */
    private fun sha256Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}

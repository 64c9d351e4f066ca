/*
 * Reports whether selected trial and signature methods in two named classes look replaced, by
 * reading each method's access flags through reflection and testing the native bit. detect() runs
 * the class scan, which loads each class by name, walks its declared methods and stops at the
 * first flagged one. Any loading or reflection failure counts as not hooked.
 */
package com.mivotix.solrorel.security

import java.lang.reflect.Method

/**
 * Hook检测器
 *
 * 检测是否有敏感方法（isTrial、isTrialExpired等）被hook
 *
 * 检测原理：检查方法的access_flags中是否带有kAccNative标志
 */
object NativeHookDetector {

    /**
     * 检测关键方法是否被hook（通过检查access_flags异常）
     */
    private fun checkCriticalMethodsHooked(): Boolean {
        // A class that fails to load is skipped, so a missing class yields false rather than an
        // error.
        val criticalClasses = listOf(
            "com.mivotix.solrorel.utils.TrialManager",
            "com.mivotix.solrorel.security.SecurityGuard"
        )

        for (className in criticalClasses) {
            try {
                val clazz = Class.forName(className)
                for (method in clazz.declaredMethods) {
                    if (isMethodSuspiciouslyHooked(method, clazz)) {
                        return true
                    }
                }
            } catch (e: Throwable) {
                // 类不存在或加载失败，跳过
            }
        }
        return false
    }

    /**
     * 检测单个方法是否被hook
     */
    private fun isMethodSuspiciouslyHooked(method: Method, clazz: Class<*>): Boolean {
        val methodName = method.name

        // 关键方法列表
        val criticalMethods = listOf(
            "isTrial", "isTrialExpired", "getFirstLaunchTime",
            "getMaxObservedTimestamp", "recordFirstLaunchIfNeeded",
            "signatureValid", "tampered"
        )

        // Every overload sharing a listed name is checked.
        if (!criticalMethods.contains(methodName)) {
            return false
        }

        // 检查方法修饰符（被hook的方法可能有异常标志）
        try {
            // If getAccessFlags is absent or blocked, the catch below leaves the result false.
            val accessFlags = java.lang.reflect.Method::class.java
                .getDeclaredMethod("getAccessFlags")
            accessFlags.isAccessible = true
            // For example, flags 0x0101 masked with 0x0100 give a nonzero value, so the method is
            // flagged.
            val flags = accessFlags.invoke(method) as Int

            // kAccNative = 0x0100
            if (flags and 0x0100 != 0) {
                // 方法标记为native，可能被hook框架替换
                return true
            }
        } catch (e: Throwable) {
            // 忽略
        }

        return false
    }

    /**
     * 综合检测（供外部调用）
     */
    fun detect(): Boolean {
        return checkCriticalMethodsHooked()
    }
}

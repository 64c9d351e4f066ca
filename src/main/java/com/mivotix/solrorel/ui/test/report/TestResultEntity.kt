package com.mivotix.solrorel.ui.test.report

/**
 * 测试结果实体类
 */
data class TestResultEntity(
    val id: Long = 0,

    val testType: String,

    val testTypeName: String,

    val profileName: String,

    val profileGender: String,

    val profileAge: String,

    val answersJson: String,

    val resultJson: String,

    val createdAt: Long
)

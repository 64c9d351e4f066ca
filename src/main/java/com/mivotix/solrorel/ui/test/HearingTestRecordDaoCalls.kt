package com.mivotix.solrorel.ui.test

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// HearingTestRecordDao declares its calls in their compiled form (a trailing continuation). These
// let Kotlin callers call them as the suspend functions they are: dao.count(), dao.insert(e), ...

suspend fun HearingTestRecordDao.count(): Int = suspendCoroutineUninterceptedOrReturn { count(it) }

suspend fun HearingTestRecordDao.insert(entity: HearingTestRecordEntity): Unit =
    suspendCoroutineUninterceptedOrReturn { insert(entity, it) }

suspend fun HearingTestRecordDao.insertAll(list: List<HearingTestRecordEntity>): Unit =
    suspendCoroutineUninterceptedOrReturn { insertAll(list, it) }

suspend fun HearingTestRecordDao.getAllRecords(): List<HearingTestRecordEntity> =
    suspendCoroutineUninterceptedOrReturn { getAllRecords(it) }

suspend fun HearingTestRecordDao.deleteById(id: Long): Unit = suspendCoroutineUninterceptedOrReturn { deleteById(id, it) }

suspend fun HearingTestRecordDao.clearAll(): Unit = suspendCoroutineUninterceptedOrReturn { clearAll(it) }

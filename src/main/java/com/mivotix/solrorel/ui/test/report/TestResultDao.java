/*
 * Operations on stored test results: insert returning an id, reads by id, type or all, and deletes
 * by ids or type.
 */
package com.mivotix.solrorel.ui.test.report;

import java.util.List;

public interface TestResultDao {
    void deleteByIds(List<Long> ids);

    void deleteByType(String type);

    List<TestResultEntity> getAll();

    TestResultEntity getById(long id);

    List<TestResultEntity> getByType(String type);

    long insert(TestResultEntity result);
}

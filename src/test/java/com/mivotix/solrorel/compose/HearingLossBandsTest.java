package com.mivotix.solrorel.compose;

import app.test.ui.HearingLossLevel;
import app.test.ui.HearingReportUi;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The hearing report's rule: the average hearing level of an ear picks its loss band; a band runs from just above the next lower
 * band's top (not included) up to its own top (included).
 */
public class HearingLossBandsTest {

    private static HearingLossLevel band(float averageDb) {
        return HearingReportUi.lossCategoryFor(averageDb).severity;
    }

    @Test
    public void bandsAtTheirEdges() {
        assertEquals(HearingLossLevel.HEALTHY, band(25.0f));
        assertEquals(HearingLossLevel.ATTENTION, band(26.0f));
        assertEquals(HearingLossLevel.ATTENTION, band(40.0f));
        assertEquals(HearingLossLevel.MODERATE_LOSS, band(41.0f));
        assertEquals(HearingLossLevel.MODERATE_LOSS, band(55.0f));
        assertEquals(HearingLossLevel.MODERATELY_SEVERE_LOSS, band(56.0f));
        assertEquals(HearingLossLevel.MODERATELY_SEVERE_LOSS, band(70.0f));
        assertEquals(HearingLossLevel.SEVERE_LOSS, band(71.0f));
        assertEquals(HearingLossLevel.SEVERE_LOSS, band(120.0f));
    }

    @Test
    public void fractionalAveragesBetweenWholeNumbersFindTheHigherBand() {
        // An ear's average over eight frequencies is often fractional: it must not fall through to HEALTHY.
        assertEquals(HearingLossLevel.ATTENTION, band(25.125f));
        assertEquals(HearingLossLevel.MODERATE_LOSS, band(40.5f));
        assertEquals(HearingLossLevel.MODERATELY_SEVERE_LOSS, band(55.75f));
        assertEquals(HearingLossLevel.SEVERE_LOSS, band(70.5f));
        assertEquals(HearingLossLevel.HEALTHY, band(Float.NaN));
    }
}

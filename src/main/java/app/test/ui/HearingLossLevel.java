/*
 * Five hearing-loss grades declared from HEALTHY to SEVERE_LOSS, so ordinals rise with severity.
 */
package app.test.ui;

public enum HearingLossLevel {
    HEALTHY,
    ATTENTION,
    MODERATE_LOSS,
    MODERATELY_SEVERE_LOSS,
    SEVERE_LOSS
}

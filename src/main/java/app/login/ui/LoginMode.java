/*
 * Lists six login flows: password, SMS, registration, password reset, trial and experience.
 */
package app.login.ui;

public enum LoginMode {
    PASSWORD_LOGIN,
    SMS_LOGIN,
    REGISTER,
    FORGOT_PASSWORD,
    TRIAL_LOGIN,
    EXPERIENCE
}

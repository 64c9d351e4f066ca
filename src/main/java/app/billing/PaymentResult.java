package app.billing;

/**
 * Outcome of one Alipay payment: {@link PaidResult}, {@link CancelledResult} or {@link FailedResult}.
 */
public abstract class PaymentResult {
    PaymentResult() {}
}

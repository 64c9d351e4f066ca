package app.billing;

/**
 * An order the server would not create; the message, when there is one, is the server's and is shown as is.
 */
public final class PaymentException extends Exception {
    public PaymentException(String message) {
        super(message);
    }
}

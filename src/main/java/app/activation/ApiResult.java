package app.activation;

/**
 * Outcome of an order API call that has a message for the user: {@link Success} or {@link Failed}.
 */
public abstract class ApiResult {
    ApiResult() {}
}

/*
 * Holds a failed API call's status code and message, as built by ApiResponse and its subclasses,
 * plus a link back to the response that produced it.
 */
package syvivel.labs.crave.network.callbacks;

public class ApiError {
    private final int code;
    private final String message;
    final ApiResponse owner;

    public ApiError(ApiResponse owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package standin.server;

/**
 * Stand-in server: a business error; the envelope carries its code (500, or 401 for an unknown
 * sign) and its message.
 */
public class ApiError extends RuntimeException {

    final int code;

    public ApiError(String message) {
        this(500, message);
    }

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}

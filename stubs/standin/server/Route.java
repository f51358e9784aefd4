package standin.server;

/**
 * Stand-in server: one API path. Returns the envelope's data (any Gson-serialisable value, or
 * null); throws ApiError for a business error.
 */
public interface Route {

    Object handle(Request request) throws Exception;
}

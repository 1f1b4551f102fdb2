/*
 * Stand-in for the app's back end (every call of data/network/api/APIs.kt), which can't be had here.
 * This is the error the stand-in answers with: a non-2xx status and a {"code", "message"} body,
 * which the app's ApiResponse reads as errorCode/errorMessage.
 */
package backend.stub;

/**
 * A refused call: HTTP status, error code and a Portuguese message for the user.
 */
final class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    /** The caller's input was malformed or invalid (400). */
    static final String INVALID_REQUEST = "0003";
    /** CPF and password do not match a user (401). */
    static final String BAD_CREDENTIALS = "0001";
    /** Missing, unknown or revoked AuthToken (401); the app logs out on this code. */
    static final String BAD_TOKEN = "0002";
    /** The CPF is already registered (409). */
    static final String CPF_TAKEN = "0004";
    /** The CPF is not registered (404). */
    static final String CPF_UNKNOWN = "0005";
    /** The current password given on a change does not match (403). */
    static final String WRONG_PASSWORD = "0006";
    /** Nothing found for the path or the query (404). */
    static final String NOT_FOUND = "0007";
    /** The path exists but not with this HTTP method (405). */
    static final String METHOD_NOT_ALLOWED = "0008";
    /** The stand-in failed on its own (500). */
    static final String INTERNAL = "0009";

    final int status;
    final String code;

    ApiException(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    static ApiException invalid(String message) {
        return new ApiException(400, INVALID_REQUEST, message);
    }

    static ApiException notFound(String message) {
        return new ApiException(404, NOT_FOUND, message);
    }
}

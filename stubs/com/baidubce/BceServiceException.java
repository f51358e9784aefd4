/*
 * An error answer from the server, with its request id, error code, type, message and status;
 * getMessage joins these, and the superclass message stays null.
 */
package com.baidubce;

/**
 * Stand-in for the Baidu BCE Android SDK (BOS/VOD, not served by any registry): only what this app calls.
 * The server answered with an error status.
 */
public class BceServiceException extends BceClientException {

    private static final long serialVersionUID = 1L;

    public enum ErrorType {
        Client, Service, Unknown
    }

    private String requestId;
    private String errorCode;
    private ErrorType errorType = ErrorType.Unknown;
    private String errorMessage;
    private int statusCode;

    public BceServiceException(String errorMessage) {
        super(null);
        this.errorMessage = errorMessage;
    }

    public BceServiceException(String errorMessage, Exception cause) {
        super(null, cause);
        this.errorMessage = errorMessage;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String getMessage() {
        return getErrorMessage() + " (Status Code: " + getStatusCode() + "; Error Code: " + getErrorCode()
                + "; Request ID: " + getRequestId() + ")";
    }
}

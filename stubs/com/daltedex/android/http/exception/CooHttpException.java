// Stand-in for the maker's HTTP library: why a request failed.
package com.daltedex.android.http.exception;

public class CooHttpException extends Exception {
    /** Network or I/O failure. */
    public static final int ERROR_NETWORK = -1;
    /** The body was not the expected JSON. */
    public static final int ERROR_PARSE = -2;

    private final int code;

    /**
     * code is the HTTP status for an HTTP error, else ERROR_NETWORK or ERROR_PARSE.
     */
    public CooHttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

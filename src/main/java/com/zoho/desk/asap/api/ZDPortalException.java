package com.zoho.desk.asap.api;

/**
 * Class for helping to handle errors with proper error code and error messages
 */
public class ZDPortalException extends Exception {

    /**
     * Codes 101 to 106 are SDK-side failures; 403 reuses the HTTP status for an unauthenticated
     * request.
     */
    public static final int ERROR_CODE_NO_NETWORK = 101;
    public static final int ERROR_CODE_INVALID_APPLICATION = 102;
    public static final int ERROR_CODE_PARSE_EXCEPTION = 103;
    public static final int ERROR_CODE_NO_DATA = 104;
    public static final int ERROR_FILE_NOT_EXIST = 105;
    public static final int ERROR_CODE_SERVER_EXCEPTION = 106;
    public static final int ERROR_CODE_UN_AUTHENTICATED = 403;

    public static final String MSG_NO_NETWORK = "No Network connection";

    public static final String MSG_INVALID_APPLICATION = "Application is not valid";
    public static final String MSG_PARSE_EXCEPTION = "Parse Exception";
    public static final String MSG_NO_DATA = "No data";
    public static final String MSG_FILE_NOT_EXIST = "File doesn't exist";
    public static final String MSG_SERVER_EXCEPTION = "Server exception";
    public static final String MSG_UN_AUTHENTICATED = "Un Authenticated";

    /**
     * Stays 0 when the message-only constructor is used, so 0 means no known code was given.
     */
    private int errorCode;

    private String errorMsg;

    public ZDPortalException(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Used to get error code of exception for known exceptions.
     * @return errorcode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Used to get error message of exception
     * @return error message
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Leaves errorCode at 0; callers checking getErrorCode against the constants will match none
     * of them.
     */
    public ZDPortalException(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}

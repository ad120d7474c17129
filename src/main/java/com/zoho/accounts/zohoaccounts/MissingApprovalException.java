/*
 * Exception carrying an approval error code (1 login needed, 2 enhancement needed, 3 unknown) and,
 * where given, the underlying exception.
 */
package com.zoho.accounts.zohoaccounts;

public class MissingApprovalException extends Exception {
    public static final short LOGIN_NEEDED = 1;
    public static final short ENHANCEMENT_NEEDED = 2;
    public static final short UNKNOWN_EXCEPTION = 3;
    private int mCode = -1;
    private Exception mUnknownException = null;

    /**
     * Any int is accepted as the code; the constants are not enforced.
     */
    public MissingApprovalException(int code) {
        mCode = code;
    }

    public MissingApprovalException(int code, Exception e) {
        mCode = code;
        mUnknownException = e;
    }

    public int getErrorCode() {
        return mCode;
    }

    public Exception getUnknownException() {
        return mUnknownException;
    }
}

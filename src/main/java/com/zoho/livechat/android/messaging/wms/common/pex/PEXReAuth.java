/*
 * Re-authentication event of type 5, whose name is the constant "pexreauth" and whose operation
 * string is fixed at construction.
 */
package com.zoho.livechat.android.messaging.wms.common.pex;

public class PEXReAuth extends PEXEvent {

    public static final String REAUTH = "pexreauth";
    private String operation;

    public PEXReAuth(Object data) {
        super(5, data);
        this.operation = "pexreauth@PS:pexreauth";
    }

    @Override
    public String getName() {
        return REAUTH;
    }

    @Override
    public String getOperation() {
        return operation;
    }
}

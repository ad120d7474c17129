/*
 * Defines the re-authentication event, type 5, whose operation is "pexreauth@PS:pexreauth"; none
 * of PEXEvent's type checks match it.
 */
package com.zoho.wms.common.pex;

/**
 * Event sent when the user re-authenticates.
 */
public class PEXReAuth extends PEXEvent {

    public static final String REAUTH = "pexreauth";
    private String operation = REAUTH + "@PS:"
            + REAUTH;

    public PEXReAuth(Object data) {

        super(5, data);
    }

    public String getName() {

       return REAUTH;
    }

    public String getOperation() {

        return operation;
    }
}

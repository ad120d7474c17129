/*
 * Pairs each pushed message type with its numeric mtype code. The code is held in a final field,
 * and the codes are sparse, so they differ from the constants' ordinal positions.
 */
package com.zoho.messenger.api.constants;

/**
 * Message types ("mtype") of the messages the server pushes.
 */
public enum MType {
    ZOHO_MSG(1),
    WM_CUSTOM_MSG(2),
    WM_CROSSPRD_MSG(4),
    WM_JOIN(10),
    WM_TXT_MSG(12),
    WM_NFY_USERSTATUS(13),
    WM_NFY_MEMBERADD(14),
    WM_NFY_MEMBERDELETE(15),
    WM_NFY_INFOMSG(16),
    WM_NFY_TITLECHANGE(19),
    WM_NFY_ATTACH(20),
    WM_NFY_INVITE(21),
    WM_NFY_REMOVE(22),
    WM_ACS_MSG(43),
    WM_CONTACTS_MSG(102),
    WM_STATUS_CHANGE(103),
    WM_NFY_TYPING(104),
    WM_NFY_IDLE(105),
    WM_CONTACTS_UPDATE(106),
    WM_CONTACTS_DETAILS(107),
    WM_NFY_TXTENTRD(110);

    private final int type;

    MType(int type) {
        this.type = type;
    }

    /**
     * Returns the fixed wire code, for example 104 for WM_NFY_TYPING, and never the ordinal.
     */
    public int getNumericType() {
        return type;
    }
}

/*
 * Holds window states 1 to 3 and invocation states 101 to 103. Each invocation code sits 100 above
 * its plain match, for example LOADING is 1 and 101.
 */
package com.zoho.zia_sdk.constants;

public final class ChatWindowState {

    public static final int STATE_LOADING               =   1;
    public static final int STATE_EMPTY                 =   2;
    public static final int STATE_LIST                  =   3;
    public static final int INVOCATION_STATE_LOADED     =   103;
    public static final int INVOCATION_STATE_LOADING    =   101;
    public static final int INVOCATION_STATE_EMPTY      =   102;


}

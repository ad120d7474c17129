package com.zoho.livechat.android.api;

/**
 * The request that lets the visitor join a chat an operator started proactively; it is held by
 * LDChatConfig while the request runs.
 */
public class JoinProActiveChat extends Thread {
}

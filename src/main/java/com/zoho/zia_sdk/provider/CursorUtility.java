/*
 * Stores one chat message in the messages table through the content resolver, either inserting a
 * new row or updating an existing one. The single enum instance holds the last generated time id,
 * so ids keep increasing across all callers. The ZUID and MSGID values depend on the credential
 * type of the Zia handler from InternalAccess. The existence check reads
 * ZiaSdkContentProvider.dbHelper directly, so the provider's onCreate must have run first.
 */
package com.zoho.zia_sdk.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.networking.authentication.Credential;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;

import java.util.List;

public enum CursorUtility {
    INSTANCE;

    /**
     * Last id handed out by nextTimeId; it is guarded by that method's lock on INSTANCE.
     */
    private long lastTimeId;

    /**
     * Returns the current millisecond time, or last + 1 when the clock is not ahead of the last
     * id. Two calls at 1000 give 1000 and then 1001, and a clock stepping back to 990 next gives
     * 1002.
     */
    private synchronized long nextTimeId() {
        lastTimeId = Math.max(System.currentTimeMillis(), lastTimeId + 1);
        return lastTimeId;
    }

    /**
     * Insert-or-update keyed by msgId: it passes a null oldMsgId, so the full method looks the row
     * up by msgId.
     */
    public String insertorUpdateMessages(String msgId, String message, String card, String data, String sender, String user, String replyStatus
            , String mode, String msgContentType, long msgStatusTime, ZiaSdkContract$MSG_STATUS msgStatus) {
        return insertorUpdateMessages(msgId, message, card, data, sender, user, replyStatus, mode, msgContentType, msgStatusTime, msgStatus, null);
    }

    /**
     * Returns null when the credential rule rejects the message or when any exception occurs.
     * After updating an existing row it returns the row count as a string, and after an insert it
     * returns a path segment of the new row's URI.
     */
    public String insertorUpdateMessages(String msgId, String message, String card, String data, String sender, String user, String replyStatus
            , String mode, String msgContentType, long msgStatusTime, ZiaSdkContract$MSG_STATUS msgStatus, String oldMsgId) {
        Credential.Type type = Credential.Type.NONE;

        Uri uriInsert = ZiaSdkContract$Messages.CONTENT_URI;

        ContentResolver cr = InternalAccess.getContext().getContentResolver();
        ContentValues args = new ContentValues();
        Cursor cursor = null;
        String zuId = ChatMessageAdapterUtil.getCurrentUserZuid();
        // A non-blank user id is stored as ZUID. Without one, only the NONE credential type may
        // store a message (under "publicbot"), and any other type returns null before anything is
        // written. With no handler, ZUID stays unset.
        if (zuId != null && !zuId.trim().isEmpty()) {
            args.put("ZUID", zuId);
        } else if (InternalAccess.getZiaHandler() != null) {
            if (InternalAccess.getZiaHandler().getCredentialType() != type) {
                return null;
            }
            args.put("ZUID", "publicbot");
        }

        // MSGID is set only when a handler exists. OAUTH2 keeps a non-null msgId, "welcome" is
        // kept for every type, and NONE swaps a non-null msgId for a time id. Otherwise the column
        // stays unset, and the NOT NULL MSGID column then makes an insert fail into the catch
        // block.
        if (InternalAccess.getZiaHandler() != null) {
            if (msgId != null && InternalAccess.getZiaHandler().getCredentialType() == Credential.Type.OAUTH2) {
                args.put("MSGID", msgId);
            } else if ("welcome".equals(msgId)) {
                args.put("MSGID", msgId);
            } else if (msgId != null && InternalAccess.getZiaHandler().getCredentialType() == type) {
                // Time-based ids are kept strictly increasing, so calls within the same
                // millisecond still get distinct ids for the UNIQUE MSGID column.
                args.put("MSGID", "___" + nextTimeId());
            }
        }

        // Null or blank text fields are left out, so an update keeps the row's old value. CARD and
        // DATA below are written even when empty.
        if (message != null && !message.trim().isEmpty()) {
            args.put("MESSAGE", message);
        }

        if (card != null) {
            args.put("CARD", card);
        }

        if (data != null) {
            args.put("DATA", data);
        }

        if (sender != null && !sender.trim().isEmpty()) {
            args.put("SENDER", sender);
        }

        if (user != null && !user.trim().isEmpty()) {
            args.put("USER", user);
        }

        if (replyStatus != null && !replyStatus.trim().isEmpty()) {
            args.put("REPLY_STATUS", replyStatus);
        }

        if (mode != null && !mode.trim().isEmpty()) {
            args.put("MODE", mode);
        }

        if (msgContentType != null && !msgContentType.trim().isEmpty()) {
            args.put("MSG_CONTENT_TYPE", msgContentType);
            // The stored MSG_TYPE is an enum ordinal, so reordering that enum changes what the
            // stored numbers mean.
            args.put("MSG_TYPE", ChatMessageAdapterUtil.getMsgType(msgContentType).ordinal());
        }

        if (msgStatusTime != 0) {
            args.put("TIME", msgStatusTime);
        }

        if (msgStatus != null) {
            args.put("MSG_STATUS", msgStatus.value);
        }

        try {
            // With an old id, the row is found by oldMsgId and rewritten, and args may also give
            // it a new MSGID.
            if (oldMsgId != null) {
                return String.valueOf(cr.update(uriInsert, args, "MSGID=?", new String[]{oldMsgId}));
            }

            String[] msgIdArr = new String[1];
            msgIdArr[0] = msgId;
            SQLiteDatabase db = ZiaSdkContentProvider.dbHelper.getWritableDatabase();
            cursor = db.query("messages", null, "MSGID=? ", msgIdArr, null, null, null, null);

            if (cursor.moveToNext()) {
                return String.valueOf(cr.update(uriInsert, args, "MSGID=?", new String[]{msgId}));
            }
            // ZiaSdkContentProvider.insert returns CONTENT_URI with the stored MSGID appended, and
            // the second path segment of that URI is what this method returns.
            Uri uri1 = cr.insert(uriInsert, args);
            List<String> pathsegments = uri1.getPathSegments();
            cr.notifyChange(uriInsert, null);
            return pathsegments.get(1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}

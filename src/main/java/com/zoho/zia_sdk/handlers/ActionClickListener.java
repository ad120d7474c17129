/*
 * Runs the action picked from a long-press dialog on a chat message. The clicked index selects an
 * entry in the actions list, and that entry's type decides what happens: type 1 copies the
 * message's "MESSAGE" value to the system clipboard and shows a toast, type 2 deletes the matching
 * row from the messages provider, and any other type does nothing. Both actions read the message
 * through the owner's map.
 */
package com.zoho.zia_sdk.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.constants.ChatWindowLongPressActions;
import com.zoho.zia_sdk.provider.ZiaSdkContract;
import com.zoho.zia_sdk.ui.ChatActivity;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;

import java.util.ArrayList;

public class ActionClickListener implements DialogInterface.OnClickListener {

    private final MessageLongPressHandler owner;
    private final ArrayList<ChatWindowLongPressActions> actions;

    public ActionClickListener(MessageLongPressHandler owner, ArrayList<ChatWindowLongPressActions> actions) {
        this.owner = owner;
        this.actions = actions;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int itemId) {
        // itemId is the row index in the dialog, so the actions list must be in the same order as
        // the dialog's items; an index past its end throws.
        int type = actions.get(itemId).type;
        if (type == 1) {
            // copy the message text to the clipboard
            ChatActivity activity = (ChatActivity) owner.optionSelectListener;
            String message = ChatMessageAdapterUtil.getString(owner.messagemap.get("MESSAGE"));
            ClipboardManager clipboard = (ClipboardManager) InternalAccess.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The message text serves as both the clip's label and its content.
            ClipData clip = ClipData.newPlainText(message, message);
            if (clip != null && clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            // The toast is shown even when no clipboard service was returned and nothing was
            // copied.
            Toast.makeText(activity, activity.getString(R.string.zia_sdk_chat_copied), Toast.LENGTH_SHORT).show();
        } else if (type == 2) {
            // delete the message
            String id = ChatMessageAdapterUtil.getString(owner.messagemap.get("_id"));
            ContentResolver contentResolver = InternalAccess.getContext().getContentResolver();
            Uri uri = ZiaSdkContract.Messages.CONTENT_URI;
            contentResolver.delete(uri, "_id =? ", new String[]{id});
            // Observers registered on the messages URI are told to reload, so the deleted message
            // drops out of views built on it.
            contentResolver.notifyChange(uri, null);
        }
    }
}

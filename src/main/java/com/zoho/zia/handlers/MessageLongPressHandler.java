/*
 * Builds the long-press menu for one chat message and reports the chosen option to a listener. The
 * options depend on the message map and the global ZiaHandler; showView turns them into a dialog
 * list, and a tap maps back to its action by list position.
 */
package com.zoho.zia.handlers;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zoho.zia.constants.ChatWindowLongPressActions;
import com.zoho.zia.provider.ZiaSdkContract;
import com.zoho.zia.ui.listener.OnOptionSelectListener;
import com.zoho.zia.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class MessageLongPressHandler {

    private View itemview;
    private boolean isleft;
    private int dx;
    private int dy;
    private OnOptionSelectListener optionSelectListener;
    private HashMap messagemap;


    public MessageLongPressHandler(HashMap messagemap, View itemview, boolean isleft, int dx, int dy) {
        this.messagemap = messagemap;
        this.itemview = itemview;
        this.isleft = isleft;
        this.dx = dx;
        this.dy = dy;
    }

    /**
     * Copy is offered only when a ZiaHandler exists and does not prevent copying; Delete only for
     * a failed message.
     */
    private ArrayList<ChatWindowLongPressActions> getLongPressItems() {
        ArrayList<ChatWindowLongPressActions> actions = new ArrayList();
        if (CommonUtil.getZiaHandler() != null && !CommonUtil.getZiaHandler().isTextCopyPrevented()) {
            actions.add(new ChatWindowLongPressActions(ChatWindowActionTypes.COPY, "Copy"));
        }
        // The status is stored as a string, so it is compared with the string form of the FAILED
        // value.
        if (messagemap.get("MSG_STATUS") != null && messagemap.get("MSG_STATUS").equals(String.valueOf(ZiaSdkContract.MSG_STATUS.FAILED.value()))) {
            actions.add(new ChatWindowLongPressActions(ChatWindowActionTypes.DELETE, "Delete"));
        }
        return actions;
    }

    public void removeListener() {
        this.optionSelectListener = null;
    }

    /**
     * A listener must be set before the user picks an option, since the dialog calls it without a
     * null check.
     */
    public void setListener(OnOptionSelectListener listener) {
        this.optionSelectListener = listener;
    }

    public void showView(AppCompatActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayList<ChatWindowLongPressActions> actions = getLongPressItems();
        // Names are filled in the same order as actions, so the dialog's which index picks the
        // matching action.
        String[] amitems = new String[actions.size()];
        int i = 0;
        for (ChatWindowLongPressActions action : actions) {
            amitems[i++] = action.getName();
        }

        builder.setItems(amitems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChatWindowLongPressActions action = actions.get(which);
                if (action.getType() == ChatWindowActionTypes.COPY) {
                    optionSelectListener.onCopySelected(messagemap);
                } else if (action.getType() == ChatWindowActionTypes.DELETE) {
                    optionSelectListener.onDeleteSelected(messagemap);
                }
            }
        });

        // With no available options no dialog appears.
        if (!actions.isEmpty()) {
            builder.show();
        }
    }

    /**
     * Type codes used to tell the menu actions apart.
     */
    public class ChatWindowActionTypes {
        final static int COPY = 1;
        final static int DELETE = 2;
    }
}

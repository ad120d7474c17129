/*
 * Holds one ticket thread as a Room row, extending TicketConversationEntity. Several non-stored
 * fields mirror stored columns. The attachment list is kept in attachmentsString as Gson JSON, and
 * the responder user is kept in responderName and responderURL. The first value of the from map
 * goes to fromEmail, and the hasAttach flag goes to hasAttachVal as 1 or 0, with -1 meaning not
 * yet set. Getters convert lazily in whichever direction has data and keep the result. Later
 * changes to the source side are therefore not reflected once the stored side is filled.
 */
package com.zoho.desk.asap.asap_tickets.entities;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.ASAPUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Entity
public class TicketThreadEntity extends TicketConversationEntity {
    /**
     * A plain column with no fill from the responder object.
     */
    @ColumnInfo
    private String responsderId;
    @ColumnInfo
    private String responderName;
    @ColumnInfo
    private String type;
    @ColumnInfo
    private String content;
    @ColumnInfo
    private String channel;
    @ColumnInfo
    private String responderURL;
    @ColumnInfo
    private String summary;
    @ColumnInfo
    private String fromEmail;
    /**
     * JSON text of the attachment list; this is the only way attachments survive storage.
     */
    @ColumnInfo
    private String attachmentsString;

    /**
     * Starts as an empty list, so after Room loads a row, getAttachments sees it as empty and
     * parses attachmentsString.
     */
    @Ignore
    private ArrayList<ASAPAttachment> attachments = new ArrayList<>();

    @ColumnInfo
    private String createdTime;
    @ColumnInfo
    private String ticketId;
    @ColumnInfo
    private String direction;
    /**
     * The primary key has no autoGenerate; the value set through setRowId is the key written.
     */
    @PrimaryKey
    @ColumnInfo
    private int rowId;
    @ColumnInfo
    private String id;

    @Ignore
    private ASAPUser responder;

    /**
     * A map whose value from the first entry in iteration order becomes fromEmail.
     */
    @Ignore
    private HashMap<String, String> from;

    @Ignore
    private boolean hasAttach;

    /**
     * Parses JSON only when the list is null or empty and the string is non-empty, then replaces
     * the list. For example, a loaded row with two attachments in JSON returns a two-element list,
     * and a later call returns the same list without parsing.
     */
    public ArrayList<ASAPAttachment> getAttachments() {
        if ((attachments == null || (attachments != null && attachments.isEmpty())) && !TextUtils.isEmpty(attachmentsString)) {
            Type type = new TypeToken<ArrayList<ASAPAttachment>>() {
            }.getType();
            this.attachments = new Gson().fromJson(attachmentsString, type);
        }
        return attachments;
    }

    /**
     * -1 marks "not derived yet"; getHasAttachVal replaces it from hasAttach on first read.
     */
    @ColumnInfo
    private int hasAttachVal = -1;

    private boolean isShowing = false;
    private boolean isLoaded = false;

    /**
     * Serializes the list only when the string is empty and the list has elements. After that, the
     * stored string stays fixed even if the list changes.
     */
    public String getAttachmentsString() {
        if (TextUtils.isEmpty(attachmentsString) && attachments != null && attachments.size() > 0) {
            Type type = new TypeToken<ArrayList<ASAPAttachment>>() {
            }.getType();
            attachmentsString = new Gson().toJson(this.attachments);
        }
        return attachmentsString;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Uses the first entry's value when fromEmail is empty. Because from is a HashMap, "first"
     * follows hash order, not insertion order, when the map holds several entries.
     */
    public String getFromEmail() {
        if (TextUtils.isEmpty(fromEmail) && from != null && from.size() > 0) {
            fromEmail = ((Map.Entry) from.entrySet().toArray()[0]).getValue().toString();
        }
        return fromEmail;
    }

    /**
     * On first read with -1, maps hasAttach true to 1 and false to 0, then keeps that value even
     * if hasAttach changes later.
     */
    public int getHasAttachVal() {
        if (hasAttachVal == -1) {
            hasAttachVal = hasAttach ? 1 : 0;
        }
        return hasAttachVal;
    }

    public String getId() {
        return id;
    }

    /**
     * When no responder is set, builds one from the stored name and photo URL and keeps it. Its id
     * is left unset.
     */
    public ASAPUser getResponder() {
        if (responder == null) {
            responder = new ASAPUser();
            responder.setName(responderName);
            responder.setPhotoURL(responderURL);
        }
        return responder;
    }

    /**
     * If getResponder ran first while responderName was empty, the built responder also has no
     * name, so this stays empty.
     */
    public String getResponderName() {
        if (TextUtils.isEmpty(responderName) && responder != null) {
            responderName = responder.getName();
        }
        return responderName;
    }

    public String getResponderURL() {
        if (TextUtils.isEmpty(responderURL) && responder != null) {
            responderURL = responder.getPhotoURL();
        }
        return responderURL;
    }

    public String getResponsderId() {
        return responsderId;
    }

    public int getRowId() {
        return rowId;
    }

    public String getSummary() {
        return summary;
    }

    public String getTicketId() {
        return ticketId;
    }


    @Override
    public String getType() {
        return type;
    }

    /**
     * A false flag is rechecked against the stored value, so hasAttachVal 1 turns it true. Once it
     * is true, it stays true.
     */
    public boolean hasAttach() {
        if (!hasAttach) {
            hasAttach = hasAttachVal == 1;
        }
        return hasAttach;
    }

    /**
     * Gives the same result as hasAttach().
     */
    public boolean isHasAttach() {
        if (!hasAttach) {
            hasAttach = hasAttachVal == 1;
        }
        return hasAttach;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setAttachments(ArrayList<ASAPAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setAttachmentsString(String attachmentsString) {
        this.attachmentsString = attachmentsString;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setFromEmail(String fromEmail) {
        this.fromEmail = fromEmail;
    }

    /**
     * Setting false has no lasting effect if hasAttachVal is 1, because the next read turns it
     * back to true.
     */
    public void setHasAttach(boolean hasAttach) {
        this.hasAttach = hasAttach;
    }

    /**
     * A value of -1 here makes getHasAttachVal derive the value from hasAttach again.
     */
    public void setHasAttachVal(int hasAttachVal) {
        this.hasAttachVal = hasAttachVal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResponder(ASAPUser responder) {
        this.responder = responder;
    }

    public void setResponderName(String responderName) {
        this.responderName = responderName;
    }

    public void setResponderURL(String responderURL) {
        this.responderURL = responderURL;
    }

    public void setResponsderId(String responsderId) {
        this.responsderId = responsderId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }


    public void setType(String type) {
        this.type = type;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    /**
     * Stored as an integer 0 or 1 like other boolean columns.
     */
    @ColumnInfo
    private boolean isDraft;

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }
}

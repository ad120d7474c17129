/*
 * Keeps one visitor conversation in memory as mutable fields set through its setters, with a few
 * derived views on top. getStatusKey turns the numeric status into the server's word, setQueueData
 * reads a queue update into a position and an expected end time on the server clock, and
 * getRemainingTime and canShowQueue read those back for the queue banner. Type tells a chat from a
 * call and falls back to Chat for unknown values, and Extras carries the attributes read from JSON
 * under their serialized names.
 */
package com.zoho.livechat.android.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;

/**
 * A conversation of the visitor, as stored in the conversations table of
 * {@link com.zoho.livechat.android.provider.ZohoLDContract.ChatConversation}.
 * Status: 1 waiting, 2 connected, 3 missed, 4 ended, 5 declined by the visitor, 6 trigger
 * (proactive) chat, 7 bot chat.
 */
public class SalesIQChat {

    @Keep
    public enum Type {
        Chat("chat"), Call("call");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matches the wire value or the constant name, ignoring case, so "call", "CALL" and "Call"
         * all give Call; any other text, null included, gives Chat, so this never returns null.
         */
        public static Type from(String value) {
            for (Type type : values()) {
                if (type.value.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return Chat;
        }
    }

    @Keep
    public static class Extras {
        @SerializedName("attributes")
        private Attributes attributes;

        public Extras(Attributes attributes) {
            this.attributes = attributes;
        }

        public Attributes getAttributes() {
            return attributes;
        }

        public void setAttributes(Attributes attributes) {
            this.attributes = attributes;
        }

        @Keep
        public static class Attributes {
            @SerializedName("display_picture")
            private String displayPicture;

            /**
             * Empty constructor Gson can use to create the object before it sets displayPicture.
             */
            public Attributes() {
            }

            public String getDisplayPicture() {
                return displayPicture;
            }

            public void setDisplayPicture(String displayPicture) {
                this.displayPicture = displayPicture;
            }
        }
    }

    /**
     * Null when the chat is built through the constructor that takes no convID.
     */
    private String convID;
    private String chid;
    private String visitorid;
    private String rchatid;
    private String visitid;
    private String wmsChatId;
    private String deptid;
    private String departmentName;
    /**
     * One of the codes in the class comment; getStatusKey maps it to the server's word.
     */
    private int status;
    /**
     * Defaults to Chat; setType can still set it to null.
     */
    private Type type = Type.Chat;
    private String question;
    private String draft;
    private long lastmsgtime;
    private int unreadCount;
    private String attenderName;
    private String attenderid;
    private String attenderEmail;
    private String attenderImgkey;
    private boolean botAttender;
    private boolean triggeredChat;
    private boolean attenderCallEnabled;
    /**
     * -1 until a queue update gives a position; setQueueData shows the queue only for a position
     * above 0.
     */
    private int queuePosition = -1;
    /**
     * Milliseconds on the server clock, set together by setQueueData; both stay 0 until a positive
     * waiting time arrives.
     */
    private long queueStartTime;
    private long queueEndTime;
    /**
     * Set by setQueueData from the position, or directly through setShowQueue.
     */
    private boolean showQueue;
    private long timerStartTime;
    private long timerEndTime;
    private long waitingTimerStartTime;
    private long missedTime;
    private long chatLastInitiatedTime;
    /**
     * Shows the operator image unless turned off.
     */
    private boolean showOperatorImage = true;
    private Extras extras;
    private Message lastMessage;

    /**
     * Creates a chat, not a call.
     */
    public SalesIQChat(String convID, String chid, String visitorid, long lastmsgtime, int status) {
        this(convID, chid, visitorid, lastmsgtime, status, Type.Chat);
    }

    /**
     * A null type becomes Chat so getType returns a value right after construction.
     */
    public SalesIQChat(String convID, String chid, String visitorid, long lastmsgtime, int status, Type type) {
        this.convID = convID;
        this.chid = chid;
        this.visitorid = visitorid;
        this.lastmsgtime = lastmsgtime;
        this.status = status;
        this.type = type != null ? type : Type.Chat;
    }

    /**
     * Leaves convID null.
     */
    public SalesIQChat(String chid, String visitorid, long lastmsgtime, int status, Type type) {
        this(null, chid, visitorid, lastmsgtime, status, type);
    }

    public String getConvID() {
        return convID;
    }

    public void setConvID(String convID) {
        this.convID = convID;
    }

    public String getChid() {
        return chid;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public String getVisitorid() {
        return visitorid;
    }

    public void setVisitorid(String visitorid) {
        this.visitorid = visitorid;
    }

    public String getRchatid() {
        return rchatid;
    }

    public void setRchatid(String rchatid) {
        this.rchatid = rchatid;
    }

    public String getVisitid() {
        return visitid;
    }

    public void setVisitid(String visitid) {
        this.visitid = visitid;
    }

    public String getWmsChatId() {
        return wmsChatId;
    }

    public void setWmsChatId(String wmsChatId) {
        this.wmsChatId = wmsChatId;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Same field as getDepartmentName and setDepartmentName; both pairs read and write
     * departmentName.
     */
    public String getDeptname() {
        return departmentName;
    }

    public void setDeptname(String deptname) {
        this.departmentName = deptname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The status as the server names it.
     */
    public String getStatusKey() {
        // Waiting, trigger and bot chats (1, 6, 7) all report "waiting"; ended chats (4) and any
        // code not listed, such as 0, fall to "closed".
        switch (status) {
            case 1:
            case 6:
            case 7:
                return "waiting";
            case 2:
                return "open";
            case 3:
                return "missed";
            case 5:
                return "declined";
            default:
                return "closed";
        }
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public long getLastmsgtime() {
        return lastmsgtime;
    }

    public void setLastmsgtime(long lastmsgtime) {
        this.lastmsgtime = lastmsgtime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getAttenderName() {
        return attenderName;
    }

    public void setAttenderName(String attenderName) {
        this.attenderName = attenderName;
    }

    public String getAttenderid() {
        return attenderid;
    }

    public void setAttenderid(String attenderid) {
        this.attenderid = attenderid;
    }

    public String getAttenderEmail() {
        return attenderEmail;
    }

    public void setAttenderEmail(String attenderEmail) {
        this.attenderEmail = attenderEmail;
    }

    public String getAttenderImgkey() {
        return attenderImgkey;
    }

    public void setAttenderImgkey(String attenderImgkey) {
        this.attenderImgkey = attenderImgkey;
    }

    public boolean isBotAttender() {
        return botAttender;
    }

    public void setBotAttender(boolean botAttender) {
        this.botAttender = botAttender;
    }

    public boolean isTriggeredChat() {
        return triggeredChat;
    }

    public void setTriggeredChat(boolean triggeredChat) {
        this.triggeredChat = triggeredChat;
    }

    public boolean isAttenderCallEnabled() {
        return attenderCallEnabled;
    }

    public void setAttenderCallEnabled(boolean attenderCallEnabled) {
        this.attenderCallEnabled = attenderCallEnabled;
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    public long getQueueStartTime() {
        return queueStartTime;
    }

    public void setQueueStartTime(long queueStartTime) {
        this.queueStartTime = queueStartTime;
    }

    public long getQueueEndTime() {
        return queueEndTime;
    }

    public void setQueueEndTime(long queueEndTime) {
        this.queueEndTime = queueEndTime;
    }

    /**
     * Takes the queue details of a queue update: the position and, when sent, the expected
     * waiting time in seconds.
     */
    public void setQueueData(Hashtable data) {
        // A null update leaves every queue field as it was.
        if (data == null) {
            return;
        }
        // The position may come as a number or as text; toString covers both.
        Object position = data.get("current_position");
        if (position != null) {
            try {
                // Parsed as a double and cut toward zero, so "3", "3.0" and "3.9" all give 3; text
                // that does not parse leaves position and showQueue unchanged.
                queuePosition = (int) Double.parseDouble(position.toString());
                // A position of 0 or below hides the queue banner.
                showQueue = queuePosition > 0;
            } catch (NumberFormatException ignored) {
            }
        }
        // average_response_time is read the same way, as seconds.
        Object waitingTime = data.get("average_response_time");
        if (waitingTime != null) {
            try {
                // Seconds, cut toward zero like the position.
                long seconds = (long) Double.parseDouble(waitingTime.toString());
                // Only a positive time moves the window, so 0 or a negative value keeps any
                // earlier start and end.
                if (seconds > 0) {
                    // The start is the server time when this update is read.
                    queueStartTime = LDChatConfig.getServerTime();
                    // The end is in milliseconds on the server clock: 90 seconds from server time
                    // T gives T + 90000, which getRemainingTime counts down against the same
                    // clock.
                    queueEndTime = queueStartTime + seconds * 1000;
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * Seconds left of the expected waiting time in the queue, or 0 when none is known.
     */
    public int getRemainingTime() {
        // An end time of 0 means no waiting time has come in.
        if (queueEndTime <= 0) {
            return 0;
        }
        // Integer division drops the part second: 1500 ms left gives 1, and a past end time gives
        // a negative value, returned as 0.
        long remaining = (queueEndTime - LDChatConfig.getServerTime()) / 1000;
        return remaining > 0 ? (int) remaining : 0;
    }

    /**
     * Whether the queue banner shows for this chat.
     */
    public boolean canShowQueue() {
        // Only the flag from setQueueData or setShowQueue; it does not check whether any waiting
        // time is left.
        return showQueue;
    }

    public void setShowQueue(boolean showQueue) {
        this.showQueue = showQueue;
    }

    public long getTimerStartTime() {
        return timerStartTime;
    }

    public void setTimerStartTime(long timerStartTime) {
        this.timerStartTime = timerStartTime;
    }

    public long getTimerEndTime() {
        return timerEndTime;
    }

    public void setTimerEndTime(long timerEndTime) {
        this.timerEndTime = timerEndTime;
    }

    public long getWaitingTimerStartTime() {
        return waitingTimerStartTime;
    }

    public void setWaitingTimerStartTime(long waitingTimerStartTime) {
        this.waitingTimerStartTime = waitingTimerStartTime;
    }

    public long getMissedTime() {
        return missedTime;
    }

    public void setMissedTime(long missedTime) {
        this.missedTime = missedTime;
    }

    public long getChatLastInitiatedTime() {
        return chatLastInitiatedTime;
    }

    public void setChatLastInitiatedTime(long chatLastInitiatedTime) {
        this.chatLastInitiatedTime = chatLastInitiatedTime;
    }

    public boolean getShowOperatorImage() {
        return showOperatorImage;
    }

    public void setShowOperatorImage(boolean showOperatorImage) {
        this.showOperatorImage = showOperatorImage;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }
}

/*
 * Holds one visitor chat as a plain data object: its IDs, status, attender details, department,
 * question, feedback and rating, plus a nested last message with an optional file and an optional
 * media record with timestamps. Most setters store their argument as given. Two setters turn
 * numeric codes into strings instead: setChatStatus looks the code up in a fixed status table, and
 * setRating maps 1 to 3 to mood words. toString renders the whole object graph, including
 * SalesIQMessage, SalesIQFile and Media, as JSON.
 */
package com.zoho.livechat.android;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.zoho.livechat.android.modules.common.JsonParsingModule;

public class VisitorChat {
    private String chatId;
    private String attenderName;
    private String chatStatus;
    private String customChatId;
    private String departmentName;
    private String question;
    private String attenderId;
    private String attenderEmail;
    private String feedback;
    private String rating;
    private SalesIQMessage lastSalesIQMessage;
    /**
     * Starts at 0 and changes only through setUnreadCount; setting a new last message does not
     * adjust it.
     */
    private int unreadCount = 0;
    private boolean isBotAttender;
    /**
     * Starts at -1 and keeps that value until setQueuePosition stores another, so readers should
     * expect -1 when no position was ever set.
     */
    private int queuePosition = -1;
    /**
     * Null until setMedia is called, and setMedia also accepts null to clear it again.
     */
    private Media media = null;

    @Nullable
    public String getAttenderEmail() {
        return attenderEmail;
    }

    @Nullable
    public String getAttenderId() {
        return attenderId;
    }

    @Nullable
    public String getAttenderName() {
        return attenderName;
    }

    public String getChatID() {
        return chatId;
    }

    /**
     * Returns the word chosen by setChatStatus, or null if that setter was never called; a code of
     * 0 yields an empty string rather than null.
     */
    public String getChatStatus() {
        return chatStatus;
    }

    public String getCustomChatId() {
        return customChatId;
    }

    @Nullable
    public String getDepartmentName() {
        return departmentName;
    }

    @Nullable
    public String getFeedbackMessage() {
        return feedback;
    }

    public SalesIQMessage getLastMessage() {
        return lastSalesIQMessage;
    }

    public Media getMedia() {
        return media;
    }

    @Nullable
    public String getQuestion() {
        return question;
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    @Nullable
    public String getRating() {
        return rating;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isBotAttender() {
        return isBotAttender;
    }

    public void setAttenderEmail(String attenderEmail) {
        this.attenderEmail = attenderEmail;
    }

    public void setAttenderId(String attenderId) {
        this.attenderId = attenderId;
    }

    public void setAttenderName(String attenderName) {
        this.attenderName = attenderName;
    }

    public void setChatID(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Indexes a fixed eight-entry table, so only codes 0 to 7 are accepted; for example 2 becomes
     * "CONNECTED", and both 1 and 5 become "WAITING". A negative code or one above 7 throws
     * ArrayIndexOutOfBoundsException before the assignment, leaving the previous status in place.
     */
    public void setChatStatus(int chatStatus) {
        String status[] = {"", "WAITING", "CONNECTED", "MISSED", "CLOSED", "WAITING", "TRIGGERED", "PROACTIVE"};
        this.chatStatus = status[chatStatus];
    }

    public void setCustomChatId(String customChatId) {
        this.customChatId = customChatId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setFeedbackmessage(String feedback) {
        this.feedback = feedback;
    }

    public void setIsBotAttender(boolean isBotAttender) {
        this.isBotAttender = isBotAttender;
    }

    public void setLastMessage(SalesIQMessage lastSalesIQMessage) {
        this.lastSalesIQMessage = lastSalesIQMessage;
    }

    public void setMedia(@Nullable Media media) {
        this.media = media;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    /**
     * Maps 1 to "sad", 2 to "neutral" and 3 to "happy"; any other value, such as 0 or 4, stores
     * null and overwrites an earlier rating.
     */
    public void setRating(int rating) {
        this.rating = rating == 1 ? "sad" : rating == 2 ? "neutral" : rating == 3 ? "happy" : null;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String toString() {
        // Serializes this object with the shared Gson instance from JsonParsingModule, so nested
        // messages, files and media appear in the JSON output.
        return JsonParsingModule.getGson().toJson(this);
    }

    @Keep
    public static class Media {
        @Nullable
        public String id;
        @Nullable
        public Long endTime;
        @Nullable
        public UserType initiatedBy;
        @Nullable
        public Long pickupTime;
        @Nullable
        public Long connectedTime;
        @Nullable
        public Status status;
        @Nullable
        public UserType endedBy;
        @Nullable
        public String type;
        @Nullable
        public Long createdTime;

        /**
         * Stores each argument as given; every field is public and nullable, so callers can also
         * change or clear fields after construction.
         */
        public Media(@Nullable String id, @Nullable Long endTime, @Nullable UserType initiatedBy, @Nullable Long pickupTime, @Nullable Long connectedTime, @Nullable Status status, @Nullable UserType endedBy, @Nullable String type, @Nullable Long createdTime) {
            this.id = id;
            this.endTime = endTime;
            this.initiatedBy = initiatedBy;
            this.pickupTime = pickupTime;
            this.connectedTime = connectedTime;
            this.status = status;
            this.endedBy = endedBy;
            this.type = type;
            this.createdTime = createdTime;
        }

        @Keep
        public enum Status {
            ENDED, REJECTED, MISSED, CANCELLED
        }

        @Keep
        public enum UserType {
            VISITOR, AGENT
        }
    }

    /**
     * Message snapshot whose fields are package-private and filled through setters; status starts
     * null, while isRead and sentByVisitor start false.
     */
    public static class SalesIQMessage {
        String text, type;
        Long time;
        SalesIQFile file;
        boolean isRead;
        String sender, senderId;
        boolean sentByVisitor;
        Status status = null;

        public SalesIQFile getFile() {
            return file;
        }

        public String getSender() {
            return sender;
        }

        public String getSenderId() {
            return senderId;
        }

        public boolean getSentByVisitor() {
            return sentByVisitor;
        }

        public Status getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public Long getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setFile(SalesIQFile file) {
            this.file = file;
        }

        public void setRead(boolean read) {
            isRead = read;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public void setSentByVisitor(boolean sentByVisitor) {
            this.sentByVisitor = sentByVisitor;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * This enum is distinct from Media.Status despite the shared simple name, so refer to it
         * as SalesIQMessage.Status wherever both are in scope.
         */
        public enum Status {
            Sending, Uploading, Sent, Failure;

        }

        /**
         * File attachment details; size is a boxed Long, so it stays null until setSize is called.
         */
        public static class SalesIQFile {
            String comment, contentType, name;
            Long size;

            public String getComment() {
                return comment;
            }

            public String getContentType() {
                return contentType;
            }

            public String getName() {
                return name;
            }

            public Long getSize() {
                return size;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSize(Long size) {
                this.size = size;
            }
        }
    }
}

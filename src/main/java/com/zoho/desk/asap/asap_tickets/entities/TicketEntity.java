/*
 * Holds one support ticket as a Room row. Each scalar ticket attribute is a column, and the row is
 * keyed by the integer rowId rather than by the string id. The three ASAPUser objects (modifiedBy,
 * creator, assignee) are @Ignore and are never stored. Their id, name and photo URL live in flat
 * string columns instead. Getters for those columns fill an empty value from the matching user
 * object and keep it, so a ticket with user objects set yields flat values ready to store. A
 * ticket read back from the table has no user objects and returns its stored values.
 */
package com.zoho.desk.asap.asap_tickets.entities;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.zoho.desk.asap.api.response.ASAPUser;

/**
 * With no tableName given, Room names the table after the class.
 */
@Entity
public class TicketEntity {
    /**
     * The ticket's own identifier, stored as an ordinary text column; uniqueness comes only from
     * rowId.
     */
    @ColumnInfo
    private String id;
    @ColumnInfo
    private String category;
    @ColumnInfo
    private String phone;
    /**
     * The only boolean column; Room stores it as an integer 0 or 1.
     */
    @ColumnInfo
    private boolean hasBlueprint;
    @ColumnInfo
    private String closedTime;
    @ColumnInfo
    private String assigneeId;
    @ColumnInfo
    private String modifiedByUserName;
    @ColumnInfo
    private String modifiedByUserPhotoURL;
    @ColumnInfo
    private String classification;
    @ColumnInfo
    private String creatorPhotoURL;
    @ColumnInfo
    private String contactId;
    @ColumnInfo
    private String modifiedByUserID;
    @ColumnInfo
    private String assigneeName;
    @ColumnInfo
    private String priority;
    @ColumnInfo
    private String createdTime;
    /**
     * Counts such as this and threadCount are kept as text, so callers must parse them before
     * doing arithmetic.
     */
    @ColumnInfo
    private String commentCount;
    @ColumnInfo
    private String description;
    @ColumnInfo
    private String status;
    @ColumnInfo
    private String subject;
    @ColumnInfo
    private String assigneePhotoURL;
    @ColumnInfo
    private String resolution;
    @ColumnInfo
    private String modifiedTime;
    @ColumnInfo
    private String ticketNumber;
    @ColumnInfo
    private String threadCount;
    @ColumnInfo
    private String departmentId;
    @ColumnInfo
    private String channel;
    /**
     * The primary key has no autoGenerate, so the value given to setRowId is the key Room writes.
     * An instance whose rowId is never set has key 0, so rows need distinct values to stay apart.
     */
    @PrimaryKey
    @ColumnInfo
    private int rowId;
    @ColumnInfo
    private String creatorName;
    @ColumnInfo
    private String email;
    @ColumnInfo
    private String dueDate;
    @ColumnInfo
    private String productId;
    @ColumnInfo
    private String responseDueDate;

    /**
     * Not persisted, so this and the other two user objects are null on rows Room loads. The flat
     * columns are the only source of user data there.
     */
    @Ignore
    private ASAPUser modifiedBy;

    @Ignore
    private ASAPUser creator;

    @Ignore
    private ASAPUser assignee;


    /**
     * For a ticket loaded from the table this returns null unless setAssignee was called first.
     */
    public ASAPUser getAssignee() {
        return assignee;
    }

    /**
     * Treats both null and "" as missing and then copies the assignee's id into the field. For
     * example, with assigneeId null and an assignee whose id is "A1", this returns "A1" and keeps
     * it, so a later setAssignee with another user still returns "A1".
     */
    public String getAssigneeId() {
        if (TextUtils.isEmpty(assigneeId) && assignee != null) {
            assigneeId = assignee.getId();
        }
        return assigneeId;
    }

    /**
     * Follows the same fill-once rule as getAssigneeId, using the assignee's name.
     */
    public String getAssigneeName() {
        if (TextUtils.isEmpty(assigneeName) && assignee != null) {
            assigneeName = assignee.getName();
        }
        return assigneeName;
    }

    /**
     * Follows the same fill-once rule, using the assignee's photo URL.
     */
    public String getAssigneePhotoURL() {
        if (TextUtils.isEmpty(assigneePhotoURL) && assignee != null) {
            assigneePhotoURL = assignee.getPhotoURL();
        }
        return assigneePhotoURL;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getClassification() {
        return classification;
    }

    public String getClosedTime() {
        return closedTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContactId() {
        return contactId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public ASAPUser getCreator() {
        return creator;
    }

    /**
     * Fills an empty creatorName from creator once and keeps it; a non-empty stored name always
     * wins over the creator object.
     */
    public String getCreatorName() {
        if (TextUtils.isEmpty(creatorName) && creator != null) {
            creatorName = creator.getName();
        }
        return creatorName;
    }

    /**
     * Follows the same rule for the creator's photo URL.
     */
    public String getCreatorPhotoURL() {
        if (TextUtils.isEmpty(creatorPhotoURL) && creator != null) {
            creatorPhotoURL = creator.getPhotoURL();
        }
        return creatorPhotoURL;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDescription() {
        return description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public ASAPUser getModifiedBy() {
        return modifiedBy;
    }

    /**
     * Follows the same fill-once pattern from modifiedBy; the other two modifiedBy getters below
     * work alike for name and photo URL.
     */
    public String getModifiedByUserID() {
        if (TextUtils.isEmpty(modifiedByUserID) && modifiedBy != null) {
            modifiedByUserID = modifiedBy.getId();
        }
        return modifiedByUserID;
    }

    public String getModifiedByUserName() {
        if (TextUtils.isEmpty(modifiedByUserName) && modifiedBy != null) {
            modifiedByUserName = modifiedBy.getName();
        }
        return modifiedByUserName;
    }

    public String getModifiedByUserPhotoURL() {
        if (TextUtils.isEmpty(modifiedByUserPhotoURL) && modifiedBy != null) {
            modifiedByUserPhotoURL = modifiedBy.getPhotoURL();
        }
        return modifiedByUserPhotoURL;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getPriority() {
        return priority;
    }

    public String getProductId() {
        return productId;
    }

    public String getResolution() {
        return resolution;
    }

    public String getResponseDueDate() {
        return responseDueDate;
    }

    public int getRowId() {
        return rowId;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getThreadCount() {
        return threadCount;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public boolean isHasBlueprint() {
        return hasBlueprint;
    }

    /**
     * Leaves the flat assignee columns untouched. If they were already filled from an earlier
     * assignee, they keep the old values until they are set to null or "".
     */
    public void setAssignee(ASAPUser assignee) {
        this.assignee = assignee;
    }

    /**
     * A non-empty value here takes precedence over the assignee object. Null or "" makes
     * getAssigneeId fall back to the assignee again.
     */
    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public void setAssigneePhotoURL(String assigneePhotoURL) {
        this.assigneePhotoURL = assigneePhotoURL;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreator(ASAPUser creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreatorPhotoURL(String creatorPhotoURL) {
        this.creatorPhotoURL = creatorPhotoURL;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasBlueprint(boolean hasBlueprint) {
        this.hasBlueprint = hasBlueprint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedBy(ASAPUser modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedByUserID(String modifiedByUserID) {
        this.modifiedByUserID = modifiedByUserID;
    }

    public void setModifiedByUserName(String modifiedByUserName) {
        this.modifiedByUserName = modifiedByUserName;
    }

    public void setModifiedByUserPhotoURL(String modifiedByUserPhotoURL) {
        this.modifiedByUserPhotoURL = modifiedByUserPhotoURL;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResponseDueDate(String responseDueDate) {
        this.responseDueDate = responseDueDate;
    }

    /**
     * Sets the primary key Room uses when writing this row.
     */
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setThreadCount(String threadCount) {
        this.threadCount = threadCount;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
}

/*
 * Plain in-memory holder for one community topic, with no Room annotations. It carries the subject
 * and content, the creator and last commenter, attachments, tags, ticket metadata, state flags,
 * and counts kept as strings. Callers fill it through setters and read it through getters. A
 * separate flag records whether the full content has been loaded.
 */
package com.zoho.desk.asap.asap_community.entities;

import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.ASAPUser;
import com.zoho.desk.asap.api.response.CommunityTopicTag;
import com.zoho.desk.asap.api.response.CommunityTopicTicketMeta;

import java.util.ArrayList;

public class CommunityTopicEntity {

    private String id;
    /**
     * The like, follower, view and comment counts are Strings, so callers must parse them before
     * doing arithmetic; each is null until set.
     */
    private String likeCount;
    private boolean isSticky;
    private String status;
    private String followersCount;
    private String label;
    /**
     * Timestamps are kept as the raw strings given to the setters; nothing here parses or
     * validates them.
     */
    private String createdTime;
    private String webUrl;
    private boolean notifyMe;
    private String permalink;
    private ASAPUser creator;
    /**
     * Starts as an empty list, not null. The class has no setter for it, so it can only grow
     * through the reference getAttachments returns.
     */
    private ArrayList<ASAPAttachment> attachments = new ArrayList<>();
    /**
     * Explicitly null until setBestCommentId runs; a null value means no best comment is recorded
     * on this object.
     */
    private String bestCommentId = null;
    private boolean isFollowing;
    private String content;
    /**
     * This class offers no setter for latestCommentTime, so within this class it stays null.
     */
    private String latestCommentTime;
    private CommunityTopicTicketMeta ticket;
    private String type;
    private boolean isDraft;
    private boolean isVoted;
    private String viewCount;
    private boolean isLocked;
    /**
     * Tag list, exposed through getTags. It starts empty, and like attachments it has no setter.
     */
    private ArrayList<CommunityTopicTag> tag = new ArrayList<>();
    private String commentCount;
    private String subject;
    /**
     * No setter exists for lastCommenter, so within this class it stays null.
     */
    private ASAPUser lastCommenter = null;
    private String categoryId;
    /**
     * Tracks whether content holds the full body. It starts false and is changed only through the
     * isContentLoaded(boolean) overload.
     */
    private boolean isContentLoaded = false;

    /**
     * Returns the live list rather than a copy, so adding to or removing from the result changes
     * this entity.
     */
    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public String getBestCommentId() {
        return bestCommentId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public ASAPUser getCreator() {
        return creator;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getId() {
        return id;
    }

    public boolean getIsDraft() {
        return isDraft;
    }

    public boolean getIsFollowing() {
        return isFollowing;
    }

    public boolean getIsLocked() {
        return isLocked;
    }

    public boolean getIsSticky() {
        return isSticky;
    }

    public boolean getIsVoted() {
        return isVoted;
    }

    public String getLabel() {
        return label;
    }

    public ASAPUser getLastCommenter() {
        return lastCommenter;
    }

    public String getLatestCommentTime() {
        return latestCommentTime;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public boolean getNotifyMe() {
        return notifyMe;
    }

    public String getPermalink() {
        return permalink;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Returns the tag field itself, so changes the caller makes to the list show up in this
     * entity.
     */
    public ArrayList<CommunityTopicTag> getTags() {
        return tag;
    }

    public CommunityTopicTicketMeta getTicket() {
        return ticket;
    }

    public String getType() {
        return type;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Acts as the setter for isContentLoaded despite its name; the no-argument overload of the
     * same name is the getter.
     */
    public void isContentLoaded(boolean contentLoaded) {
        isContentLoaded = contentLoaded;
    }

    public void setBestCommentId(String bestCommentId) {
        this.bestCommentId = bestCommentId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreator(ASAPUser creator) {
        this.creator = creator;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsSticky(boolean isSticky) {
        this.isSticky = isSticky;
    }

    public void setIsVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setNotifyMe(boolean notifyMe) {
        this.notifyMe = notifyMe;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTicket(CommunityTopicTicketMeta ticket) {
        this.ticket = ticket;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public boolean isContentLoaded() {
        return isContentLoaded;
    }
}

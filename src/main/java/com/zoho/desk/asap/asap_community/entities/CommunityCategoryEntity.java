/*
 * Room entity for one stored community category: its display text, photo URL, permission strings,
 * lock and follow flags, post, comment and sub-forum counts, and the id of a parent category.
 * Every member is a plain getter or setter, so whatever a caller stores is exactly what Room
 * writes and reads back.
 */
package com.zoho.desk.asap.asap_community.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity
public class CommunityCategoryEntity {

    /**
     * Local primary key, separate from the category's own id. It has no autoGenerate, so callers
     * must assign it before insert, and two rows given the same rowId collide on the key.
     */
    @PrimaryKey
    @ColumnInfo
    private int rowId;

    /**
     * The text fields start as empty strings, so a fresh entity returns "" instead of null until a
     * setter passes null.
     */
    @ColumnInfo
    private String photoUrl = "";
    /**
     * Room cannot store a List column directly; persisting this needs a type converter on the
     * database. It is null until setPermissions is called.
     */
    @ColumnInfo
    private List<String> permissions;
    /**
     * Category identifier kept as a String and distinct from rowId; it has no default, so it is
     * null until set.
     */
    @ColumnInfo
    private String id;
    @ColumnInfo
    private boolean isLocked = false;
    @ColumnInfo
    private String name = "";
    @ColumnInfo
    private String description = "";
    /**
     * The counts default to 0 and are stored as given, with no check against negative values.
     */
    @ColumnInfo
    private int postCount = 0;
    @ColumnInfo
    private int commentCount = 0;
    @ColumnInfo
    private int subForumCount = 0;
    /**
     * Starts false by the Java default, like isLocked, which is also set to false explicitly.
     */
    @ColumnInfo
    private boolean isFollowing;
    /**
     * Holds another category's id to link this one beneath it; it is null unless set.
     */
    @ColumnInfo
    private String parentCategoryId;

    /**
     * @return The photoUrl
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * @param photoUrl The photoUrl
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * @return The commentCount
     */
    public int getCommentCount() {
        return commentCount;
    }

    /**
     * @param commentCount The commentCount
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The isLocked
     */
    public boolean isLocked() {
        return isLocked;
    }

    /**
     * @param isLocked The isLocked
     */
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The postCount
     */
    public int getPostCount() {
        return postCount;
    }

    /**
     * @param postCount The postCount
     */
    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getSubForumCount() {
        return subForumCount;
    }

    public void setSubForumCount(int subForumCount) {
        this.subForumCount = subForumCount;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }
}

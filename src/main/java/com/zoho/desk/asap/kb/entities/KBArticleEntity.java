/*
 * Maps one knowledge-base article to a Room table row, with the article's text, counts, timestamps
 * and locale held as columns. rowId is the primary key and is stored as set, since autoGenerate is
 * not enabled, while id is an ordinary column that several rows may share. The viewer's vote in
 * myVote is not persisted; getLikeOrDislike turns it into the stored likeOrDislike code.
 */
package com.zoho.desk.asap.kb.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class KBArticleEntity {

    @ColumnInfo
    private String answer;
    @ColumnInfo
    private String categoryId;
    @ColumnInfo
    private String createdTime;
    @ColumnInfo
    private int dislikeCount;
    @ColumnInfo
    private String id;
    @ColumnInfo
    private int likeCount;
    @ColumnInfo
    private String locale;
    @ColumnInfo
    private String modifiedTime;

    /**
     * Not a column and has no setter here; getLikeOrDislike reads it as "liked" or "disliked", and
     * any other value, including null, leaves the stored code alone.
     */
    @Ignore
    private String myVote;
    @ColumnInfo
    private String permalink;
    @ColumnInfo
    @PrimaryKey
    private int rowId;
    @ColumnInfo
    private String summary;
    @ColumnInfo
    private String title;
    /**
     * Vote code: 0 by default, 1 for liked and 2 for disliked, as assigned in getLikeOrDislike.
     */
    @ColumnInfo
    private int likeOrDislike = 0;

    public String getAnswer() {
        return answer;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Writes the code derived from myVote back into the field before returning it, so a later save
     * keeps it; for example, myVote "disliked" with a stored 1 returns 2 and the field becomes 2.
     */
    public int getLikeOrDislike() {
        if ("liked".equals(myVote)) {
            likeOrDislike = 1;
        } else if ("disliked".equals(myVote)) {
            likeOrDislike = 2;
        }
        return likeOrDislike;
    }

    public String getLocale() {
        return locale;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getMyVote() {
        return myVote;
    }

    public String getPermalink() {
        return permalink;
    }

    public int getRowId() {
        return rowId;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * A value set here lasts only until the next getLikeOrDislike call while myVote is "liked" or
     * "disliked".
     */
    public void setLikeOrDislike(int likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

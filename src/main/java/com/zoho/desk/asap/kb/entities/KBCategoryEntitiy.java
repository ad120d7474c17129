/*
 * Maps one knowledge-base category to a Room table row holding its names, description, logo
 * address, locale, department and position. rowId is the primary key and is stored as set, since
 * autoGenerate is not enabled. Parent and root categories are referenced by their id strings with
 * no foreign key, so the links are kept only by value.
 */
package com.zoho.desk.asap.kb.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class KBCategoryEntitiy {

    /**
     * Stored as text, so numeric sorting or arithmetic needs parsing first; sectionsCount is kept
     * the same way.
     */
    @ColumnInfo
    private String articlesCount;
    @ColumnInfo
    private String departmentId;
    @ColumnInfo
    private String description;
    @ColumnInfo
    private String id;
    @ColumnInfo
    private String locale;
    @ColumnInfo
    private String logoUrl;
    @ColumnInfo
    private String name;
    /**
     * Holds another category's id, not its rowId.
     */
    @ColumnInfo
    private String parentCategoryId;
    /**
     * An int column, so a category stored without a position gets 0.
     */
    @ColumnInfo
    private int position;
    @ColumnInfo
    private String rootCategId;
    @ColumnInfo
    @PrimaryKey
    private int rowId;
    @ColumnInfo
    private String sectionsCount;
    /**
     * Kept next to name as a separate column; nothing here chooses between the two.
     */
    @ColumnInfo
    private String translatedName;

    public String getArticlesCount() {
        return articlesCount;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLocale() {
        return locale;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public int getPosition() {
        return position;
    }

    public String getRootCategId() {
        return rootCategId;
    }

    public int getRowId() {
        return rowId;
    }

    public String getSectionsCount() {
        return sectionsCount;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public void setArticlesCount(String articlesCount) {
        this.articlesCount = articlesCount;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRootCategId(String rootCategId) {
        this.rootCategId = rootCategId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setSectionsCount(String sectionsCount) {
        this.sectionsCount = sectionsCount;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }
}

/*
 * Holds one serializable record that points at a model by type and id, and at a searchable model
 * and a parent model in the same way, together with a snapshot name and path, template ids,
 * status, timestamps and ordering values. Fields marked transient hold view-side state: titles,
 * lock and dirty flags, layout, an ImageView, a dummy-snap flag and item size. Java serialization
 * skips these, so a deserialized copy has them as null, 0 or false.
 */
package com.zoho.notebook.nb_data.zusermodel;

import android.widget.ImageView;

import java.io.Serializable;

public class ZViewProxyPojo implements Serializable {

    /**
     * All reference fields are boxed, so each stays null until a constructor or setter fills it;
     * the no-argument constructor leaves every one null.
     */
    private Long id;
    private Integer modelType;
    private Long modelId;
    /**
     * Read and written only through getPretendModelType and setPretendModelType; the id below goes
     * through getPretendModelId and setPretendModelId.
     */
    private Integer searchableModelType;
    private Long searchableModelId;
    private Integer parentModelType;
    private Long parentModelId;
    /**
     * Exposed as getModelName and setModelName.
     */
    private String snapModelName;
    private String snapPath;
    private Long noteTemplateId;
    private Long smartTemplateId;
    private Integer status;
    private java.util.Date lastModifiedTime;
    private java.util.Date createdTime;
    private Integer customOrder;
    /**
     * A String despite its name, exposed as getSortingTitle and setSortingTitle.
     */
    private String sortingTime;
    private java.util.Date sharedTime;
    private java.util.Date lastViewedTime;
    private transient String noteBookTitle;
    private transient String notegroupTitle;
    /**
     * Stored as a nullable Boolean, but isLocked reports null as false; dirty works the same way.
     */
    private transient Boolean locked;
    private transient Boolean dirty;
    private transient int layout;
    /**
     * ImageView is not Serializable, so without transient, writing this object through an
     * ObjectOutputStream would throw NotSerializableException.
     */
    private transient ImageView simpleDraweeView;
    private transient boolean showDummyGroupSnap;
    /**
     * Primitive ints, so after deserialization or the 18-argument constructor both width and
     * height read 0 until they are set.
     */
    private transient int itemWidth;
    private transient int itemHeight;

    public ZViewProxyPojo() {
    }

    /**
     * Sets only id; every other field keeps its default.
     */
    public ZViewProxyPojo(Long id) {
        this.id = id;
    }

    /**
     * Fills the 18 non-transient fields in declaration order and leaves every transient field at
     * its default. Many neighbouring parameters share a type (Long, Integer, Date), so swapped
     * arguments still compile.
     */
    public ZViewProxyPojo(Long id, Integer modelType, Long modelId, Integer searchableModelType, Long searchableModelId, Integer parentModelType, Long parentModelId, String snapModelName, String snapPath, Long noteTemplateId, Long smartTemplateId, Integer status, java.util.Date lastModifiedTime, java.util.Date createdTime, Integer customOrder, String sortingTime, java.util.Date sharedTime, java.util.Date lastViewedTime) {
        this.id = id;
        this.modelType = modelType;
        this.modelId = modelId;
        this.searchableModelType = searchableModelType;
        this.searchableModelId = searchableModelId;
        this.parentModelType = parentModelType;
        this.parentModelId = parentModelId;
        this.snapModelName = snapModelName;
        this.snapPath = snapPath;
        this.noteTemplateId = noteTemplateId;
        this.smartTemplateId = smartTemplateId;
        this.status = status;
        this.lastModifiedTime = lastModifiedTime;
        this.createdTime = createdTime;
        this.customOrder = customOrder;
        this.sortingTime = sortingTime;
        this.sharedTime = sharedTime;
        this.lastViewedTime = lastViewedTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getModelType() {
        return modelType;
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public Integer getPretendModelType() {
        return searchableModelType;
    }

    public void setPretendModelType(Integer searchableModelType) {
        this.searchableModelType = searchableModelType;
    }

    public Long getPretendModelId() {
        return searchableModelId;
    }

    public void setPretendModelId(Long searchableModelId) {
        this.searchableModelId = searchableModelId;
    }

    public Integer getParentModelType() {
        return parentModelType;
    }

    public void setParentModelType(Integer parentModelType) {
        this.parentModelType = parentModelType;
    }

    public Long getParentModelId() {
        return parentModelId;
    }

    public void setParentModelId(Long parentModelId) {
        this.parentModelId = parentModelId;
    }

    public String getModelName() {
        return snapModelName;
    }

    public void setModelName(String snapModelName) {
        this.snapModelName = snapModelName;
    }

    public String getSnapPath() {
        return snapPath;
    }

    public void setSnapPath(String snapPath) {
        this.snapPath = snapPath;
    }

    public Long getNoteTemplateId() {
        return noteTemplateId;
    }

    public void setNoteTemplateId(Long noteTemplateId) {
        this.noteTemplateId = noteTemplateId;
    }

    public Long getSmartTemplateId() {
        return smartTemplateId;
    }

    public void setSmartTemplateId(Long smartTemplateId) {
        this.smartTemplateId = smartTemplateId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the stored Date itself, and the setter stores the caller's reference, so mutating
     * either object changes this record's time; the other Date accessors work the same way.
     */
    public java.util.Date getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(java.util.Date lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public java.util.Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(java.util.Date createdTime) {
        this.createdTime = createdTime;
    }

    public Integer getCustomOrder() {
        return customOrder;
    }

    public void setCustomOrder(Integer customOrder) {
        this.customOrder = customOrder;
    }

    public String getSortingTitle() {
        return sortingTime;
    }

    public void setSortingTitle(String sortingTime) {
        this.sortingTime = sortingTime;
    }

    public java.util.Date getSharedTime() {
        return sharedTime;
    }

    public void setSharedTime(java.util.Date sharedTime) {
        this.sharedTime = sharedTime;
    }

    public java.util.Date getLastViewedTime() {
        return lastViewedTime;
    }

    public void setLastViewedTime(java.util.Date lastViewedTime) {
        this.lastViewedTime = lastViewedTime;
    }

    public String getNoteBookTitle() {
        return noteBookTitle;
    }

    public void setNoteBookTitle(String noteBookTitle) {
        this.noteBookTitle = noteBookTitle;
    }

    public String getNotegroupTitle() {
        return notegroupTitle;
    }

    public void setNotegroupTitle(String notegroupTitle) {
        this.notegroupTitle = notegroupTitle;
    }

    /**
     * Boolean.TRUE.equals makes null and FALSE both give false, so after setLocked(null),
     * isLocked() is false and this getter never returns null.
     */
    public boolean isLocked() {
        return Boolean.TRUE.equals(locked);
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public boolean isDirty() {
        return Boolean.TRUE.equals(dirty);
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * Holds a strong reference to the view, which stays reachable for as long as this record does.
     */
    public ImageView getSimpleDraweeView() {
        return simpleDraweeView;
    }

    public void setSimpleDraweeView(ImageView simpleDraweeView) {
        this.simpleDraweeView = simpleDraweeView;
    }

    /**
     * Uses a get prefix on a primitive boolean, unlike isLocked and isDirty.
     */
    public boolean getShowDummyGroupSnap() {
        return showDummyGroupSnap;
    }

    public void setShowDummyGroupSnap(boolean showDummyGroupSnap) {
        this.showDummyGroupSnap = showDummyGroupSnap;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }
}

package com.zoho.notebook.sync;

import com.zoho.notebook.models.ResourceDetail;
import com.zoho.notebook.models.TempNote;
import com.zoho.notebook.sync.models.APISearch;
import com.zoho.notebook.sync.models.APISyncDevice;
import com.zoho.notebook.sync.models.APIVersionResponse;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.util.List;

/**
 * No-op base for CloudListener: every callback returns false, so a subclass overrides only the
 * events it cares about. Adding a method to CloudListener needs a matching default here, or every
 * subclass stops compiling.
 */
public abstract class CloudAdapter implements CloudListener{

    /**
     * 创建笔记本成功后回调
     * @param createdNotebook
     * @return
     */
    @Override
    public boolean onNoteBookCreate(ZNotebook createdNotebook) {
        // Each default here does nothing with its arguments and returns false; overriding one
        // callback leaves all the others at this same default.
        return false;
    }

    /**
     * 笔记本删除回调
     * @param deletedZNotebook
     * @param currentSyncId
     * @return
     */
    @Override
    public boolean onNoteBookDelete(ZNotebook deletedZNotebook, String currentSyncId) {
        // The sync id is passed separately from the notebook object.
        return false;
    }

    /**
     * 笔记本移至回收站回调
     * @param deletedZNotebook
     * @return
     */
    @Override
    public boolean onNoteBookTrash(ZNotebook deletedZNotebook) {
        return false;
    }

    /**
     * 更新笔记本回调
     * @param updatedZNotebook
     * @return
     */
    @Override
    public boolean onNoteBookUpdate(ZNotebook updatedZNotebook) {
        return false;
    }

    /**
     * 恢复笔记本回调
     * @param restoredNotebook
     * @return
     */
    @Override
    public boolean onNoteBookRestore(ZNotebook restoredNotebook) {
        return false;
    }

    /**
     * 获取所有笔记本列表
     * @param notebooks
     * @return
     */
    @Override
    public boolean onNoteBookFetch(List<ZNotebook> notebooks) {
        return false;
    }

    /**
     * 创建笔记回调
     * @param createdNote
     * @return
     */
    @Override
    public boolean onNoteCreate(ZNote createdNote) {
        return false;
    }

    /**
     * 笔记删除回调
     * @param deletedZNote
     * @param currentSyncId
     * @return
     */
    @Override
    public boolean onNoteDelete(ZNote deletedZNote, String currentSyncId) {
        return false;
    }

    /**
     * 笔记移至回收站回调
     * @param deletedZNote
     * @return
     */
    @Override
    public boolean onNoteTrash(ZNote deletedZNote) {
        return false;
    }

    /**
     * 更新笔记回调
     * @param updatedZNote
     * @return
     */
    @Override
    public boolean onNoteUpdate(ZNote updatedZNote) {
        return false;
    }

    /**
     * 锁定笔记回调
     * @param lockedZNote
     * @return
     */
    @Override
    public boolean onNoteLocked(ZNote lockedZNote) {
        return false;
    }

    /**
     * 获取所有笔记列表回调
     * @param notes
     * @return
     */
    @Override
    public boolean onNoteFetch(List<ZNoteGroup> notes) {
        return false;
    }

    /**
     * 获取指定笔记本下的所有笔记列表
     * @param parentGroup
     * @param notes
     * @return
     */
    @Override
    public boolean onNoteGroupFetch(ZNoteGroup parentGroup, List<ZNote> notes) {
        return false;
    }

    /**
     * 添加到一个笔记本回调
     * @param addedToGroupNote
     * @return
     */
    @Override
    public boolean onAddToGroup(ZNote addedToGroupNote) {
        return false;
    }

    /**
     * 从笔记本移除笔记回调
     * @param removedFromGroupNote
     * @return
     */
    @Override
    public boolean onRemoveFromGroup(ZNote removedFromGroupNote) {
        return false;
    }

    /**
     * 式样图上传回调
     * @param uploadedCover
     * @return
     */
    @Override
    public boolean onCoverUpload(ZCover uploadedCover) {
        return false;
    }

    /**
     * 移动回调
     * @param movedNote
     * @return
     */
    @Override
    public boolean onNoteMove(ZNote movedNote) {
        return false;
    }

    /**
     * 冲突
     * @param conflictedNote
     * @return
     */
    @Override
    public boolean onNoteConflicted(ZNote conflictedNote) {
        return false;
    }

    /**
     * 从回收站恢复笔记
     * @param restoredNote
     * @return
     */
    @Override
    public boolean onNoteRestore(ZNote restoredNote) {
        return false;
    }

    /**
     * 创建一个笔记本回调
     * @param createdGroup
     * @return
     */
    @Override
    public boolean onGroupCreate(ZNoteGroup createdGroup) {
        return false;
    }

    /**
     * 删除一个笔记本
     * @param deletedZNoteGroup
     * @param deletedSyncId
     * @return
     */
    @Override
    public boolean onGroupDelete(ZNoteGroup deletedZNoteGroup, String deletedSyncId) {
        return false;
    }

    /**
     * 移至回收站
     * @param deletedZNoteGroup
     * @return
     */
    @Override
    public boolean onGroupTrash(ZNoteGroup deletedZNoteGroup) {
        return false;
    }

    /**
     * 转移到其他笔记本回调
     * @param groupToBeMoved
     * @param newParentGroup
     * @return
     */
    @Override
    public boolean onGroupMove(ZNoteGroup groupToBeMoved, ZNotebook newParentGroup) {
        // The new parent is a ZNotebook, while the moved item is a ZNoteGroup.
        return false;
    }

    /**
     * 从回收站恢复回调
     * @param zNoteSyncId
     * @return
     */
    @Override
    public boolean onGroupPutBack(ZNoteGroup zNoteSyncId) {
        // The parameter is a ZNoteGroup despite its name.
        return false;
    }

    /**
     * 式样图片创建回调
     * @param createdZCover
     * @return
     */
    @Override
    public boolean onCoverCreate(ZCover createdZCover) {
        return false;
    }

    /**
     * 式样图片删除回调
     * @param tobeDeletedZCover
     * @param deletedCoverSyncId
     * @return
     */
    @Override
    public boolean onCoverDelete(ZCover tobeDeletedZCover, String deletedCoverSyncId) {
        return false;
    }

    /**
     * 下载完成回调
     * @param index
     * @param note
     * @return
     */
    @Override
    public boolean onNoteDownload(int index, ZNote note) {
        // The index is passed through unchanged; this default does not read it.
        return false;
    }

    /**
     * 下载一个资源
     * @param index
     * @param resource
     * @param resCount
     * @return
     */
    @Override
    public boolean onResourceDownload(int index, ZResource resource, int resCount) {
        // Receives both the position of this resource and the total resource count, so an override
        // can report progress.
        return false;
    }

    /**
     * 更新一个资源
     * @param resource
     * @param localPath
     * @return
     */
    @Override
    public boolean onResourceUpdate(ZResource resource, String localPath) {
        // The second argument is named localPath here but currentSyncId in CloudListener. Java
        // binds by position, so either name receives the same value.
        return false;
    }

    /**
     * 下载一个式样图片
     * @param index
     * @param cover
     * @return
     */
    @Override
    public boolean onCoverDownload(int index, ZCover cover) {
        return false;
    }

    /**
     * 出现错误
     * @param errorCode
     * @param errorMessage
     * @param listener
     * @return
     */
    @Override
    public boolean onError(int errorCode, int errorMessage, Object listener) {
        // Both the error code and the message are ints. The listener is untyped, so an override
        // must cast it before use.
        return false;
    }

    /**
     * 注销设备
     * @return
     */
    @Override
    public boolean onUnRegisterDevice() {
        return false;
    }

    /**
     * 用户偏好设置更新回调
     * @param deviceId
     * @param modTime
     * @param prefId
     * @param prefName
     * @return
     */
    @Override
    public boolean onUserPrefUpdate(String deviceId, String modTime, String prefId, String prefName) {
        // Every argument arrives as a String, including modTime.
        return false;
    }

    /**
     * 删除一个资源
     * @param zResource
     * @param currentSyncId
     * @return
     */
    @Override
    public boolean onResourceDelete(ZResource zResource, String currentSyncId) {
        return false;
    }

    /**
     * 下载完成一个缩略图
     * @param i
     * @param zNote
     * @return
     */
    @Override
    public boolean onThumbDownloaded(int i, ZNote zNote) {
        return false;
    }

    /**
     * 获取回收站列表
     * @param trashGroups
     * @param trashBooks
     * @return
     */
    @Override
    public boolean onTrashFetch(List<ZNoteGroup> trashGroups, List<ZNotebook> trashBooks) {
        return false;
    }

    /**
     * 获取注册了的设备列表
     * @param apiSyncDevices
     * @return
     */
    @Override
    public boolean onRegisteredDevicesFetch(List<APISyncDevice> apiSyncDevices) {
        return false;
    }

    /**
     * 取消同步
     * @param syncId
     * @return
     */
    @Override
    public boolean onUnRegisterSync(String syncId) {
        return false;
    }

    /**
     * 下载version
     * @param zNoteFromCloud
     * @param version
     * @return
     */
    @Override
    public boolean onVersionDownload(TempNote zNoteFromCloud, long version) {
        // The version is a long, and the note arrives as a TempNote rather than a ZNote.
        return false;
    }

    /**
     * 获取版本回调
     * @param versionResponse
     * @return
     */
    @Override
    public boolean onVersionFetch(APIVersionResponse versionResponse) {
        return false;
    }

    /**
     * 下载了一个临时资源
     * @param i
     * @param resourceDetail
     * @param resCount
     * @return
     */
    @Override
    public boolean onTempResourceDownload(int i, ResourceDetail resourceDetail, int resCount) {
        return false;
    }

    /**
     * 同步恢复
     * @return
     */
    @Override
    public boolean onSyncResume() {
        return false;
    }

    /**
     * 同步开始
     * @return
     */
    @Override
    public boolean onSyncStart() {
        return false;
    }

    /**
     * 第一次开始同步
     * @return
     */
    @Override
    public boolean onSyncFirstStart() {
        return false;
    }

    /**
     * 同步全部完成
     * @return
     */
    @Override
    public boolean onSyncFinished() {
        return false;
    }

    /**
     * 同步部分完成
     * @return
     */
    @Override
    public boolean onSyncSemiFinished() {
        return false;
    }

    /**
     * 迁移进度
     * @param downloadedCount
     * @return
     */
    @Override
    public boolean onMigrationStatus(int downloadedCount) {
        // Receives a running count; the total comes earlier through onMigrationStart.
        return false;
    }

    /**
     * 开始迁移
     * @param total
     * @return
     */
    @Override
    public boolean onMigrationStart(int total) {
        return false;
    }

    /**
     * 完成迁移
     * @return
     */
    @Override
    public boolean onMigrationFinished() {
        return false;
    }

    /**
     * 从url下载HTML回调
     * @param html
     * @return
     */
    @Override
    public boolean onDownloadHtmlFromUrl(String html) {
        return false;
    }

    /**
     * 搜索结果
     * @param searches
     * @return
     */
    @Override
    public boolean onSearch(APISearch[] searches) {
        // Receives an array rather than a List, unlike the fetch callbacks.
        return false;
    }

    /**
     * 笔记本的搜索结果
     * @param searches
     * @return
     */
    @Override
    public boolean onSearchNotebook(APISearch[] searches) {
        return false;
    }

    /**
     * 创建或者更新userPassword回调
     * @return
     */
    @Override
    public boolean onUserPasswordCreateOrUpdate() {
        return false;
    }

    /**
     * userPassword删除回调
     * @return
     */
    @Override
    public boolean onUserPasswordDelete() {
        return false;
    }

    /**
     * 得到用户密码
     * @return
     */
    @Override
    public boolean onGetUserPassword() {
        return false;
    }

    /**
     * Password-reset event with no payload; the default ignores it.
     */
    @Override
    public boolean onPasswordReset() {
        return false;
    }

    /**
     * The event carries no path or image data; an override must look up the picture itself.
     */
    @Override
    public boolean onProfilePicDownload() {
        return false;
    }

    /**
     * Receives the fetched note; the default ignores it.
     */
    @Override
    public boolean onNoteDetailFetch(ZNote zNote) {
        return false;
    }

    /**
     * No-argument notification; returns false like the others.
     */
    @Override
    public boolean onEmailConfirmed() {
        return false;
    }

    /**
     * 获取用户存储信息
     * @return
     */
    @Override
    public boolean onUserStorageFetch() {
        return false;
    }

    /**
     * The update and download smart-content callbacks both receive the affected note.
     */
    @Override
    public boolean onSmartContentUpdate(ZNote zNote) {
        return false;
    }

    @Override
    public boolean onSmartContentDownload(ZNote zNote) {
        return false;
    }

    /**
     * Receives a ResourceDetail, not a ZResource as the other resource callbacks do.
     */
    @Override
    public boolean onResourceDetail(ResourceDetail resourceDetail) {
        return false;
    }

    @Override
    public boolean onGroupUpdate(ZNoteGroup zNoteGroup) {
        return false;
    }

    @Override
    public boolean onGroupDetailFetch(ZNoteGroup zNoteGroup) {
        return false;
    }

    /**
     * The reminder callbacks (create, update, delete, detail fetch, read) each receive one
     * ZReminder and return false by default.
     */
    @Override
    public boolean onReminderCreate(ZReminder zReminder) {
        return false;
    }

    @Override
    public boolean onReminderUpdate(ZReminder zReminder) {
        return false;
    }

    @Override
    public boolean onReminderDelete(ZReminder zReminder) {
        return false;
    }

    @Override
    public boolean onReminderDetailFetch(ZReminder zReminder) {
        return false;
    }

    @Override
    public boolean onReminderRead(ZReminder zReminder) {
        return false;
    }

    /**
     * Carries no payload, just like onEmailConfirmed.
     */
    @Override
    public boolean onEmailVerificationExpired() {
        return false;
    }

    /**
     * Takes no arguments; returns false by default.
     */
    @Override
    public boolean onFullSync() {
        return false;
    }
}

package com.zoho.notebook.nb_data.helper;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZImage;
import com.zoho.notebook.nb_core.models.zn.ZImageMarker;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp;
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUpDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_data.zusermodel.ZTagDao;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoardDao;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private final Context context;
    private final UserPreferences userPreferences;
    private StorageUtils storageUtils;
    private ZNoteHelper zNoteHelper;
    private ZStructureContentHelper zStructureContentHelper;

    /**
     * Searches whiteboard view proxy pojos by keyword and created dates
     */
    public List<ZViewProxyPojo> getSearchWhiteboardViewPojo(String s, int offset, int limit, ArrayList<Date> selectedDateList) {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT ZVP.*, ZSP.TITLE, ZN.LAST_MODIFIED_DATE FROM ").append("ZVIEWPROXYPOJO").append(" ZVP ");
            sb.append("INNER JOIN ").append("ZSEARCHPROXYPOJO").append(" ZSP ON ").append("ZVP.").append(ZViewProxyPojoDao.Properties.ID.columnName).append(" = ");
            sb.append(" ZSP.").append(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.columnName);
            sb.append(" INNER JOIN ").append(ZWhiteBoardDao.TABLENAME).append(" ZN ON ").append("ZN.").append(ZWhiteBoardDao.Properties.ID.columnName).append(" = ");
            sb.append(" ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName);

            if (!TextUtils.isEmpty(s)) {
                // The keyword is escaped by handleSqlQueryString and then placed straight inside
                // the LIKE literal, so the query text holds whatever that method returns.
                s = handleSqlQueryString(s);
                // These keyword conditions are added to the ON clause of the whiteboard join. With
                // an inner join that filters rows the same way a WHERE clause would.
                sb.append(" AND ( ZSP.").append(ZSearchProxyPojoDao.Properties.SEARCH_CONTENT.columnName).append(" LIKE '%").append(s).append("%'");
                sb.append(" OR ZSP.").append(ZSearchProxyPojoDao.Properties.TITLE.columnName).append(" LIKE '%").append(s).append("%')");
            }

            // The model type and status are written as quoted text, '10' and '0'. SQLite's column
            // affinity makes them compare as numbers against integer columns.
            sb.append(" AND ( ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName).append(" = '").append(10).append("')");
            sb.append(" AND ( ZVP.").append(ZViewProxyPojoDao.Properties.STATUS.columnName).append(" = '").append(0).append("')");

            // Each selected date adds one half-open range [start of day, end of day) on
            // CREATED_DATE, and the ranges are joined with OR. The first range opens the outer
            // bracket and the last one closes it. With two dates this gives "AND ((a) OR (b))". A
            // null list adds no date filter. An empty list also adds none, because the loop never
            // runs.
            if (selectedDateList != null) {
                for (int i = 0; i < selectedDateList.size(); i++) {
                    Date date = selectedDateList.get(i);
                    sb.append(i == 0 ? " AND ( (ZN." : " OR (ZN.");
                    sb.append(ZWhiteBoardDao.Properties.CREATED_DATE.columnName).append(" >= ");
                    sb.append(DateUtils.atStartOfDay(date).getTime());
                    sb.append(" AND ");
                    sb.append(ZWhiteBoardDao.Properties.CREATED_DATE.columnName).append(" < ");
                    sb.append(DateUtils.atEndOfDay(date).getTime());
                    sb.append(")");

                    if (selectedDateList.size() - 1 == i) {
                        sb.append(")");
                    }
                }
            }

            // SQLite reads "LIMIT a,b" as offset a then count b, so the limit argument is used as
            // the row offset and offset as the row count. Callers must pass the values in that
            // order.
            sb.append(" ORDER BY ").append(ZWhiteBoardDao.Properties.LAST_MODIFIED_DATE.columnName).append(" DESC ").append(" LIMIT ").append(limit).append(",").append(offset);
            // The raw query and cursor read are serialized on this helper instance. The query
            // string is still built outside the lock.
            synchronized (this) {
                Cursor cur = daoSession.getDatabase().rawQuery(sb.toString(), null);
                if (cur != null) {
                    ArrayList<ZViewProxyPojo> list = new ArrayList<>();
                    while (cur.moveToNext()) {
                        ZViewProxyPojo viewProxyPojo = new ZViewProxyPojo();
                        viewProxyPojo.setId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)));
                        viewProxyPojo.setModelType(cur.getInt(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)));
                        viewProxyPojo.setModelId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)));
                        viewProxyPojo.setParentModelType(cur.getInt(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)));
                        viewProxyPojo.setParentModelId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)));
                        viewProxyPojo.setPretendModelType(cur.getInt(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)));
                        viewProxyPojo.setPretendModelId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)));
                        viewProxyPojo.setModelName(cur.getString(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)));
                        viewProxyPojo.setSnapPath(cur.getString(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)));
                        viewProxyPojo.setNoteTemplateId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)));
                        viewProxyPojo.setSmartTemplateId(cur.getLong(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)));
                        viewProxyPojo.setStatus(cur.getInt(cur.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)));

                        // The search table's TITLE column is stored as the notebook title. ZVP.*
                        // plus ZSP.TITLE means the cursor has only one TITLE column for
                        // getColumnIndexOrThrow to find.
                        viewProxyPojo.setNoteBookTitle(cur.getString(cur.getColumnIndexOrThrow(ZSearchProxyPojoDao.Properties.TITLE.columnName)));
                        list.add(viewProxyPojo);
                    }
                    cur.close();
                    return list;
                }
            }
        } catch (Exception ex) {
            Log.logException(ex);
        }
        // A failed query, a null session or a null cursor gives an empty list here, never null.
        // Any exception is logged and then swallowed.
        return new ArrayList<>();
    }

    /**
     * Fetches tags matching search query directly from database
     */
    public List<ZTag> getSearchedTags(String keyword) {
        android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags called with pattern: '" + keyword + "'");
        List<ZTag> tags = new ArrayList<>();
        DaoSession daoSession = getDao();
        
        if (daoSession == null) {
            android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: daoSession is null");
            return tags;
        }
        
        AbstractDao<ZTag, Long> zTagDao = daoSession.getzTagDao();
        if (zTagDao == null) {
            android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: zTagDao is null");
            return tags;
        }

        // Trim whitespace from keyword before using in query
        String trimmedKeyword = keyword != null ? keyword.trim() : "";
        // A null keyword or one that is only whitespace returns no tags. It does not match every
        // tag.
        if (trimmedKeyword.isEmpty()) {
            android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: pattern is empty after trimming");
            return tags;
        }
        
        // The trimmed keyword goes into the LIKE pattern with no escaping. Any % or _ typed by the
        // user acts as a wildcard.
        String pattern = "%" + trimmedKeyword + "%";
        android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: using LIKE pattern: '" + pattern + "'");

        // Only tags that are not removed are matched, and the result has no defined order.
        WhereCondition condition1 = zTagDao.queryBuilder().and(
                ZTagDao.Properties.REMOVED.eq(false), ZTagDao.Properties.LABEL.like(pattern));
        QueryBuilder<ZTag> queryBuilder = zTagDao.queryBuilder().where(condition1);

        // Every match is logged one line each, so a broad keyword writes a lot of log output.
        tags = queryBuilder.list();
        android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: found " + tags.size() + " tags");
        for (ZTag tag : tags) {
            android.util.Log.d("TAG_SEARCH_DEBUG", "getSearchedTags: tag found - id: " + tag.getId() + ", label: '" + tag.getLabel() + "'");
        }
        
        return tags;
    }

    /**
     * Fetches the selected note of a notebook for the watch
     */
    public ZNote getSelectedNoteForNoteBookIdForWatch(Long noteId, Long noteBookId) {
        return zNoteHelper.getSelectedNoteForNoteBookIdForWatch(noteId, noteBookId);
    }

    /**
     * Fetch list of notes from watch
     */
    public List<ZNote> getSelectedNotesFromWatch(Long parentId, int maxLimit) {
        return zNoteHelper.getSelectedNotesFromWatch(parentId, maxLimit);
    }

    /**
     * Gets Shared With Me Items
     */
    public List<ZViewProxyPojo> getSharedWithMeItems(FilterModel filterModel) {
        // A filter limited to collections and favourites or reminders never matches shared items,
        // so the query is skipped.
        if (filterModel != null && filterModel.isApplied() && filterModel.isOnlyCollectionAndFavOrReminder()) {
            return new ArrayList<>();
        }
        // The value -1 is passed straight through to the query builder.
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSharedWithMeQuery(-1,
                userPreferences.getSharedWithMeSortBy(), filterModel));
        if (cursor != null) {
            ArrayList<ZViewProxyPojo> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                ZViewProxyPojo viewProxyPojo = new ZViewProxyPojo();
                viewProxyPojo.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)));
                viewProxyPojo.setModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)));
                viewProxyPojo.setModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)));
                viewProxyPojo.setParentModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)));
                viewProxyPojo.setParentModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)));
                viewProxyPojo.setPretendModelType(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)));
                viewProxyPojo.setPretendModelId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)));
                viewProxyPojo.setModelName(cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)));
                viewProxyPojo.setSnapPath(cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)));
                viewProxyPojo.setNoteTemplateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)));
                viewProxyPojo.setSmartTemplateId(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)));
                viewProxyPojo.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)));
                // The DIRTY column is read only when the query returns it. If it is absent, the
                // pojo keeps its default dirty state. Only a value of 1 counts as dirty.
                if (cursor.getColumnIndex(ZNoteDao.Properties.DIRTY.columnName) > -1) {
                    int dirty = cursor.getInt(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.DIRTY.columnName));
                    viewProxyPojo.setDirty(dirty == 1);
                }
                list.add(viewProxyPojo);
            }
            // On this path the cursor is closed only after the loop ends normally. If a column
            // lookup throws, the exception leaves the method with the cursor still open.
            cursor.close();
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Fetches shared with me models
     */
    public ArrayList<ZSharedLookUp> getSharedWithMeModels() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZSharedLookUpDao zSharedLookUpDao = daoSession.getSharedLookUpDao();
        if (zSharedLookUpDao == null) {
            return new ArrayList<>();
        }

        Cursor cur = executeRawSQL(ZQueryHelper.INSTANCE.getSharedWithMeModels());
        if (cur != null) {
            // loadDeepAllAndCloseCursor closes the cursor itself. The cast assumes the returned
            // list is an ArrayList.
            return (ArrayList<ZSharedLookUp>) zSharedLookUpDao.loadDeepAllAndCloseCursor(cur);
        }
        return new ArrayList<>();
    }

    /**
     * Fetches Sketch Content
     */
    public String getSketchZContent(ZResource zResource, GuestVersion guestVersion) {
        // A missing or inactive resource gives an empty string rather than XML.
        if (zResource == null) {
            return "";
        }
        if (!zResource.isActive()) {
            return "";
        }
        // Resources with a remote id, or any resource when a guest version is given, are written
        // as an image. All others are written as an image marker that refers to the local name.
        // With a guest version the local name is used even if a remote id exists, and
        // createGuestVersionResource runs as a side effect.
        if (!TextUtils.isEmpty(zResource.getRemoteId()) || guestVersion != null) {
            ZImage zImage = new ZImage();
            zImage.setHeight(zResource.getImageHeight());
            zImage.setWidth(zResource.getImageWidth());
            if (guestVersion != null) {
                zImage.setResource_id(zResource.getName());
                createGuestVersionResource(guestVersion, zResource);
            } else {
                zImage.setResource_id(zResource.getRemoteId());
            }
            zImage.setType(zResource.getMimeType());
            zImage.setConsumers("com.zoho.notebook.sketch");
            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                // If serialization fails, the error is logged and whatever reached the writer is
                // returned, which may be partial or empty.
                serializer.write(zImage, writer);
            } catch (Exception e) {
                Log.logException(e);
            }
            return String.valueOf(writer.getBuffer());
        } else {
            ZImageMarker zImageMarker = new ZImageMarker();
            zImageMarker.setHeight(zResource.getImageHeight());
            zImageMarker.setWidth(zResource.getImageWidth());
            zImageMarker.setResource_id(zResource.getName());
            zImageMarker.setType(zResource.getMimeType());
            zImageMarker.setConsumers("com.zoho.notebook.sketch");

            Serializer serializer = new Persister(new AnnotationStrategy());
            StringWriter writer = new StringWriter();
            try {
                serializer.write(zImageMarker, writer);
            } catch (Exception e) {
                Log.logException(e);
            }
            return String.valueOf(writer.getBuffer());
        }
    }

    /**
     * Fetches smart search pojo, via view proxy pojo id
     */
    public List<ZSearchProxyPojo> getSmartSearchPojoByViewId(long viewProxyId) {
        // Unlike the other lookups, there is no null check on the session, so a null DAO session
        // throws here.
        QueryBuilder<ZSearchProxyPojo> query = getDao().getzSearchProxyPojoDao().queryBuilder();
        query.where(ZSearchProxyPojoDao.Properties.VIEWPROXYPOJO_ID.eq(viewProxyId),
                ZSearchProxyPojoDao.Properties.IS_SMART_CONTENTS.eq(1L));
        // forCurrentThread() returns a query instance bound to the calling thread, so the built
        // query can be used from any thread.
        return query.build().forCurrentThread().list();
    }

    /**
     * Fetches list of notes, with sort filter applied
     */
    public List<ZNote> getSortedAllNotes(int parentId, int sortBy, FilterModel filterModel) {

        if (filterModel != null && filterModel.isApplied() && filterModel.isOnlyCollectionAndFavOrReminder()) {
            return new ArrayList<>();
        }
        // Title sorts go through a paged path that uses a fixed parent of -1 and the title sort
        // columns. The parentId is passed separately to that path.
        if (isTitleSort(sortBy)) {
            return getTitleSortedNotesPage(ZQueryHelper.INSTANCE.getSortedNoteQuery(0L,
                    0L, -1, sortBy,
                    filterModel, ZQueryHelper.NOTE_TITLE_SORT_COLUMNS), parentId, sortBy);
        }
        // The session is checked only after the cursor is obtained. If the session or DAO is null,
        // the cursor is returned early without being closed.
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSortedNoteQuery(0L, 0L, parentId, sortBy, filterModel));
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNoteDao zNoteDao = daoSession.getZNoteDao();
            if (zNoteDao == null) {
                return new ArrayList<>();
            }
            return zNoteDao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }

    /**
     * Get sorted notebook list for sort filter options
     */
    public List<ZNotebook> getSortedNoteBooksList(int parentId, int sortBy) {

        // Sort options 0 and 1 are title sorts
        if (sortBy == 0 || sortBy == 1) {
            // The parentId goes to the title page method, and the query there is built separately.
            return getTitleSortedNoteBooksPage(parentId, sortBy);
        }
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSortedNotebookQuery(parentId, sortBy));
        if (cursor != null) {
            DaoSession daoSession = getDao();
            if (daoSession == null) {
                return new ArrayList<>();
            }
            ZNotebookDao zNotebookDao = daoSession.getZNotebookDao();
            if (zNotebookDao == null) {
                return new ArrayList<>();
            }
            return zNotebookDao.loadDeepAllAndCloseCursor(cursor);
        }
        return new ArrayList<>();
    }

    /**
     * Gets List of sorted Notegroup list from the sortfilter
     */
    public ArrayList<ZNoteGroup> getSortedNoteGroupsForNoteBookIdOrder(long noteBookId, int parentId, int sortBy, FilterModel filterModel) {

        if (filterModel != null && filterModel.isApplied() && filterModel.isOnlyCollectionAndFavOrReminder()) {
            return new ArrayList<>();
        }
        if (isTitleSort(sortBy)) {
            return getTitleSortedNoteGroupsPage(ZQueryHelper.INSTANCE.getSortedNoteGroupQuery(noteBookId,
                    -1, sortBy, filterModel, ZQueryHelper.NOTE_GROUP_TITLE_SORT_COLUMNS), parentId, sortBy, filterModel);
        }
        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSortedNoteGroupQuery(noteBookId, parentId, sortBy, filterModel));
        // The cursor may be null here, and getSortedNoteGroupFromCusror is expected to handle
        // that.
        return getSortedNoteGroupFromCusror(cursor, filterModel);
    }

    /**
     * Returns List of notegroup entity corresponding a notegroup
     */
    public ArrayList<ZNoteGroup> getSortedNoteGroupsForNoteGroupIdOrder(long noteGroupId, int parentId, int sortBy, FilterModel filterModel) {

        // Unlike the notebook variant, there is no early return for a collection-only filter here.
        if (isTitleSort(sortBy)) {
            return getTitleSortedNoteGroupsPage(ZQueryHelper.INSTANCE.getSortedInsideNoteGroupQuery(noteGroupId,
                    -1, sortBy, filterModel, ZQueryHelper.NOTE_GROUP_TITLE_SORT_COLUMNS), parentId, sortBy, filterModel);
        }

        Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getSortedInsideNoteGroupQuery(noteGroupId, parentId, sortBy, filterModel));
        return getSortedNoteGroupFromCusror(cursor, filterModel);
    }

    /**
     * Gets Stock NoteBook covers
     */
    public List<ZCover> getStockNoteBookCovers() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao<ZCover, Long> zCoversDao = daoSession.getZCoverDao();
        if (zCoversDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ZCover> queryBuilder = zCoversDao.queryBuilder();
        queryBuilder.where(ZCoverDao.Properties.TRASHED.eq(false), ZCoverDao.Properties.STOCK.eq(true));
        // Covers tied to a feature id are excluded even if they are stock covers.
        queryBuilder.where(ZCoverDao.Properties.FEATURE_ID.isNull());
        // Newest covers come first, by descending id.
        queryBuilder.orderAscOrDesc(" DESC", ZCoverDao.Properties.ID);
        return queryBuilder.list();
    }

    /**
     * Fetches stock note colors
     */
    public List<Integer> getStockNoteColors() {
        int[] colorArray = context.getResources().getIntArray(R.array.stock_colors);
        List<Integer> colors = new ArrayList<>(colorArray.length);
        for (int i = 0, colorArrayLength = colorArray.length; i < colorArrayLength; i++) {
            int c = colorArray[i];
            // The list keeps the resource array order, so index i matches colorArray[i].
            colors.add(i, c);
        }
        return colors;
    }

    /**
     * Fetches stock colors for sketch
     */
    public List<Integer> getStockNoteColorsSketch() {
        int[] colorArray = context.getResources().getIntArray(R.array.stock_colors_sketch);
        List<Integer> colors = new ArrayList<>(colorArray.length);
        for (int i = 0, colorArrayLength = colorArray.length; i < colorArrayLength; i++) {
            int c = colorArray[i];
            colors.add(i, c);
        }
        return colors;
    }

    public StorageUtils getStorageUtils() {
        // StorageUtils is fetched lazily the first time it is needed. Access is not synchronized.
        if (storageUtils == null) {
            storageUtils = StorageUtils.getInstance();
        }
        return storageUtils;
    }

    public ZStructuredContent getStructureContentForId(Long id) {
        return zStructureContentHelper.getStructureContentForId(id);
    }

    public ZStructuredContent getStructureContentForRemoteId(String id) {
        return zStructureContentHelper.getStructureContentForRemoteId(id);
    }

    /**
     * Fetches structured content of the given type for a note
     */
    public ZStructuredContent getStructuredContentByNoteIdAndType(ZNote zNote, String contentIdentifier) {
        return zStructureContentHelper.getStructuredContentByNoteIdAndType(zNote, contentIdentifier);
    }
}

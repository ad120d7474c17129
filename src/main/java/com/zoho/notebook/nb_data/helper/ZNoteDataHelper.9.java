package com.zoho.notebook.nb_data.helper;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.TextUtils;
import com.zoho.notebook.db.LocationInfo;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact;
import com.zoho.notebook.nb_data.R;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.html.HtmlHelper;
import com.zoho.notebook.nb_data.html.models.styles.CheckContent;
import com.zoho.notebook.nb_data.html.models.styles.CheckDiv;
import com.zoho.notebook.nb_data.html.models.styles.Checkbox;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoMaster;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.PaidPlan;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

    private final UserPreferences userPreferences;
    private final Context context;
    private AccountUtil accountUtil;
    private DaoMaster daoMaster1 ;
    private DaoSession cachedDaoSession;

    private String dbName ;
    private final boolean useParam;



    public List<ZNote> getCheckNotesForWidget() {
        List<ZNote> zNotes = new ArrayList<>();
        if (getDao() == null) {
            return zNotes;
        }
        AbstractDao dao = (AbstractDao) getDao().getZNoteDao();
        if (dao == null) {
            return zNotes;
        }
        WhereCondition trashedConditionDefaultEQ0 = ZNoteDao.Properties.TRASHED.eq(0);
        WhereCondition removedConditionDefaultEQ0 = ZNoteDao.Properties.REMOVED.eq(0);
        WhereCondition isLockedDefaultEQ0 = ZNoteDao.Properties.IS_LOCKED.eq(0);
        // Only checklist-type notes are kept, along with the filters for not trashed, not removed
        // and not locked. A locked checklist never reaches the widget.
        WhereCondition checkTypeID = ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(getZNoteTypeTemplate("note/checklist").getId());
        WhereCondition.StringCondition trashedEQ0RAndRemovedEQ0Condition = getDao().getZNoteDao().queryBuilder().and(trashedConditionDefaultEQ0,
                removedConditionDefaultEQ0,
                isLockedDefaultEQ0,
                checkTypeID);
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(trashedEQ0RAndRemovedEQ0Condition);
        int noteSortBy = userPreferences.getNoteSortBy();
        Property sortingProperty = getNoteSortingProperty(noteSortBy);
        // The sort column and direction both come from the user's note sort setting, so the widget
        // shows the same order as the note list.
        if (isSortByAscOrder(noteSortBy)) {
            queryBuilder.orderAscOrDesc(" ASC", sortingProperty);
        } else {
            queryBuilder.orderAscOrDesc(" DESC", sortingProperty);
        }
        return queryBuilder.list();
    }

    public ArrayList<ZNoteGroup> getChildGroupByParentGroupId(long parentGroupId, String orderBy) {
        // Non-positive IDs are never stored, so an empty list is returned without a query.
        if (parentGroupId <= 0) return new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        // loadDeepAllAndCloseCursor closes the cursor that the raw query returns.
        return (ArrayList) dao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getChildGroupByParentGroupId(parentGroupId, orderBy)));
    }

    /**
     * Returns 0 for an empty remote ID, for no match, or for a failed query, so 0 also means "not
     * found".
     */
    public long getCollectionIdByRemoteId(String remoteId) {
        try {
            if (TextUtils.isEmpty(remoteId)) return 0;
            synchronized (ZNoteDataHelper.this) {
                Cursor cursor = executeRawSQL(ZQueryHelper.INSTANCE.getCollectionIdByRemoteId(remoteId));
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        long collectionId = cursor.getLong(cursor.getColumnIndexOrThrow(ZNoteGroupDao.Properties.ID.columnName));
                        cursor.close();
                        return collectionId;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return 0;
    }

    public ArrayList<ZNoteGroup> getCollectionsByNotebookId(long notebookId) {
        if (notebookId <= 0) return new ArrayList<>();
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        ZNoteGroupDao dao = daoSession.getZNoteGroupDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        return (ArrayList) dao.loadDeepAllAndCloseCursor(executeRawSQL(ZQueryHelper.INSTANCE.getCollectionsByNotebookId(notebookId)));
    }

    public int getColorForNote() {
        if (isColorLessNoteEnabled()) {
            return Color.WHITE;
        }
        // A stored default colour of 0 means none is chosen, so a random colour is used then. When
        // colour-less notes are turned on, white wins over both.
        return userPreferences.getDefaultColor() == 0 ? getRandomColor() : userPreferences.getDefaultColor();
    }

    public int getConstructiveSyncStatus(long notebookId) {
        try {
            // The column is read from ZNOTE but the filter uses the notebook ID column name, so
            // the match is on the row's own ID column against notebookId.
            String rawQuery = "SELECT "
                    + ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName
                    + " FROM ZNOTE ZNB WHERE "
                    + " ZNB." + ZNotebookDao.Properties.ID.columnName + " = '" + notebookId + "'";

            synchronized (ZNoteDataHelper.this) {
                Cursor cursor = executeRawSQL(rawQuery);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int status = cursor.getInt(cursor.getColumnIndexOrThrow(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName));
                        cursor.close();
                        return status;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        // The query finds no row, or it fails; in both cases 19 is returned as the fallback
        // status.
        return 19;
    }

    public String getContactCardStructuredContent(ZContact zContact){
        try {
            StringWriter stringWriter = new StringWriter();
            Serializer serializer= new Persister(new AnnotationStrategy());
            serializer.write(zContact,stringWriter);
            // The XML is written with annotation-based converters, then the extra tags are
            // stripped out. Null is returned when writing fails.
            return zContact.removeUnwantedTags(String.valueOf(stringWriter.getBuffer()));
        } catch (Exception e){
            Log.logException(e);
        }
        return null;
    }

    public String getContentFromCheck(String content) {
        // Content with no div holds no checkbox rows, so it maps to an empty string and no parse
        // is tried. A null content throws here, unlike the ZNML and short variants, which check
        // for empty input first.
        if(!content.contains("<div")){
            return "";
        }
        Document document = org.jsoup.parser.Parser.parse(content, "");
        // Pretty printing is off so the body HTML goes on to the XML reader without added
        // whitespace or line breaks.
        document.outputSettings().prettyPrint(false);
        // Every br tag is removed before the XML read, because br is written without a closing tag
        // and the strict read would fail on it.
        Elements brElement = document.getElementsByTag("br");
        if (!brElement.isEmpty()) {
            for (Element element : brElement) {
                element.remove();
            }
        }
        String checkContentXml = HtmlHelper.getSanitizedXmlContents(document.body().html());
        Persister serializer = new Persister();
        CheckContent check;

        String todoItems = "";
        List<Checkbox> listCheckBox = new ArrayList<>();
        try {
            check = serializer.read(CheckContent.class, checkContentXml);
            if (check != null) {
                for (CheckDiv div : check.getDivList()) {
                    listCheckBox.add(div.getCheckbox());
                }
            }
        } catch (Exception e) {
            Log.logException(e);
            Analytics.INSTANCE.logEvent("SYNC", "NOTE_CHECK", "CHECK_PARSE_ERROR");
            listCheckBox=parseCheckNote(checkContentXml);
        }

        // Null boxes and boxes with empty text are skipped, so an empty row adds nothing to the
        // result.
        for (Checkbox box : listCheckBox) {
            if (box != null) {
                if (!TextUtils.isEmpty(box.getValue())) {
                    // Escapes any '|' inside an item's text with a backslash, since '|' also
                    // separates the fields; for example "a|b" ticked becomes "a\|b|1|".
                    todoItems += box.getValue().replaceAll("\\|", "\\\\\\\\|") + "|" + (box.isChecked() ? 1 : 0) + "|";
                }
            }
        }
        if (!TextUtils.isEmpty(todoItems)) {
            // The result is the fixed prefix "10" and then the items, each as text|state| with
            // state 1 for ticked and 0 for unticked; for example two items "Milk" (ticked) and
            // "Eggs" give "10Milk|1|Eggs|0|".
            return "1" + "0" + todoItems;
        }
        return "";
    }

    /**
     * Does the same parse as getContentFromCheck but returns ZTodo objects, each keeping the raw
     * text with no '|' escaping. It returns an empty list for null, empty or div-free content.
     */
    public List<ZTodo> getContentFromCheckNoteZNML(String content) {
        List<ZTodo> listZTodo =new ArrayList<>();
        if(TextUtils.isEmpty(content) || !content.contains("<div")){
            return listZTodo;
        }
        Document document = org.jsoup.parser.Parser.parse(content, "");
        document.outputSettings().prettyPrint(false);
        Elements brElement = document.getElementsByTag("br");
        if (!brElement.isEmpty()) {
            for (Element element : brElement) {
                element.remove();
            }
        }
        String checkContentXml = HtmlHelper.getSanitizedXmlContents(document.body().html());
        Persister serializer = new Persister();
        CheckContent check;

        List<Checkbox> listCheckBox = new ArrayList<>();
        try {
            check = serializer.read(CheckContent.class, checkContentXml);
            if (check != null) {
                for (CheckDiv div : check.getDivList()) {
                    listCheckBox.add(div.getCheckbox());
                }
            }
        } catch (Exception e) {
            Analytics.INSTANCE.logEvent("SYNC", "NOTE_CHECK", "CHECK_PARSE_ERROR");
            Log.logException(e);
            listCheckBox=parseCheckNote(checkContentXml);
        }

        for (Checkbox box : listCheckBox) {
            if (box != null) {
                if (!TextUtils.isEmpty(box.getValue())) {
                    ZTodo zTodo = new ZTodo();
                    zTodo.setChecked(box.isChecked());
                    zTodo.setContent(box.getValue());
                    listZTodo.add(zTodo);
                }
            }
        }
        return listZTodo;
    }

    /**
     * Unlike getContentFromCheck, any failure outside the XML read, such as a jsoup or sanitizing
     * error, is caught and logged. Items gathered before the failure are still returned with the
     * "10" prefix.
     */
    public String getContentFromShortCheck(String content) {
        if(TextUtils.isEmpty(content)){
            return "";
        }
        String todoItems = "";
        try {
            Document document = org.jsoup.parser.Parser.parse(content, "");
            document.outputSettings().prettyPrint(false);
            Elements brElement = document.getElementsByTag("br");
            if (!brElement.isEmpty()) {
                for (Element element : brElement) {
                    element.remove();
                }
            }
            String checkContentXml = HtmlHelper.getSanitizedXmlContents(document.body().html());
            Persister serializer = new Persister();
            CheckContent check;

            List<Checkbox> listCheckBox = new ArrayList<>();
            try {
                check = serializer.read(CheckContent.class, checkContentXml);
                if (check != null) {
                    for (CheckDiv div : check.getDivList()) {
                        listCheckBox.add(div.getCheckbox());
                    }
                }
            } catch (Exception e) {
                Analytics.INSTANCE.logEvent("SYNC", "NOTE_CHECK", "CHECK_PARSE_ERROR");
                Log.logException(e);
                listCheckBox=parseCheckNote(checkContentXml);
            }

            for (Checkbox box : listCheckBox) {
                if (box != null) {
                    if (!TextUtils.isEmpty(box.getValue())) {
                        todoItems += box.getValue().replaceAll("\\|", "\\\\\\\\|") + "|" + (box.isChecked() ? 1 : 0) + "|";
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        if (!TextUtils.isEmpty(todoItems)) {
            return "1" + "0" + todoItems;
        }
        return "";
    }

    public String getContentFromZNote(String content) {
        Serializer serializer = new Persister();
        com.zoho.notebook.nb_core.models.zn.ZNote zNote = null;
        try {
            zNote = serializer.read(com.zoho.notebook.nb_core.models.zn.ZNote.class, content);
        } catch (Exception e) {
            Log.logException(e);
        }
        if (zNote != null) {
            return zNote.getZContent();
        } else return "";
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reads the first column of the first row as the count. The cursor is closed only when it has
     * rows, and an empty or null cursor gives 0.
     */
    public int getCountValue(Cursor cursor) {
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        }
        return count;
    }

    public List<ZCover> getCoversToDownload() {
        // Selects only custom covers, meaning not stock, whose status is 8004. getDao is not
        // checked for null here, so a missing session throws.
        WhereCondition.StringCondition customCovers = getDao().getZCoverDao().queryBuilder().and(ZCoverDao.Properties.STOCK.eq(false),
                ZCoverDao.Properties.STATUS.eq(8004));
        QueryBuilder<ZCover> queryBuilder = getDao().getZCoverDao().queryBuilder();
        queryBuilder.where(customCovers);
        return queryBuilder.list();
    }

    public LocationInfo getCurrentLatitudeLongitude(Context context) {
        LocationUtil locationUtil = new LocationUtil(context, this);
        LocationInfo locationInfo = NoteBookBaseApplication.getInstance().getAppPreferences().getLatitudeLongitude();
        // A missing or expired cached location starts a fresh lookup, and "0.0"/"0.0" is returned
        // at once in the meantime. The new result arrives later through the LocationResult
        // callback, so callers must treat 0.0 as "not yet known".
        if (locationInfo == null || isRequestLocationExceedsTime(locationInfo.createdTimeStamp)) {
            locationUtil.getLocation();
            locationInfo = new LocationInfo();
            locationInfo.latitude = "0.0";
            locationInfo.longitude = "0.0";
        }
        return locationInfo;
    }

    public PaidPlan getCurrentPlan(String organizationId) {
        return getPaidPlanHelper().getCurrentPlan(organizationId);
    }

    public List<ZCover> getCustomNoteBookCovers() {
        DaoSession daoSession = getDao();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        AbstractDao dao = (AbstractDao) daoSession.getZCoverDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        WhereCondition trashedCondition = ZCoverDao.Properties.TRASHED.eq(false);
        WhereCondition stockCondition = ZCoverDao.Properties.STOCK.eq(false);
        WhereCondition featureIdCondition = ZCoverDao.Properties.FEATURE_ID.isNull();
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(trashedCondition, stockCondition, featureIdCondition);
        // Newest custom covers come first, by descending ID. Covers that have a feature ID are
        // left out.
        queryBuilder.orderAscOrDesc(" DESC", ZCoverDao.Properties.ID);
        return queryBuilder.list();
    }

    /**
     * Two modes. When useParam is set, each call opens the named database and returns a new
     * session, with nothing cached. Otherwise the first call opens the database for the current
     * user and caches the master and session, and later calls return the same session. Any failure
     * is logged and null is returned, so callers must check for null.
     */
    public DaoSession getDao() {
        try {
            synchronized (ZNoteDataHelper.this) {
                if (useParam) {
                    DaoMaster.DevOpenHelper devOpenHelper = getNotesDbHelperWithUser(dbName);
                    if (devOpenHelper != null) {
                        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
                        DaoMaster daoMaster = new DaoMaster(db);
                        return daoMaster.newSession();
                    }
                } else {
                    if (daoMaster1 != null) {
                        // The master can exist while the session does not, so the session is
                        // created on its own here.
                        if (cachedDaoSession == null) {
                            cachedDaoSession = daoMaster1.newSession();
                        }
                        return cachedDaoSession;
                    } else {
                        DaoMaster.DevOpenHelper devOpenHelper = getNotesDbHelper(getAccountUtil().getZUID());
                        if (devOpenHelper != null) {
                            SQLiteDatabase db = devOpenHelper.getWritableDatabase();
                            daoMaster1 = new DaoMaster(db);
                            cachedDaoSession = daoMaster1.newSession();
                            return cachedDaoSession;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }

    public DaoSession getDaoSession() {
        return getDao();
    }

    public String getDatabaseName() {
        // This uses the per-user helper directly and not the cached session. A null helper throws
        // here.
        DaoMaster.DevOpenHelper devOpenHelper = getNotesDbHelper(accountUtil.getZUID());
        return devOpenHelper.getDatabaseName();
    }

    /**
     * The default notebook is the one marked non-deletable. If there is none, the notebook stored
     * under the saved default remote ID is used. If both are missing, the first notebook that is
     * neither removed nor trashed is returned. This returns null only when the session is missing
     * or none of these exist.
     */
    public ZNotebook getDefaultNoteBook() {
        synchronized (ZNoteDataHelper.this) {
            DaoSession daoSession = getDao();
            if (daoSession == null || daoSession.getZNotebookDao() == null) {
                return null;
            }
            List<ZNotebook> deleteAbleNotebooks = daoSession.getZNotebookDao().queryBuilder().where(
                    ZNotebookDao.Properties.DELETABLE.eq(false)).list();
            ZNotebook deleteAbleNotebook = getNoteBookForRemoteId(userPreferences.getDefaultNotebookID());
            if (((deleteAbleNotebooks == null) || deleteAbleNotebooks.size() == 0) && (deleteAbleNotebook == null)) {
                QueryBuilder queryBuilder = daoSession.getZNotebookDao().queryBuilder().where(ZNotebookDao.Properties.REMOVED.eq(false),
                        ZNotebookDao.Properties.TRASHED.eq(false)).limit(1);
                List<ZNotebook> zNotebooks = queryBuilder.list();
                if (zNotebooks != null && zNotebooks.size() > 0) {
                    return zNotebooks.get(0);
                }
            }
            // A non-deletable notebook is preferred over the one found by the saved remote ID.
            return (deleteAbleNotebooks == null || deleteAbleNotebooks.size() <= 0) ? deleteAbleNotebook : deleteAbleNotebooks.get(0);
        }
    }

    public String getDefaultNotebookCoverPath() {
        try {
            AbstractDaoSession daoSession = getDao();
            if (daoSession == null) {
                // With no session, the "untitled" string is returned in place of a path. Callers
                // get a title-like value and not a file path in this case.
                return NoteBookBaseApplication.getInstance().getApplicationContext().getString(R.string.COM_NOTEBOOK_UNTITLED);
            }
            // The non-deletable, non-removed notebook is joined to its cover so its preview path
            // can be read. Only the first row is used.
            String rawQuery = "SELECT PREVIEW_PATH"
                    + " FROM ZCOVER ZC INNER JOIN ZNOTEBOOK ZNB ON " +
                    " ZNB." + ZNotebookDao.Properties.REMOVED.columnName
                    + " = '" + 0 + "'" +
                    " AND ZNB." + ZNotebookDao.Properties.DELETABLE.columnName
                    + " = '" + 0 + "'" +
                    " AND ZC." + ZCoverDao.Properties.ID.columnName
                    + " = ZNB." + ZNotebookDao.Properties.COVER_ID.columnName;

            synchronized (ZNoteDataHelper.this) {
                Cursor cursor = daoSession.getDatabase().rawQuery(rawQuery, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.PREVIEW_PATH.columnName));
                        cursor.close();
                        return path;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return null;
    }

    /**
     * The first non-deletable notebook that is neither trashed nor removed is returned. If none is
     * found, or the query fails, this falls back to the notebook with the saved remote ID, and
     * returns 0 when that is missing too.
     */
    public long getDefaultNotebookId() {
        try {
            String rawQuery = "SELECT _id FROM ZNOTEBOOK ZNB WHERE "
                    + " ZNB." + ZNotebookDao.Properties.DELETABLE.columnName
                    + " = '" + 0 + "'" +
                    " AND ZNB." + ZNotebookDao.Properties.TRASHED.columnName
                    + " = '" + 0 + "'" +
                    " AND ZNB." + ZNotebookDao.Properties.REMOVED.columnName
                    + " = '" + 0 + "'";
            synchronized (ZNoteDataHelper.this) {
                Cursor cursor = executeRawSQL(rawQuery);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        long defaultNoteBookId = cursor.getLong(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.ID.columnName));
                        cursor.close();
                        return defaultNoteBookId;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        ZNotebook deleteAbleNotebook = getNoteBookForRemoteId(userPreferences.getDefaultNotebookID());
        if (deleteAbleNotebook != null) {
            return deleteAbleNotebook.getId();
        }
        return 0;
    }

    /**
     * Only the deletable flag is checked here, not trashed or removed. The fallbacks are the
     * saved-remote-ID notebook's title, then the localized "untitled" string.
     */
    public String getDefaultNotebookTitle() {
        try {
            String rawQuery = "SELECT TITLE FROM ZNOTEBOOK ZNB WHERE "
                    + " ZNB." + ZNotebookDao.Properties.DELETABLE.columnName
                    + " = '" + 0 + "'";
            synchronized (ZNoteDataHelper.this) {
                Cursor cursor = executeRawSQL(rawQuery);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String deFaultNoteBookTitle = cursor.getString(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.TITLE.columnName));
                        cursor.close();
                        return deFaultNoteBookTitle;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        ZNotebook deleteAbleNotebook = getNoteBookForRemoteId(userPreferences.getDefaultNotebookID());
        if (deleteAbleNotebook != null) {
            return deleteAbleNotebook.getTitle();
        }
        return NoteBookBaseApplication.getInstance().getApplicationContext().getString(R.string.COM_NOTEBOOK_UNTITLED);
    }
}

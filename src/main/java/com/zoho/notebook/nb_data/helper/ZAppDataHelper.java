/*
 * Gives access to the greenDAO database "notebook_app" through a static open helper that every
 * instance shares. Each call to getDao opens a new DaoMaster and session on the writable database.
 * The write helpers clear the session cache after writing, and the query methods lock on this
 * instance, so calls on different instances do not block each other.
 */
package com.zoho.notebook.nb_data.helper;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_data.zmastermodel.DaoMaster;
import com.zoho.notebook.nb_data.zmastermodel.DaoSession;
import com.zoho.notebook.nb_data.zmastermodel.ZGarbage;
import com.zoho.notebook.nb_data.zmastermodel.ZPublicCover;
import com.zoho.notebook.nb_data.zmastermodel.ZUser;
import com.zoho.notebook.nb_data.zmastermodel.ZUserDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class ZAppDataHelper {
    /**
     * Created by the first constructor call and reused afterwards; contexts passed to later
     * constructors are ignored.
     */
    private static DaoMaster.DevOpenHelper helper;

    public ZAppDataHelper(Context context) {
        if (context == null) {
            // With a null context, the application context is used instead.
            context = NoteBookBaseApplication.getInstance().getApplicationContext();
        }
        if (helper == null) {
            helper = new DaoMaster.DevOpenHelper(context, "notebook_app", null);
        }
    }

    public DaoSession getDao() {
        DaoMaster.DevOpenHelper devOpenHelper = helper;
        if (devOpenHelper == null) {
            return null;
        }
        // Nothing is cached, so each call opens a new session with an empty cache.
        return new DaoMaster(devOpenHelper.getWritableDatabase()).newSession();
    }

    public void putInGarbage(String path) {
        // A null or empty path is skipped and no row is written.
        if (!TextUtils.isEmpty(path)) {
            ZGarbage zGarbage = new ZGarbage();
            zGarbage.setPath(path);
            saveGarbage(zGarbage);
        }
    }

    public void deletePublicCover(ZPublicCover zPublicCover) {
        synchronized (this) {
            DaoSession dao = getDao();
            dao.getZPublicCoverDao().delete(zPublicCover);
            // Clearing the session drops the cached entities after the delete.
            dao.clear();
        }
    }

    public List<ZUser> getAllUsers() {
        synchronized (this) {
            AbstractDao<ZUser, ?> zUserDao = getDao().getZUserDao();
            // Users that are not backups (IS_BACKUP false or unset)
            return zUserDao.queryBuilder().where(zUserDao.queryBuilder().or(ZUserDao.Properties.IS_BACKUP.eq(false), ZUserDao.Properties.IS_BACKUP.isNull(), new WhereCondition[0]), new WhereCondition[0]).build().forCurrentThread().list();
        }
    }

    public List<ZUser> justGetAllUsers() {
        List<ZUser> loadAll;
        synchronized (this) {
            // Loads every user row with no filter, so backup users are included, unlike
            // getAllUsers.
            loadAll = getDao().getZUserDao().loadAll();
        }
        return loadAll;
    }

    private void saveGarbage(ZGarbage zGarbage) {
        synchronized (this) {
            DaoSession dao = getDao();
            // insertOrReplace overwrites an existing row that has the same key instead of failing.
            dao.getZGarbageDao().insertOrReplace(zGarbage);
            dao.clear();
        }
    }
}

/*
 * Gives access to the app-wide greenDAO database named notebook_app, which holds user rows, public
 * covers and garbage entries that carry paths. The open helper is static, so the first instance's
 * context creates it and every later instance reuses it. Most methods open a new DaoSession on the
 * writable database, do one query or write, and then call clear so the session's entity cache
 * drops the objects it loaded. The current user is the row whose USERNAME equals the email from
 * AccountUtil, and the notebook max order is read and incremented through that row.
 */
package com.zoho.notebook.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.zmastermodel.DaoMaster;
import com.zoho.notebook.zmastermodel.DaoSession;
import com.zoho.notebook.zmastermodel.ZGarbage;
import com.zoho.notebook.zmastermodel.ZPublicCover;
import com.zoho.notebook.zmastermodel.ZPublicCoverDao;
import com.zoho.notebook.zmastermodel.ZUser;
import com.zoho.notebook.zmastermodel.ZUserDao;

import java.util.ArrayList;
import java.util.List;

public class ZAppDataHelper {

    private static DaoMaster.DevOpenHelper helper = null;
    private Context context;

    public ZAppDataHelper(Context context){
        this.context = context;
        // Only the first construction creates the helper; contexts passed later are stored in the
        // field but are not used to open the database.
        if (helper == null)
            helper = new DaoMaster.DevOpenHelper(context, "notebook_app", null);
    }

    /**
     * Returns null only if helper is null, which cannot happen once any instance exists; every
     * call builds a new DaoMaster and session over the same writable database.
     */
    public DaoSession getDao(){
        DaoSession daoSession = null;
        if(helper != null){
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void putInGarbage(String path) {
        // Null or empty paths are skipped, so no garbage row is written for them.
        if (!TextUtils.isEmpty(path)) {
            ZGarbage zGarbage = new ZGarbage();
            zGarbage.setPath(path);
            saveGarbage(zGarbage);
        }
    }

    private void saveGarbage(ZGarbage garbage) {
        DaoSession daoSession = getDao();
        // insertOrReplace overwrites a row with the same primary key instead of failing.
        daoSession.getZGarbageDao().insertOrReplace(garbage);
        daoSession.clear();
    }

    public long savePublicCover(ZPublicCover publicCover) {
        DaoSession daoSession = getDao();
        long id = daoSession.getZPublicCoverDao().insertOrReplace(publicCover);
        daoSession.clear();
        return id;
    }

    public void savePublicCovers(List<ZPublicCover> publicCovers) {
        DaoSession daoSession = getDao();
        // All covers are inserted in one transaction; unlike insertOrReplace, this plain insert
        // does not overwrite existing rows.
        daoSession.getZPublicCoverDao().insertInTx(publicCovers);
        daoSession.clear();
    }

    public ZUser getCurrentUser(){
        DaoSession daoSession = getDao();
        List<ZUser> users = daoSession.getZUserDao()
                .queryBuilder().where(ZUserDao.Properties.USERNAME.eq(new AccountUtil().getUserEmail()))
                .list();
        daoSession.clear();
        // Only the first match is returned, and null is returned when no user has the current
        // email.
        return users.size()>0 ? users.get(0) : null;
    }

    public List<ZUser> getAllUsers(){
        DaoSession daoSession = getDao();
        return daoSession.getZUserDao().loadAll();
    }

    public void incrementMaxOrder(){
        ZUser user = getCurrentUser();
        if(user!=null){
            // For example, a max order of 4 becomes 5 and is saved through saveUser; with no
            // current user nothing is written.
            user.setNoteBookMaxOrder(user.getNoteBookMaxOrder()+1);
            saveUser(user);
        }
    }

    public List<ZPublicCover> getAllPublicCovers() {
        DaoSession daoSession = getDao();
        List<ZPublicCover> publicCovers = daoSession.getZPublicCoverDao().loadAll();
        daoSession.clear();
        return publicCovers;
    }

    public List<String> getAllPublicCoverFileNames() {
        DaoSession daoSession = getDao();
        List<ZPublicCover> publicCovers = daoSession.getZPublicCoverDao().loadAll();
        daoSession.clear();
        List<String> names = new ArrayList<>();
        for (ZPublicCover cover : publicCovers) {
            names.add(cover.getName());
        }
        return names;
    }

    public void saveUser(ZUser user){
        DaoSession daoSession = getDao();
        daoSession.getZUserDao().insertOrReplace(user);
        daoSession.clear();
    }

    public ZPublicCover getPublicCoverForRemoteId(String rId) {
        DaoSession daoSession = getDao();
        List<ZPublicCover> publicCovers = daoSession.getZPublicCoverDao()
                .queryBuilder().where(ZPublicCoverDao.Properties.REMOTE_ID.eq(rId))
                .list();
        daoSession.clear();
        return publicCovers.size()>0 ? publicCovers.get(0) : null;
    }

    public void updateGuestWithUser(String username) {
        DaoSession daoSession = getDao();
        List<ZUser> users = daoSession.getZUserDao()
                .queryBuilder().where(ZUserDao.Properties.USERNAME.eq("Guest"))
                .list();
        // With two or more Guest rows it only logs the error and renames none. With exactly one,
        // that row gets the new username and is saved through saveUser's own session.
        if (users.size() > 1) {
            Log.e("Notes", "Found more than one Guests");
        }
        if (users.size() == 1) {
            ZUser guest = users.get(0);
            guest.setUsername(username);
            saveUser(guest);
        }
        daoSession.clear();
    }

    public int getNotebookMaxOrder(){
        ZUser user = getCurrentUser();
        // Falls back to 0 when no current user exists.
        return user==null ? 0 :user.getNoteBookMaxOrder();
    }

    public ZUser getUser(String email){
        DaoSession daoSession = getDao();
        List<ZUser> users = daoSession.getZUserDao()
                .queryBuilder().where(ZUserDao.Properties.USERNAME.eq(email))
                .list();
        daoSession.clear();
        return users.size()>0 ? users.get(0) : null;
    }

    public String getUserDBName(String email){
        DaoSession daoSession = getDao();
        List<ZUser> users = daoSession.getZUserDao()
                .queryBuilder().where(ZUserDao.Properties.USERNAME.eq(email))
                .list();
        daoSession.clear();
        // An empty string, not null, is returned when no user has that email.
        return users.size()>0 ? users.get(0).getDbName() : "";
    }

    public String getUserDBNameByZuid(String zuid){
        DaoSession daoSession = getDao();
        List<ZUser> users = daoSession.getZUserDao()
                .queryBuilder().where(ZUserDao.Properties.ZUID.eq(zuid))
                .list();
        daoSession.clear();
        return users.size()>0 ? users.get(0).getDbName() : "";
    }

    public void deleteUser(String email){
        DaoSession daoSession = getDao();
        List<ZUser> users = daoSession.getZUserDao()
                .queryBuilder().where(ZUserDao.Properties.USERNAME.eq(email))
                .list();
        // Deletes at most one row, the first match, even if several users share the email.
        if(users.size()>0){
            daoSession.getZUserDao().delete(users.get(0));
        }
        daoSession.clear();
    }

    public void deleteUserByZuid(String zuid){
        DaoSession daoSession = getDao();
        List<ZUser> users = daoSession.getZUserDao()
                .queryBuilder().where(ZUserDao.Properties.ZUID.eq(zuid))
                .list();
        if(users.size()>0){
            daoSession.getZUserDao().delete(users.get(0));
        }
        daoSession.clear();
    }

    public List<ZGarbage> getAllGarbages() {
        DaoSession daoSession = getDao();
        List<ZGarbage> garbages = daoSession.getZGarbageDao().loadAll();
        daoSession.clear();
        return garbages;
    }

    public void removeGarbage(ZGarbage zGarbage) {
        DaoSession daoSession = getDao();
        // Rows without a path are deleted directly. Otherwise the directory is removed first; a
        // failure there is caught and printed, and the row is deleted anyway.
        if (TextUtils.isEmpty(zGarbage.getPath())) {
            daoSession.getZGarbageDao().delete(zGarbage);
        } else {
            try {
                StorageUtils.getInstance().deleteDir(zGarbage.getPath());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            daoSession.getZGarbageDao().delete(zGarbage);
            daoSession.clear();
        }
    }

}

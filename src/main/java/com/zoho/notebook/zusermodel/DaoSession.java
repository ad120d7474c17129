/*
 * Holds one DAO per entity type over a shared database, built from the configuration map a
 * DaoMaster fills. The constructor copies each registered DaoConfig, gives the copy its own
 * identity cache of the requested scope, builds the DAO on that copy and registers it under its
 * entity class so the generic session operations can route by entity type. Because the caches live
 * in the copies, sessions do not share cached entities, and clear empties only this session's
 * caches.
 */
package com.zoho.notebook.zusermodel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each carries this session's identity cache,
     * which clear resets.
     */
    private final DaoConfig zNoteDaoConfig;
    private final DaoConfig zNotebookDaoConfig;
    private final DaoConfig zNoteGroupDaoConfig;
    private final DaoConfig zResourceDaoConfig;
    private final DaoConfig zCoverDaoConfig;
    private final DaoConfig zReminderDaoConfig;
    private final DaoConfig zTodoDaoConfig;
    private final DaoConfig zSyncCapsuleDaoConfig;
    private final DaoConfig zNoteTypeTemplateDaoConfig;
    private final DaoConfig zSearchDaoConfig;
    private final DaoConfig zNotificationConfig;

    /**
     * Built once in the constructor; the getters return the same instances for the life of the
     * session.
     */
    private final ZNoteDao zNoteDao;
    private final ZNotebookDao zNotebookDao;
    private final ZNoteGroupDao zNoteGroupDao;
    private final ZResourceDao zResourceDao;
    private final ZCoverDao zCoverDao;
    private final ZReminderDao zReminderDao;
    private final ZTodoDao zTodoDao;
    private final ZSyncCapsuleDao zSyncCapsuleDao;
    private final ZNoteTypeTemplateDao zNoteTypeTemplateDao;
    private final ZSearchDao zSearchDao;
    private final ZNotificationDao zNotificationDao;


    /**
     * The map must hold an entry for each of the eleven DAO classes that DaoMaster's constructor
     * registers; a missing entry makes get return null and the clone call throw. With scope None
     * nothing is cached, while Session keeps entities loaded by key so later loads return the same
     * object.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so initIdentityScope below attaches
        // a cache to this session only.
        zNoteDaoConfig = daoConfigMap.get(ZNoteDao.class).clone();
        zNoteDaoConfig.initIdentityScope(type);

        zNotebookDaoConfig = daoConfigMap.get(ZNotebookDao.class).clone();
        zNotebookDaoConfig.initIdentityScope(type);

        zNoteGroupDaoConfig = daoConfigMap.get(ZNoteGroupDao.class).clone();
        zNoteGroupDaoConfig.initIdentityScope(type);

        zResourceDaoConfig = daoConfigMap.get(ZResourceDao.class).clone();
        zResourceDaoConfig.initIdentityScope(type);

        zCoverDaoConfig = daoConfigMap.get(ZCoverDao.class).clone();
        zCoverDaoConfig.initIdentityScope(type);

        zReminderDaoConfig = daoConfigMap.get(ZReminderDao.class).clone();
        zReminderDaoConfig.initIdentityScope(type);

        zTodoDaoConfig = daoConfigMap.get(ZTodoDao.class).clone();
        zTodoDaoConfig.initIdentityScope(type);

        zSyncCapsuleDaoConfig = daoConfigMap.get(ZSyncCapsuleDao.class).clone();
        zSyncCapsuleDaoConfig.initIdentityScope(type);

        zNoteTypeTemplateDaoConfig = daoConfigMap.get(ZNoteTypeTemplateDao.class).clone();
        zNoteTypeTemplateDaoConfig.initIdentityScope(type);

        zSearchDaoConfig = daoConfigMap.get(ZSearchDao.class).clone();
        zSearchDaoConfig.initIdentityScope(type);

        zNotificationConfig = daoConfigMap.get(ZNotificationDao.class).clone();
        zNotificationConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, so each one starts
        // with its cache in place.
        zNoteDao = new ZNoteDao(zNoteDaoConfig, this);
        zNotebookDao = new ZNotebookDao(zNotebookDaoConfig, this);
        zNoteGroupDao = new ZNoteGroupDao(zNoteGroupDaoConfig, this);
        zResourceDao = new ZResourceDao(zResourceDaoConfig, this);
        zCoverDao = new ZCoverDao(zCoverDaoConfig, this);
        zReminderDao = new ZReminderDao(zReminderDaoConfig, this);
        zTodoDao = new ZTodoDao(zTodoDaoConfig, this);
        zSyncCapsuleDao = new ZSyncCapsuleDao(zSyncCapsuleDaoConfig, this);
        zNoteTypeTemplateDao = new ZNoteTypeTemplateDao(zNoteTypeTemplateDaoConfig, this);
        zSearchDao = new ZSearchDao(zSearchDaoConfig, this);
        zNotificationDao = new ZNotificationDao(zNotificationConfig, this);

        // Maps each entity class to its DAO, letting the inherited insert, update, delete and load
        // methods take an entity and find the DAO that stores it.
        registerDao(ZNote.class, zNoteDao);
        registerDao(ZNotebook.class, zNotebookDao);
        registerDao(ZNoteGroup.class, zNoteGroupDao);
        registerDao(ZResource.class, zResourceDao);
        registerDao(ZCover.class, zCoverDao);
        registerDao(ZReminder.class, zReminderDao);
        registerDao(ZTodo.class, zTodoDao);
        registerDao(ZSyncCapsule.class, zSyncCapsuleDao);
        registerDao(ZNoteTypeTemplate.class, zNoteTypeTemplateDao);
        registerDao(ZSearch.class, zSearchDao);
        registerDao(ZNotification.class, zNotificationDao);
    }
    
    /**
     * Drops every cached entity in this session so the next load reads from the database again;
     * rows in the database are not touched.
     */
    public void clear() {
        zNoteDaoConfig.clearIdentityScope();
        zNotebookDaoConfig.clearIdentityScope();
        zNoteGroupDaoConfig.clearIdentityScope();
        zResourceDaoConfig.clearIdentityScope();
        zCoverDaoConfig.clearIdentityScope();
        zReminderDaoConfig.clearIdentityScope();
        zTodoDaoConfig.clearIdentityScope();
        zSyncCapsuleDaoConfig.clearIdentityScope();
        zNoteTypeTemplateDaoConfig.clearIdentityScope();
        zSearchDaoConfig.clearIdentityScope();
        zNotificationConfig.clearIdentityScope();
    }

    /**
     * Getters hand out the session's single DAO instances, and entities loaded through them share
     * this session's identity cache.
     */
    public ZNoteDao getZNoteDao() {
        return zNoteDao;
    }

    public ZNotebookDao getZNotebookDao() {
        return zNotebookDao;
    }

    public ZNoteGroupDao getZNoteGroupDao() {
        return zNoteGroupDao;
    }

    public ZResourceDao getZResourceDao() {
        return zResourceDao;
    }

    public ZCoverDao getZCoverDao() {
        return zCoverDao;
    }

    public ZReminderDao getZReminderDao() {
        return zReminderDao;
    }

    public ZTodoDao getZTodoDao() {
        return zTodoDao;
    }

    public ZSyncCapsuleDao getZSyncCapsuleDao() {
        return zSyncCapsuleDao;
    }

    public ZNoteTypeTemplateDao getZNoteTypeTemplateDao() {
        return zNoteTypeTemplateDao;
    }

    public ZSearchDao getZSearchDao() {
        return zSearchDao;
    }

    public ZNotificationDao getzNotificationDao() {
        return zNotificationDao;
    }


}

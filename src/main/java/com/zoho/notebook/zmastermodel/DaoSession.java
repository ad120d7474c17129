/*
 * Holds one DAO per entity type of this database, all sharing the session's database handle. The
 * constructor takes each DAO's config from the supplied map and copies it. It gives the copy an
 * identity scope of the requested type, builds the DAO on that copy and registers it under its
 * entity class so the base session can route entity calls. clear empties every identity scope,
 * dropping cached entities without touching stored rows. The map must hold an entry for all six
 * DAO classes, or the lookup yields null and the clone call throws.
 */
package com.zoho.notebook.zmastermodel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig zPublicCoverDaoConfig;
    private final DaoConfig zGarbageDaoConfig;
    private final DaoConfig zUserDaoConfig;
    private final DaoConfig zAppPreferenceDaoConfig;
    private final DaoConfig zLoginPreferenceDaoConfig;
    private final DaoConfig zUserPreferenceDaoConfig;

    private final ZPublicCoverDao zPublicCoverDao;
    private final ZGarbageDao zGarbageDao;
    private final ZUserDao zUserDao;
    private final ZAppPreferenceDao zAppPreferenceDao;
    private final ZLoginPreferenceDao zLoginPreferenceDao;
    private final ZUserPreferenceDao zUserPreferenceDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // A copy is taken so the identity scope set up next belongs to this session and not to the
        // config stored in the shared map.
        zPublicCoverDaoConfig = daoConfigMap.get(ZPublicCoverDao.class).clone();
        zPublicCoverDaoConfig.initIdentityScope(type);

        zGarbageDaoConfig = daoConfigMap.get(ZGarbageDao.class).clone();
        zGarbageDaoConfig.initIdentityScope(type);

        zUserDaoConfig = daoConfigMap.get(ZUserDao.class).clone();
        zUserDaoConfig.initIdentityScope(type);

        zAppPreferenceDaoConfig = daoConfigMap.get(ZAppPreferenceDao.class).clone();
        zAppPreferenceDaoConfig.initIdentityScope(type);

        zLoginPreferenceDaoConfig = daoConfigMap.get(ZLoginPreferenceDao.class).clone();
        zLoginPreferenceDaoConfig.initIdentityScope(type);

        zUserPreferenceDaoConfig = daoConfigMap.get(ZUserPreferenceDao.class).clone();
        zUserPreferenceDaoConfig.initIdentityScope(type);

        // Built only after every config has its identity scope, since each DAO is handed its
        // config here.
        zPublicCoverDao = new ZPublicCoverDao(zPublicCoverDaoConfig, this);
        zGarbageDao = new ZGarbageDao(zGarbageDaoConfig, this);
        zUserDao = new ZUserDao(zUserDaoConfig, this);
        zAppPreferenceDao = new ZAppPreferenceDao(zAppPreferenceDaoConfig, this);
        zLoginPreferenceDao = new ZLoginPreferenceDao(zLoginPreferenceDaoConfig, this);
        zUserPreferenceDao = new ZUserPreferenceDao(zUserPreferenceDaoConfig, this);

        // Links each entity class to its DAO so the session's generic entity operations can find
        // the right one.
        registerDao(ZPublicCover.class, zPublicCoverDao);
        registerDao(ZGarbage.class, zGarbageDao);
        registerDao(ZUser.class, zUserDao);
        registerDao(ZAppPreference.class, zAppPreferenceDao);
        registerDao(ZLoginPreference.class, zLoginPreferenceDao);
        registerDao(ZUserPreference.class, zUserPreferenceDao);
    }

    /**
     * Only the in-memory caches are reset; later loads read fresh objects from the database.
     */
    public void clear() {
        zPublicCoverDaoConfig.clearIdentityScope();
        zGarbageDaoConfig.clearIdentityScope();
        zUserDaoConfig.clearIdentityScope();
        zAppPreferenceDaoConfig.clearIdentityScope();
        zLoginPreferenceDaoConfig.clearIdentityScope();
        zUserPreferenceDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance built in the constructor.
     */
    public ZPublicCoverDao getZPublicCoverDao() {
        return zPublicCoverDao;
    }

    public ZGarbageDao getZGarbageDao() {
        return zGarbageDao;
    }

    public ZUserDao getZUserDao() {
        return zUserDao;
    }

    public ZAppPreferenceDao getZAppPreferenceDao() {
        return zAppPreferenceDao;
    }

    public ZLoginPreferenceDao getZLoginPreferenceDao() {
        return zLoginPreferenceDao;
    }

    public ZUserPreferenceDao getZUserPreferenceDao() {
        return zUserPreferenceDao;
    }

}

/*
 * Builds one greenDAO session over a single database. The constructor copies a per-DAO
 * configuration out of a shared map and gives each copy its own identity scope of the requested
 * type. It then creates one DAO per copy and registers it under its entity class. Because the
 * copies belong to this session, entities cached by one session are not seen by another session
 * made from the same map. clear() empties these per-session caches without touching stored rows,
 * and the getters hand out the same DAO instances for the session's whole life.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's AbstractDaoSession, which keeps the database and the entity-class-to-DAO map
 * that its generic insert, update, delete, load and transaction methods use.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO, kept as fields so clear() can reach each identity scope; names
     * mostly follow the DAO, but zSharedUserConfig serves ZSharedEntityDao and zSearchPojoConfig
     * serves ZSearchProxyPojoDao.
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
    private final DaoConfig zStructureContentConfig;
    private final DaoConfig zNoteLinkConfig;
    private final DaoConfig zSearchPojoConfig;
    private final DaoConfig zViewProxypojoConfig;
    private final DaoConfig zSmartTypeTemplateConfig;
    private final DaoConfig zStructureContentPivotConfig;
    private final DaoConfig zShareLookUpConfig;
    private final DaoConfig zSharedUserConfig;
    private final DaoConfig zTagDaoConfig;
    private final DaoConfig zTagLookupDaoConfig;
    private final DaoConfig guestVersionDaoConfig;
    private final DaoConfig guestVersionResourceDaoConfig;
    private final DaoConfig featureMetaDataDaoConfig;
    private final DaoConfig featureLimitDaoConfig;
    private final DaoConfig zPaidPlanDaoConfig;
    private final DaoConfig zPageDaoConfig;
    private final DaoConfig zWhiteBoardDaoConfig;
    private final DaoConfig zAssociationDaoConfig;
    private final DaoConfig zBoardDaoConfig;
    private final DaoConfig zKeyStoreDaoConfig;



    /**
     * DAOs created once in the constructor and never replaced; the getters below return these same
     * objects.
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
    private final ZStructuredContentDao zStructuredContentDao;
    private final ZNoteLinkDao zNoteLinkDao;
    private final ZSearchProxyPojoDao zSearchProxyPojoDao;
    private final ZViewProxyPojoDao zViewProxyPojoDao;
    private final ZSmartTypeTemplateDao zSmartTypeTemplateDao;
    private final ZStructuredContentPivotDao zStructuredContentPivotDao;
    private final ZSharedLookUpDao zShareLookUpDao;
    private final ZSharedEntityDao zSharedEntityDao;
    private final ZTagDao zTagDao;
    private final ZTagLookupDao zTagLookupDao;
    private final GuestVersionDao guestVersionDao;
    private final GuestVersionResourceDao guestVersionResourceDao;
    private final FeatureMetaDataDao featureMetaDataDao;
    private final FeatureLimitDao featureLimitDao;
    private final PaidPlanDao zPaidPlanDao;
    private final ZAssociationDao zAssociationDao;
    private final ZBoardDao zBoardDao;
    private final ZKeyStoreDao zKeyStoreDao;
    private final ZPageDao zPageDao;
    private final ZWhiteBoardDao zWhiteBoardDao;

    /**
     * type is applied to every config alike, so all DAOs of one session either cache loaded
     * entities by key or none do; daoConfigMap itself is only read, since each entry is cloned
     * before it is changed.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        // Stores db in the base session; the generic operations and runInTx transactions of
        // AbstractDaoSession run against it.
        super(db);

        // If the map has no entry for a DAO class, get returns null and clone throws a
        // NullPointerException, so the map must hold a config for each DAO class used here.
        // Cloning gives this session its own copy, so the identity scope set on the next line is
        // not shared with other sessions built from the same map.
        zNoteDaoConfig = daoConfigMap.get(ZNoteDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache from primary key to entity, so
        // loading the same key twice returns one object; with None it gets no cache at all.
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

        zStructureContentConfig = daoConfigMap.get(ZStructuredContentDao.class).clone();
        zStructureContentConfig.initIdentityScope(type);

        zNoteLinkConfig = daoConfigMap.get(ZNoteLinkDao.class).clone();
        zNoteLinkConfig.initIdentityScope(type);

        zSearchPojoConfig = daoConfigMap.get(ZSearchProxyPojoDao.class).clone();
        zSearchPojoConfig.initIdentityScope(type);

        zViewProxypojoConfig = daoConfigMap.get(ZViewProxyPojoDao.class).clone();
        zViewProxypojoConfig.initIdentityScope(type);

        zSmartTypeTemplateConfig = daoConfigMap.get(ZSmartTypeTemplateDao.class).clone();
        zSmartTypeTemplateConfig.initIdentityScope(type);

        zStructureContentPivotConfig = daoConfigMap.get(ZStructuredContentPivotDao.class).clone();
        zStructureContentPivotConfig.initIdentityScope(type);

        zShareLookUpConfig = daoConfigMap.get(ZSharedLookUpDao.class).clone();
        zShareLookUpConfig.initIdentityScope(type);

        zSharedUserConfig = daoConfigMap.get(ZSharedEntityDao.class).clone();
        zSharedUserConfig.initIdentityScope(type);

        zTagDaoConfig = daoConfigMap.get(ZTagDao.class).clone();
        zTagDaoConfig.initIdentityScope(type);

        zTagLookupDaoConfig = daoConfigMap.get(ZTagLookupDao.class).clone();
        zTagLookupDaoConfig.initIdentityScope(type);

        guestVersionDaoConfig = daoConfigMap.get(GuestVersionDao.class).clone();
        guestVersionDaoConfig.initIdentityScope(type);

        guestVersionResourceDaoConfig = daoConfigMap.get(GuestVersionResourceDao.class).clone();
        guestVersionResourceDaoConfig.initIdentityScope(type);

        featureMetaDataDaoConfig = daoConfigMap.get(FeatureMetaDataDao.class).clone();
        featureMetaDataDaoConfig.initIdentityScope(type);

        featureLimitDaoConfig = daoConfigMap.get(FeatureLimitDao.class).clone();
        featureLimitDaoConfig.initIdentityScope(type);

        zPaidPlanDaoConfig = daoConfigMap.get(PaidPlanDao.class).clone();
        zPaidPlanDaoConfig.initIdentityScope(type);

        zPageDaoConfig = daoConfigMap.get(ZPageDao.class).clone();
        zPageDaoConfig.initIdentityScope(type);

        zWhiteBoardDaoConfig = daoConfigMap.get(ZWhiteBoardDao.class).clone();
        zWhiteBoardDaoConfig.initIdentityScope(type);

        zAssociationDaoConfig = daoConfigMap.get(ZAssociationDao.class).clone();
        zAssociationDaoConfig.initIdentityScope(type);

        zBoardDaoConfig = daoConfigMap.get(ZBoardDao.class).clone();
        zBoardDaoConfig.initIdentityScope(type);

        zKeyStoreDaoConfig = daoConfigMap.get(ZKeyStoreDao.class).clone();
        zKeyStoreDaoConfig.initIdentityScope(type);

        // Runs only after every config has been cloned and scoped, because each DAO takes the
        // config it is given and reads its identity scope from it; passing this ties every DAO to
        // this session.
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
        zStructuredContentDao = new ZStructuredContentDao(zStructureContentConfig, this);
        zNoteLinkDao = new ZNoteLinkDao(zNoteLinkConfig, this);
        zSearchProxyPojoDao = new ZSearchProxyPojoDao(zSearchPojoConfig, this);
        zViewProxyPojoDao = new ZViewProxyPojoDao(zViewProxypojoConfig, this);
        zSmartTypeTemplateDao = new ZSmartTypeTemplateDao(zSmartTypeTemplateConfig, this);
        zStructuredContentPivotDao = new ZStructuredContentPivotDao(zStructureContentPivotConfig, this);
        zShareLookUpDao = new ZSharedLookUpDao(zShareLookUpConfig, this);
        zSharedEntityDao = new ZSharedEntityDao(zSharedUserConfig, this);
        zTagDao = new ZTagDao(zTagDaoConfig, this);
        zTagLookupDao = new ZTagLookupDao(zTagLookupDaoConfig, this);
        guestVersionDao = new GuestVersionDao(guestVersionDaoConfig, this);
        guestVersionResourceDao = new GuestVersionResourceDao(guestVersionResourceDaoConfig, this);
        featureMetaDataDao = new FeatureMetaDataDao(featureMetaDataDaoConfig, this);
        featureLimitDao = new FeatureLimitDao(featureLimitDaoConfig, this);
        zPaidPlanDao = new PaidPlanDao(zPaidPlanDaoConfig, this);
        zAssociationDao = new ZAssociationDao(zAssociationDaoConfig, this);
        zBoardDao = new ZBoardDao(zBoardDaoConfig, this);
        zKeyStoreDao = new ZKeyStoreDao(zKeyStoreDaoConfig, this);
        zPageDao = new ZPageDao(zPageDaoConfig, this);
        zWhiteBoardDao = new ZWhiteBoardDao(zWhiteBoardDaoConfig, this);

        // Maps each entity class to its DAO in the base session, so a generic session call such as
        // insert with a ZNote finds zNoteDao; for an entity class missing here those generic calls
        // fail, though the typed getters still work.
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
        registerDao(ZStructuredContent.class, zStructuredContentDao);
        registerDao(ZNoteLink.class, zNoteLinkDao);
        registerDao(ZSearchProxyPojo.class, zSearchProxyPojoDao);
        registerDao(ZViewProxyPojo.class, zViewProxyPojoDao);
        registerDao(ZSmartTypeTemplate.class, zSmartTypeTemplateDao);
        registerDao(ZStructuredContentPivot.class, zStructuredContentPivotDao);
        registerDao(ZSharedLookUp.class, zShareLookUpDao);
        // The entity class ZShareEntity is paired with ZSharedEntityDao, whose config field is
        // zSharedUserConfig and whose getter is getSharedUserDao.
        registerDao(ZShareEntity.class, zSharedEntityDao);
        registerDao(ZTag.class, zTagDao);
        registerDao(ZTagLookup.class, zTagLookupDao);
        registerDao(GuestVersion.class, guestVersionDao);
        registerDao(GuestVersionResource.class, guestVersionResourceDao);
        registerDao(GuestVersion.class, guestVersionDao);
        registerDao(GuestVersionResource.class, guestVersionResourceDao);
        registerDao(FeatureMetaData.class, featureMetaDataDao);
        registerDao(FeatureLimit.class, featureLimitDao);
        registerDao(PaidPlan.class, zPaidPlanDao);
        registerDao(ZPage.class,zPageDao);
        registerDao(ZWhiteBoard.class, zWhiteBoardDao);
        registerDao(ZAssociation.class, zAssociationDao);
        registerDao(ZBoard.class,zBoardDao);
        registerDao(ZKeyStore.class, zKeyStoreDao);
    }
    
    /**
     * Empties the identity scope of every config field of this session. Stored rows are untouched;
     * after a clear, a load by key builds a fresh object instead of returning the one handed out
     * before, so callers still holding older instances keep their own copies. Under
     * IdentityScopeType.None the configs have no scope and these calls do nothing. A new config
     * field needs its own line here, or its DAO keeps serving cached objects after a clear.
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
        zStructureContentConfig.clearIdentityScope();
        zNoteLinkConfig.clearIdentityScope();
        zSearchPojoConfig.clearIdentityScope();
        zViewProxypojoConfig.clearIdentityScope();
        zSmartTypeTemplateConfig.clearIdentityScope();
        zStructureContentPivotConfig.clearIdentityScope();
        zShareLookUpConfig.clearIdentityScope();
        zSharedUserConfig.clearIdentityScope();
        zTagDaoConfig.clearIdentityScope();
        zTagLookupDaoConfig.clearIdentityScope();
        guestVersionDaoConfig.clearIdentityScope();
        guestVersionResourceDaoConfig.clearIdentityScope();
        featureMetaDataDaoConfig.clearIdentityScope();
        featureLimitDaoConfig.clearIdentityScope();
        zPaidPlanDaoConfig.clearIdentityScope();
        zPageDaoConfig.clearIdentityScope();
        zWhiteBoardDaoConfig.clearIdentityScope();
        zAssociationDaoConfig.clearIdentityScope();
        zBoardDaoConfig.clearIdentityScope();
        zKeyStoreDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the final field set in the constructor, so repeated calls give the same
     * DAO, sharing this session's identity scope and database.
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

    // No DAO is created for this type; always returns null.
    public GDriveBackupItemDao getGDriveBackupItemDao() {
        return null;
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

    /**
     * Getter names mix getZ..., getz... and forms without the z prefix, so callers must use each
     * spelling exactly as declared.
     */
    public ZNotificationDao getzNotificationDao() {
        return zNotificationDao;
    }

    public ZNoteLinkDao getzNoteLinkDao() {
        return zNoteLinkDao;
    }

    public ZSearchProxyPojoDao getzSearchProxyPojoDao() {
        return zSearchProxyPojoDao;
    }

    public ZViewProxyPojoDao getzViewProxyPojoDao() {
        return zViewProxyPojoDao;
    }

    public ZSmartTypeTemplateDao getzSmartTypeTemplateDao() {
        return zSmartTypeTemplateDao;
    }

    public ZStructuredContentPivotDao getzStructuredContentPivotDao() {
        return zStructuredContentPivotDao;
    }

    /**
     * Returns zShareLookUpDao, built from zShareLookUpConfig and registered for ZSharedLookUp.
     */
    public ZSharedLookUpDao getSharedLookUpDao() {
        return zShareLookUpDao;
    }

    /**
     * Returns the ZSharedEntityDao registered for ZShareEntity, built from zSharedUserConfig.
     */
    public ZSharedEntityDao getSharedUserDao() {
        return zSharedEntityDao;
    }

    public ZTagDao getzTagDao() {
        return zTagDao;
    }

    public ZTagLookupDao getzTagLookupDao() {
        return zTagLookupDao;
    }

    /**
     * This returns the ZWhiteBoardDao. Its config has an entry in clear(), so its cached entities
     * are dropped by a clear.
     */
    public ZWhiteBoardDao getWhiteBoardDao() {
        return zWhiteBoardDao;
    }

    /**
     * This and the next getter return the instances registered for GuestVersion and
     * GuestVersionResource, so generic session calls with those entities reach the same DAOs.
     */
    public GuestVersionDao getGuestVersionDao() {
        return guestVersionDao;
    }

    public GuestVersionResourceDao getGuestVersionResourceDao(){
        return guestVersionResourceDao;
    }

    public FeatureMetaDataDao getFeatureMetaDataDao() {
        return featureMetaDataDao;
    }

    public FeatureLimitDao getFeatureLimitDao() {
        return featureLimitDao;
    }

    /**
     * Returns the PaidPlanDao built from zPaidPlanDaoConfig; it is the DAO registered for
     * PaidPlan, so generic session calls with a PaidPlan use this same instance.
     */
    public PaidPlanDao getzPaidPlanDao() {
        return zPaidPlanDao;
    }
    /**
     * This returns the ZPageDao. Its config has an entry in clear(), so its cached entities are
     * dropped by a clear.
     */
    public ZPageDao getPageDao(){
        return zPageDao;
    }

    /**
     * zStructuredContentDao is built from zStructureContentConfig and registered for
     * ZStructuredContent.
     */
    public ZStructuredContentDao getzStructuredContentDao() {
        return zStructuredContentDao;
    }
    /**
     * Returns the ZAssociationDao registered for ZAssociation; its cache is dropped along with the
     * others by clear().
     */
    public ZAssociationDao getzAssociationDao(){
        return zAssociationDao;
    }

    /**
     * Returns the ZBoardDao registered for ZBoard; like every DAO here it uses the identity scope
     * type passed to the constructor.
     */
    public ZBoardDao getZBoardDao(){
        return zBoardDao;
    }

    /**
     * Returns the ZKeyStoreDao registered for ZKeyStore and built from zKeyStoreDaoConfig, whose
     * cache clear() also empties.
     */
    public ZKeyStoreDao getZKeyStoreDao() {
        return zKeyStoreDao;
    }
}

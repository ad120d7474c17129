/*
 * Wires the user-level data layer into Hilt's application-wide graph by telling Dagger how to
 * build each user repository interface from its implementation class. Almost every repository is
 * built from the same four collaborators: the application Context, a RepoAppDataHelper,
 * LoginPreferences and a UserDBHelper. Dagger looks these up by type whenever one of the
 * repositories is requested. The one exception is the preference repository, which is a singleton
 * built from AppDB alone. The final provider collects every repository, plus ZPublicCoverRepo and
 * a UserDBHelper, into one UserDBRepoHelper, so code that injects that helper pulls in the whole
 * graph built here.
 */
package com.zoho.notebook.nb_data.user.di

import android.content.Context

import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.db.app.repository.ZPublicCoverRepo
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.user.repository.UserDBHelper
import com.zoho.notebook.nb_data.user.repository.ZAssociationRepo
import com.zoho.notebook.nb_data.user.repository.ZAssociationRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZBoardRepo
import com.zoho.notebook.nb_data.user.repository.ZBoardRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZCalendarEventRepo
import com.zoho.notebook.nb_data.user.repository.ZCalendarEventRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZCoverRepo
import com.zoho.notebook.nb_data.user.repository.ZCoverRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZFeatureLimitRepo
import com.zoho.notebook.nb_data.user.repository.ZFeatureLimitRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZFeatureMetaDataRepo
import com.zoho.notebook.nb_data.user.repository.ZFeatureMetaDataRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZGDriveBackupItemRepo
import com.zoho.notebook.nb_data.user.repository.ZGDriveBackupItemRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZGuestVersionRepo
import com.zoho.notebook.nb_data.user.repository.ZGuestVersionRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZGuestVersionResourceRepo
import com.zoho.notebook.nb_data.user.repository.ZGuestVersionResourceRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZKeyStoreRepo
import com.zoho.notebook.nb_data.user.repository.ZKeyStoreRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZNoteGroupRepo
import com.zoho.notebook.nb_data.user.repository.ZNoteGroupRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZNoteLinkRepo
import com.zoho.notebook.nb_data.user.repository.ZNoteLinkRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZNoteRepo
import com.zoho.notebook.nb_data.user.repository.ZNoteRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZNoteTypeTemplateRepo
import com.zoho.notebook.nb_data.user.repository.ZNoteTypeTemplateRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZNotebookRepo
import com.zoho.notebook.nb_data.user.repository.ZNotebookRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZNotificationRepo
import com.zoho.notebook.nb_data.user.repository.ZNotificationRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZPaidPlanRepo
import com.zoho.notebook.nb_data.user.repository.ZPaidPlanRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZReminderRepo
import com.zoho.notebook.nb_data.user.repository.ZReminderRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZResourceRepo
import com.zoho.notebook.nb_data.user.repository.ZResourceRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZSearchProxyPojoRepo
import com.zoho.notebook.nb_data.user.repository.ZSearchProxyPojoRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZSearchRepo
import com.zoho.notebook.nb_data.user.repository.ZSearchRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZShareEntityRepo
import com.zoho.notebook.nb_data.user.repository.ZShareEntityRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZSharedLookUpRepo
import com.zoho.notebook.nb_data.user.repository.ZSharedLookUpRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZSmartTypeTemplateRepo
import com.zoho.notebook.nb_data.user.repository.ZSmartTypeTemplateRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZStructuredContentPivotRepo
import com.zoho.notebook.nb_data.user.repository.ZStructuredContentPivotRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZStructuredContentRepo
import com.zoho.notebook.nb_data.user.repository.ZStructuredContentRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZSyncCapsuleRepo
import com.zoho.notebook.nb_data.user.repository.ZSyncCapsuleRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZTagLookUpRepo
import com.zoho.notebook.nb_data.user.repository.ZTagLookUpRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZTagRepo
import com.zoho.notebook.nb_data.user.repository.ZTagRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZTodoRepo
import com.zoho.notebook.nb_data.user.repository.ZTodoRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZUserPreferenceRepo
import com.zoho.notebook.nb_data.user.repository.ZUserPreferenceRepoImpl
import com.zoho.notebook.nb_data.user.repository.ZViewProxyPojoRepo
import com.zoho.notebook.nb_data.user.repository.ZViewProxyPojoRepoImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Installed in SingletonComponent, so these bindings live as long as the application's Hilt
 * component and can be injected anywhere below it. Because it is a class with instance methods
 * rather than an object, Dagger needs a module instance; the no-argument constructor lets it
 * create one itself. Providers without a scope annotation still run again on every request,
 * whatever component they are installed in.
 */
@Module
@InstallIn(SingletonComponent::class)
class UserRepositoryModule {

    /**
     * This provider has no scope, so Dagger calls it again for every injection point that asks for
     * ZCalendarEventRepo, and each caller gets its own ZCalendarEventRepoImpl. The same holds for
     * every other provider here except the preference one. Any state kept inside a repository
     * object is therefore not shared between two classes that both inject it.
     */
    @Provides
    fun provideCalendarEvent(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZCalendarEventRepo{
        // The parameter is named appDb but its type is RepoAppDataHelper, not AppDB. Dagger
        // matches parameters by type, not by name, so this is a different binding from the AppDB
        // used by the preference provider further down.
        return ZCalendarEventRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    /**
     * Dagger binds the declared return type, the interface, and not the class that is constructed.
     * Code that asks for ZCoverRepo gets this object. Code that asks for ZCoverRepoImpl directly
     * finds no binding from this method and fails at compile time.
     */
    @Provides
    fun provideCover(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZCoverRepo {
        return ZCoverRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    /**
     * The ApplicationContext qualifier makes Dagger supply Hilt's application Context, which lives
     * for the whole process. If the annotation were dropped, Dagger would look for an unqualified
     * Context binding instead, and that is a different key.
     */
    @Provides
    fun provideFeatureLimit(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZFeatureLimitRepo {
        return ZFeatureLimitRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideFeatureMeta(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZFeatureMetaDataRepo {
        return ZFeatureMetaDataRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    /**
     * Each interface may be provided only once per component. Adding a second provider that
     * returns ZGDriveBackupItemRepo, in this module or another one installed in
     * SingletonComponent, makes Dagger report a duplicate binding at build time.
     */
    @Provides
    fun provideGDriveBackupItem(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZGDriveBackupItemRepo {
        return ZGDriveBackupItemRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideGuestVersion(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZGuestVersionRepo {
        return ZGuestVersionRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideGuestVersionResource(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZGuestVersionResourceRepo {
        return ZGuestVersionResourceRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideKeyStore(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZKeyStoreRepo {
        return ZKeyStoreRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    /**
     * ZNoteRepo is requested both by outside classes and by providerRepoHelper below. Since it is
     * unscoped, the note repository inside UserDBRepoHelper is a separate instance from the one a
     * screen or worker injects directly.
     */
    @Provides
    fun provideNote(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZNoteRepo {
        return ZNoteRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideNoteGroup(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZNoteGroupRepo {
        return ZNoteGroupRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideNoteLink(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZNoteLinkRepo {
        return ZNoteLinkRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideNoteTypeTemplate(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZNoteTypeTemplateRepo {
        return ZNoteTypeTemplateRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    /**
     * Like its neighbours, this provider only forwards the four resolved dependencies in
     * constructor order. Dagger checks that the types line up, so reordering the arguments to
     * ZNotebookRepoImpl fails the build only where the parameter types differ.
     */
    @Provides
    fun provideNotebook(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZNotebookRepo {
        return ZNotebookRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideNotification(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZNotificationRepo {
        return ZNotificationRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun providePaidPlan(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZPaidPlanRepo {
        return ZPaidPlanRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideReminder(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZReminderRepo {
        return ZReminderRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideResource(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZResourceRepo {
        return ZResourceRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideSearch(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZSearchRepo {
        return ZSearchRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideSearchProxyPojo(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZSearchProxyPojoRepo {
        return ZSearchProxyPojoRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideShareEntity(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZShareEntityRepo {
        return ZShareEntityRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideSharedLookUp(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZSharedLookUpRepo {
        return ZSharedLookUpRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideSmartTypeTemplate(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZSmartTypeTemplateRepo {
        return ZSmartTypeTemplateRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideStructuredContent(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZStructuredContentRepo {
        return ZStructuredContentRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideStructuredContentPivot(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZStructuredContentPivotRepo {
        return ZStructuredContentPivotRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    /**
     * The position of a provider in this class has no effect on construction order. Dagger builds
     * the dependency graph from the types each method needs, so providers can be moved or sorted
     * freely.
     */
    @Provides
    fun provideSyncCapsule(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZSyncCapsuleRepo {
        return ZSyncCapsuleRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideTag(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZTagRepo {
        return ZTagRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideTagLookUp(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZTagLookUpRepo {
        return ZTagLookUpRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    @Provides
    fun provideTodo(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZTodoRepo {
        return ZTodoRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    /**
     * This is an unscoped, no-argument provider. Each repository above receives its own new
     * UserDBHelper, and providerRepoHelper receives yet another one. Any state held in a
     * UserDBHelper is per instance and is not shared across repositories.
     */
    @Provides
    fun provideUserDBHelper(): UserDBHelper{
        return UserDBHelper()
    }

    /**
     * Singleton is the only scope used in this module. Dagger builds ZUserPreferenceRepoImpl once
     * per SingletonComponent and hands the same object to every requester, including
     * UserDBRepoHelper. It depends only on AppDB and takes no Context, LoginPreferences or
     * UserDBHelper.
     */
    @Provides
    @Singleton
    fun provideUserPreferenceRepositoryImpl(appDb: AppDB): ZUserPreferenceRepo{
        return ZUserPreferenceRepoImpl(appDb)
    }

    /**
     * Same four-dependency pattern as the other unscoped providers. Changing the implementation
     * behind ZViewProxyPojoRepo only requires changing the constructed class here, as long as it
     * still implements the interface.
     */
    @Provides
    fun provideViewProxyPojo(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZViewProxyPojoRepo{
        return ZViewProxyPojoRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    /**
     * The method name has no meaning to Dagger. Only the ZAssociationRepo return type and the
     * parameter types decide what this provider supplies and what it needs.
     */
    @Provides
    fun provideZAssociation(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZAssociationRepo {
        return ZAssociationRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }

    /**
     * Last of the repository providers. Adding a new repository that follows this pattern also
     * means adding it to providerRepoHelper and UserDBRepoHelper if the aggregate is to expose it.
     */
    @Provides
    fun provideZBoard(@ApplicationContext context: Context, appDb: RepoAppDataHelper, loginPreferences: LoginPreferences, userDbHelper: UserDBHelper): ZBoardRepo {
        return ZBoardRepoImpl(context, appDb, loginPreferences, userDbHelper)
    }


    /**
     * Dagger resolves all 34 parameters before calling this method. Thirty-two of them come from
     * the providers above and two come from other bindings in the component: ZPublicCoverRepo and
     * the UserDBHelper. Because the method is unscoped, each injection of UserDBRepoHelper builds
     * a new set. That means 31 fresh repository objects (all except the singleton preference
     * repository) and 32 fresh UserDBHelper objects: one for each of those 31 repositories and one
     * passed here directly. The count is higher if ZPublicCoverRepo's own construction needs more.
     */
    @Provides
    fun providerRepoHelper(
        tagRepo: ZTagRepo,
        zNoteRepo: ZNoteRepo,
        zTodoRepo: ZTodoRepo,
        zCoverRepo: ZCoverRepo,
        zSearchRepo: ZSearchRepo,
        zNotebookRepo: ZNotebookRepo,
        zReminderRepo: ZReminderRepo,
        zResourceRepo: ZResourceRepo,
        zNoteLinkRepo: ZNoteLinkRepo,
        zNoteGroupRepo: ZNoteGroupRepo,
        zTagLookUpRepo: ZTagLookUpRepo,
        zShareEntityRepo: ZShareEntityRepo,
        zSyncCapsuleRepo: ZSyncCapsuleRepo,
        zGuestVersionRepo: ZGuestVersionRepo,
        zNotificationRepo: ZNotificationRepo,
        zSharedLookUpRepo: ZSharedLookUpRepo,
        zViewProxyPojoRepo: ZViewProxyPojoRepo,
        zSearchProxyPojoRepo: ZSearchProxyPojoRepo,
        zNoteTypeTemplateRepo: ZNoteTypeTemplateRepo,
        zSmartTypeTemplateRepo: ZSmartTypeTemplateRepo,
        zStructuredContentRepo: ZStructuredContentRepo,
        zGuestVersionResourceRepo: ZGuestVersionResourceRepo,
        zStructuredContentPivotRepo: ZStructuredContentPivotRepo,
        zFeatureLimitRepo : ZFeatureLimitRepo,
        zFeatureMetaDataRepo: ZFeatureMetaDataRepo,
        zGDriveBackupItemRepo: ZGDriveBackupItemRepo,
        zPaidPlanRepo: ZPaidPlanRepo,
        zCalendarEventRepo: ZCalendarEventRepo,
        zKeyStoreRepo: ZKeyStoreRepo,
        zBoardRepo: ZBoardRepo,
        zAssociationRepo: ZAssociationRepo,
        zUserPreferenceRepo: ZUserPreferenceRepo,
        zPublicCoverRepo: ZPublicCoverRepo,
        userDbHelper: UserDBHelper,
    ): UserDBRepoHelper{
        // The arguments are positional, so their order must follow the UserDBRepoHelper
        // constructor exactly. Inserting a new repository means adding it to the parameter list
        // above and to the matching position in this call.
        return UserDBRepoHelper(tagRepo, zNoteRepo, zTodoRepo, zCoverRepo,zSearchRepo, zNotebookRepo, zReminderRepo, zResourceRepo, zNoteLinkRepo, zNoteGroupRepo, zTagLookUpRepo,
            zShareEntityRepo, zSyncCapsuleRepo, zGuestVersionRepo, zNotificationRepo, zSharedLookUpRepo, zViewProxyPojoRepo, zSearchProxyPojoRepo, zNoteTypeTemplateRepo, zSmartTypeTemplateRepo, zStructuredContentRepo,
            zGuestVersionResourceRepo, zStructuredContentPivotRepo,zFeatureLimitRepo,zFeatureMetaDataRepo,zGDriveBackupItemRepo,zPaidPlanRepo, zCalendarEventRepo,zKeyStoreRepo,zBoardRepo, zAssociationRepo,zUserPreferenceRepo,zPublicCoverRepo,userDbHelper)
    }

}

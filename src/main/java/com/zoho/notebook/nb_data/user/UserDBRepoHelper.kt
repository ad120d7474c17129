/*
 * Gathers the user database's repository objects and a UserDBHelper into one holder object. It has
 * no logic of its own: every property simply exposes the instance passed to the constructor. Code
 * that receives this holder can reach any of these repositories through it instead of taking each
 * one as a separate argument. Only zPublicCoverRepo comes from the app-level repository package;
 * every other repository is imported from the user repository package.
 */
package com.zoho.notebook.nb_data.user

import com.zoho.notebook.db.app.repository.ZPublicCoverRepo
import com.zoho.notebook.nb_data.user.repository.UserDBHelper
import com.zoho.notebook.nb_data.user.repository.ZAssociationRepo
import com.zoho.notebook.nb_data.user.repository.ZBoardRepo
import com.zoho.notebook.nb_data.user.repository.ZCalendarEventRepo
import com.zoho.notebook.nb_data.user.repository.ZCoverRepo
import com.zoho.notebook.nb_data.user.repository.ZFeatureLimitRepo
import com.zoho.notebook.nb_data.user.repository.ZFeatureMetaDataRepo
import com.zoho.notebook.nb_data.user.repository.ZGDriveBackupItemRepo
import com.zoho.notebook.nb_data.user.repository.ZGuestVersionRepo
import com.zoho.notebook.nb_data.user.repository.ZGuestVersionResourceRepo
import com.zoho.notebook.nb_data.user.repository.ZKeyStoreRepo
import com.zoho.notebook.nb_data.user.repository.ZNoteGroupRepo
import com.zoho.notebook.nb_data.user.repository.ZNoteLinkRepo
import com.zoho.notebook.nb_data.user.repository.ZNoteRepo
import com.zoho.notebook.nb_data.user.repository.ZNoteTypeTemplateRepo
import com.zoho.notebook.nb_data.user.repository.ZNotebookRepo
import com.zoho.notebook.nb_data.user.repository.ZNotificationRepo
import com.zoho.notebook.nb_data.user.repository.ZPaidPlanRepo
import com.zoho.notebook.nb_data.user.repository.ZReminderRepo
import com.zoho.notebook.nb_data.user.repository.ZResourceRepo
import com.zoho.notebook.nb_data.user.repository.ZSearchProxyPojoRepo
import com.zoho.notebook.nb_data.user.repository.ZSearchRepo
import com.zoho.notebook.nb_data.user.repository.ZShareEntityRepo
import com.zoho.notebook.nb_data.user.repository.ZSharedLookUpRepo
import com.zoho.notebook.nb_data.user.repository.ZSmartTypeTemplateRepo
import com.zoho.notebook.nb_data.user.repository.ZStructuredContentPivotRepo
import com.zoho.notebook.nb_data.user.repository.ZStructuredContentRepo
import com.zoho.notebook.nb_data.user.repository.ZSyncCapsuleRepo
import com.zoho.notebook.nb_data.user.repository.ZTagLookUpRepo
import com.zoho.notebook.nb_data.user.repository.ZTagRepo
import com.zoho.notebook.nb_data.user.repository.ZTodoRepo
import com.zoho.notebook.nb_data.user.repository.ZUserPreferenceRepo
import com.zoho.notebook.nb_data.user.repository.ZViewProxyPojoRepo

/**
 * Every constructor parameter has a non-nullable type and no default value, so a caller must
 * supply all of them when building the holder. Adding a parameter without a default breaks every
 * existing call site until each one passes the new repository. Most parameters have distinct
 * types, so passing two of them positionally in the wrong order fails to compile rather than
 * silently swapping them. Every property except zPublicCoverRepo is a var, so any code holding
 * this object can replace a repository after construction, and a later read may return a different
 * instance than the one first passed. zPublicCoverRepo is a val, so it stays fixed for the
 * holder's lifetime. The class is not a data class, so equals and hashCode compare object
 * identity, not the repositories it holds.
 */
class UserDBRepoHelper(var tagRepo: ZTagRepo,
                       var zNoteRepo: ZNoteRepo,
                       var zTodoRepo: ZTodoRepo,
                       var zCoverRepo: ZCoverRepo,
                       var zSearchRepo: ZSearchRepo,
                       var zNotebookRepo: ZNotebookRepo,
                       var zReminderRepo: ZReminderRepo,
                       var zResourceRepo: ZResourceRepo,
                       var zNoteLinkRepo: ZNoteLinkRepo,
                       var zNoteGroupRepo: ZNoteGroupRepo,
                       var zTagLookUpRepo: ZTagLookUpRepo,
                       var zShareEntityRepo: ZShareEntityRepo,
                       var zSyncCapsuleRepo: ZSyncCapsuleRepo,
                       var zGuestVersionRepo: ZGuestVersionRepo,
                       var zNotificationRepo: ZNotificationRepo,
                       var zSharedLookUpRepo: ZSharedLookUpRepo,
                       var zViewProxyPojoRepo: ZViewProxyPojoRepo,
                       var zSearchProxyPojoRepo: ZSearchProxyPojoRepo,
                       var zNoteTypeTemplateRepo: ZNoteTypeTemplateRepo,
                       var zSmartTypeTemplateRepo: ZSmartTypeTemplateRepo,
                       var zStructuredContentRepo: ZStructuredContentRepo,
                       var zGuestVersionResourceRepo: ZGuestVersionResourceRepo,
                       var zStructuredContentPivotRepo: ZStructuredContentPivotRepo,
                       var zFeatureLimitRepo: ZFeatureLimitRepo,
                       var zFeatureMetaDataRepo: ZFeatureMetaDataRepo,
                       var zGDriveBackupItemRepo: ZGDriveBackupItemRepo,
                       var zPaidPlanRepo: ZPaidPlanRepo,
                       var zCalendarEventRepo: ZCalendarEventRepo,
                       var zKeyStoreRepo: ZKeyStoreRepo,
                       var zBoardRepo: ZBoardRepo,
                       var zAssociationRepo: ZAssociationRepo,
                       var zUserPreferenceRepo: ZUserPreferenceRepo,
                       val zPublicCoverRepo: ZPublicCoverRepo,
                       var userDbHelper: UserDBHelper){}

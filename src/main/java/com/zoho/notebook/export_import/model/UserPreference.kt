/*
 * Holds one set of user preference values as a single mutable record with no behaviour of its own.
 * Most fields are nullable and default to null, so a caller can fill only the values it has. The
 * security question, answer and salt fields default to an empty string instead.
 * isSecurityQuestionsSet, noteSorting and notebookSorting are non-null and start at false or 0.
 */
package com.zoho.notebook.export_import.model

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property. For
 * example, UserPreference(lockMode = true) equals another UserPreference(lockMode = true), because
 * all other fields take the same defaults. Every property is a var, so changing one after an
 * instance is stored in a HashSet or used as a HashMap key changes its hashCode, and lookups may
 * no longer find it.
 */
data class UserPreference(var preferenceId: String?=null,
                          var defaultNotebook: String?= null,
                          var sortByPreference: Int?= null,
                          var sortByString: String?= null,
                          var defaultColor: Int?= null,
                          var defaultFont: String?= null,
                          var defaultFontSize: Int?= null,
                          var uploadImageQuality: String?= null,
                          var dynamicShortcutList: String?= null,
                          var imageGrouping: Int?= null,
                          var saveToGallery: Boolean?= null,
                          var quickNotes: Boolean?= null,
                          var showTimeOnNote: Boolean?= null,
                          var addTodoBottom: Boolean?= null,
                          var linkifyPhone: Boolean?= null,
                          var linkifyUrl: Boolean?= null,
                          var showLinkPreview: Boolean?= null,
                          var spellCheck: Boolean? = null,
                          var readerContent: Boolean? = null,
                          var sendCrashReport: Boolean? = null,
                          var sendUsageReport: Boolean? = null,
                          var textCopy: Boolean? = null, var lockMode: Boolean? = null,
                          var lockSessionInterval: Int? = null,
                          var isUseFingerPrintEnable: Boolean? = null,
                          var passcodeSalt: String?= null,
                          var passcodeHash: String? = null,
                          var passcodeType: String? = null,
                          var passcodeHint: String?= null,
                          var passcodeSession: Int? = null,
                          var applock: Boolean? = null,
                          var ziaSuggestions: Boolean? = null,
                          var storagePreference: Int? = null,
                          var isSecurityQuestionsSet : Boolean = false, var securityQuestion1 : String? ="", var securityQuestion2 : String? = "",
                          var securityQuestion3 : String? ="", var securityAnswer1 : String? ="" , var securityAnswer2 : String? = "", var securityAnswer3 : String? = "",
                          var securitySalt : String? = "",
                          var noteSorting: Int =0,
                          var notebookSorting: Int =0){}

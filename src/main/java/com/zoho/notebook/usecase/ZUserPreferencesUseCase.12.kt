/*
 * Keeps one shared preferences use case per process and writes app settings through inherited
 * typed getters and setters, each keyed by a preference constant. getInstance builds the instance
 * lazily, wiring a preference repository over the database's note preference DAO with IO
 * dispatching. Most setters store their argument as given, while the offset setters accumulate and
 * the tutorial setter appends to a comma-separated list.
 */
package com.zoho.notebook.usecase

import kotlinx.coroutines.Dispatchers

class ZUserPreferencesUseCase(
        private val prefRepository: ZPreferenceRepository,
        private val fileSystemManager: FileSystemManager) : BasePreferenceUseCase(),
        BaseUseCase by BaseUseCaseCompanion {

    override val repository: ZPreferenceRepository
        get() = prefRepository

    companion object {
        /**
         * Volatile lets the unlocked read in getInstance see an instance that another thread
         * assigned once construction finished.
         */
        @Volatile
        private var INSTANCE: ZUserPreferencesUseCase? = null

        fun getInstance(): ZUserPreferencesUseCase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            // Inside the lock, the field is read again before construction, so only the first
            // thread to enter builds and assigns an instance.
            synchronized(this) {
                INSTANCE?.let { return it }
                // applicationContext must be set before the first call, or the double-bang throws
                // NullPointerException.
                val instance = ZUserPreferencesUseCase(
                        ZPreferenceRepository.getInstance(
                                provideDatabase(applicationContext!!.applicationContext)
                                        .notePreferenceDao(),
                                Dispatchers.IO
                        ),
                        FileSystemManager(applicationContext!!)
                )
                INSTANCE = instance
                return instance
            }
        }
    }

    suspend fun setFontSize(value: Int) {
        setIntValue(PREFERENCE_APP_FONT_SIZE, value)
    }
    suspend fun setBubblePref(value: Int) {
        setIntValue(PREFERENCE_BUBBLE_PREF, value)
    }

    suspend fun setBubblePinnedState(value: Boolean) {
        setBooleanValue(PREFERENCE_BUBBLE_PINNED, value)
    }

    suspend fun setBubbleXPosition(value: Int) {
        setIntValue(PREFERENCE_BUBBLE_X, value)
    }

    suspend fun setBubbleYPosition(value: Int) {
        setIntValue(PREFERENCE_BUBBLE_Y, value)
    }

    suspend fun setCanvasEditModeStatus(value: Boolean)  {
        setBooleanValue(PREFERENCE_CANVAS_STATUS, value)
    }

    suspend fun setChecklistFirstTimePref(value: Boolean) {
        setBooleanValue(PREFERENCE_CHECKLIST_ITEM, value)
    }

    /**
     * A positive value adds to the stored offset, while zero or a negative value resets it; with
     * 20 stored, passing 10 stores 30 and passing -5 stores 0.
     */
    suspend fun setArchiveOffSet (value: Int) {
        if(value <= 0) setIntValue(PREFERENCE_ARCHIVE_OFFSET, 0)  else setIntValue(PREFERENCE_ARCHIVE_OFFSET, getIntValue(PREFERENCE_ARCHIVE_OFFSET) + value)

    }

    /**
     * Uses the same accumulate-or-reset rule as the archive offset, on its own key, and the backup
     * offset below follows it too.
     */
    suspend fun setOtherDeviceNotesOffset (value: Int) {
        if(value <= 0) setIntValue(PREFERENCE_OTHERDEVICE_NOTES_OFFSET,   0)  else setIntValue(PREFERENCE_OTHERDEVICE_NOTES_OFFSET, getIntValue(PREFERENCE_OTHERDEVICE_NOTES_OFFSET) + value) }
    suspend fun setOtherDeviceBackupOffset (value:Int){
         value?.let {
            if(it <= 0)  setIntValue(PREFERENCE_OTHERDEVICE_BACKUP_OFFSET, 0)  else setIntValue(PREFERENCE_OTHERDEVICE_BACKUP_OFFSET, getIntValue(PREFERENCE_OTHERDEVICE_BACKUP_OFFSET) + value)
        }
    }
    suspend fun setBudgetPreviewTipStatus(value: Boolean) {
        setBooleanValue(PREFERENCE_BUDGET_PREVIEW_TIP_STATUS, value)
    }

    suspend fun setBudgetExpenseTipStatus(value: Boolean) {
        setBooleanValue(PREFERENCE_BUDGET_EXPENSE_TIP_STATUS, value)
    }

    /**
     * IDs are kept as one comma-joined string; a blank value becomes just the ID, otherwise the ID
     * is appended, so with "3,7" stored, ID 5 gives "3,7,5" and ID 7 changes nothing.
     */
    suspend fun setCompletedTutorialsPreference(tutorialId: Int) {
        val ids = getStringValue(PREFERENCE_COMPLETED_TUTORIAL_IDS, "")
        val org = ids.split(",")
        if(!org.contains(tutorialId.toString())) {
            setStringValue(PREFERENCE_COMPLETED_TUTORIAL_IDS, if(ids.isBlank()) "$tutorialId" else "$ids,$tutorialId")
        }
    }
}

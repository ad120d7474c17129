/*
 * Builds the click handler for a response's main button. It replaces the page content, appends the
 * response to the current note, or creates a new note, and then logs which of the three it did.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.utils.AnalyticsUtil
import com.zoho.notebook.utils.IAUtils

internal fun ResponseOptionsAddToNoteAction(activity: IAActivity, item: IAActivity.IAModel): () -> Unit {
    return {
        // Replace is chosen only for page-type actions outside mind-map style and audio/video
        // notes. The final else catches mind-map style, audio/video notes and non-page actions
        // launched from the fab button.
        if (IAUtils.isFromPageIAType(activity.mAssistantAction.value) && !activity.useMindMapStyleResponseToolbar() && !IAUtils.isNoteTypeAudioOrVideo(activity.mNoteType)) {
            activity.replaceContent(item)
            AnalyticsUtil.addZiaResponseActionAnalytics(
                activity.mAssistantAction.value ?: "",
                ZiaResponseActions.REPLACE,
                activity.mNoteType
            )
        } else if (!activity.fromFabButton && !activity.useMindMapStyleResponseToolbar() && !IAUtils.isNoteTypeAudioOrVideo(activity.mNoteType)) {
            activity.addResponseToNote(item)
            AnalyticsUtil.addZiaResponseActionAnalytics(
                activity.mAssistantAction.value ?: "",
                ZiaResponseActions.ADD_TO_NOTE,
                activity.mNoteType
            )
        } else {
            activity.createAsNewNote(item)
            AnalyticsUtil.addZiaResponseActionAnalytics(
                activity.mAssistantAction.value ?: "",
                ZiaResponseActions.CREATE_AS_NEW_NOTE,
                activity.mNoteType
            )
        }
    }
}

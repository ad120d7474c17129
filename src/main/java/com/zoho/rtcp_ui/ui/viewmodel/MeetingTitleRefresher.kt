/*
 * Builds a callback that reloads meetingTitle from getMeetingTitleUseCase each time it runs.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun ActiveGridViewModel.meetingTitleRefresher(): () -> Unit = {
    meetingTitle.value = getMeetingTitleUseCase.invoke()
}

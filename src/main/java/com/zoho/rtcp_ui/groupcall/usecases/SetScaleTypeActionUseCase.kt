/*
 * Invoking this forwards both flags to the repository's setScaleTypeAction in the same order, with
 * the toggle flag first and the fit-as-default flag second.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class SetScaleTypeActionUseCase(private var meetingRepository: BaseMeetingRepository){

     operator fun invoke(enabledScaleToggle:Boolean,isFitAsDefaultScaleType: Boolean) {
        meetingRepository.setScaleTypeAction(enabledScaleToggle,isFitAsDefaultScaleType)
    }
}

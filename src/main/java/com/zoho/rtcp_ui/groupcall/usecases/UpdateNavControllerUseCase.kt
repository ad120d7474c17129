/*
 * Invoking this passes the androidx NavController instance to the repository's updateNavController
 * and returns nothing.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import androidx.navigation.NavController
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdateNavControllerUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(navController: NavController) {
        meetingRepository.updateNavController(navController)
    }
}

/*
 * Holds seven composable screen bodies, each typed as the content of an animated navigation
 * destination and bound to one fixed screen. They are vals in an object, so each function instance
 * is created once and reused on every call rather than rebuilt per composition. None of them reads
 * its back stack entry, so route arguments never reach the screens.
 */
package com.zoho.rtcp_ui.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zoho.rtcp_ui.ui.ActiveGridScreenUI
import com.zoho.rtcp_ui.ui.ActiveSpeakerScreenUI
import com.zoho.rtcp_ui.ui.AssignHostAndLeaveScreen
import com.zoho.rtcp_ui.ui.HostWaitingRoomScreenUI
import com.zoho.rtcp_ui.ui.InviteesWaitingRoomScreenUI
import com.zoho.rtcp_ui.ui.ParticipantsListScreenUI
import com.zoho.rtcp_ui.ui.PictureInPictureUI

/**
 * The opt-in is required because every lambda type refers to AnimatedContentScope from the
 * experimental animation API.
 */
@OptIn(ExperimentalAnimationApi::class)
object ComposableSingletonsUINavigation {
    internal val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ActiveSpeakerScreenUI()
    }
    internal val lambda_2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AssignHostAndLeaveScreen()
    }
    internal val lambda_3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ParticipantsListScreenUI()
    }
    internal val lambda_4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ActiveGridScreenUI()
    }
    internal val lambda_5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HostWaitingRoomScreenUI()
    }
    internal val lambda_6: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InviteesWaitingRoomScreenUI()
    }
    internal val lambda_7: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PictureInPictureUI()
    }
}

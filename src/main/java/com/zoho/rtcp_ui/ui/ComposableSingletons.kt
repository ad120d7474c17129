/*
 * Holds reusable Compose content blocks for meeting screens, kept as mutable fields and as static
 * invoke functions on nested objects. Each block draws fixed text, and in one case an icon, using
 * string resources and the theme's colours and text styles. The fields are mutable and exposed as
 * JvmField, so any code that reads them gets whatever content was last assigned. The nested
 * objects hold no other state and need no call order.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.headLineSmall
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

internal object ComposableSingletons {

    internal object AssignHostAndLeaveScreenKt {
        /**
         * Row content with the assign-and-leave label, an 8 dp gap, then a 28 dp forward arrow,
         * all tinted lightOnPrimary. Its RowScope receiver means it can only be placed in a
         * Row-scoped slot.
         */
        @JvmField
        internal var lambda1: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.meeting_assign_and_leave_text),
                color = lightOnPrimary,
                style = bodyLarge
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.ArrowForward,
                contentDescription = "call_end_icon",
                modifier = Modifier.size(28.dp),
                tint = lightOnPrimary
            )
        }
    }

    internal object ConsentScreenKt {
        @JvmField
        internal var lambda1: @Composable () -> Unit = {

        }

        /**
         * Small label showing the display-name string in darkOnSurfaceVariant with bodySmall.
         */
        @JvmField
        internal var lambda2: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.meeting_display_name_text),
                color = darkOnSurfaceVariant,
                style = bodySmall
            )
        }

        @JvmField
        internal var lambda3: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.meeting_display_name_text),
                color = darkOnSurfaceVariant,
                style = bodySmall
            )
        }

        @JvmField
        internal var lambda4: @Composable () -> Unit = {

        }

    }

    internal object HostWaitingRoomUIKt {

        internal object Lambda1 {
            /**
             * Declared as a static RowScope extension, so callers must invoke it from a Row-scoped
             * composable; it renders the cancel label in labelLarge.
             */
            @JvmStatic
            @Composable
            fun RowScope.invoke() {
                Text(
                    text = stringResource(R.string.meeting_dialog_cancel),
                    color = lightOnPrimary,
                    style = labelLarge
                )
            }
        }

        internal object Lambda2 {
            /**
             * Admit-all label in the larger headline style; it needs no row receiver, so any
             * composable context can call it.
             */
            @JvmStatic
            @Composable
            fun invoke() {
                Text(
                    text = stringResource(R.string.meeting_invitees_admit_all),
                    color = lightOnPrimary,
                    style = headLineSmall
                )
            }
        }

        internal object Lambda3 {
            @JvmStatic
            @Composable
            fun invoke() {
                // The role is fixed to PARTICIPANT, so the confirmation text always refers to that
                // role. It uses the role's collectiveName when details exist and otherwise its raw
                // value, lowercased with the current locale before being inserted into the format
                // string.
                val role = MemberRole.PARTICIPANT
                Text(
                    text = stringResource(
                        R.string.meeting_invitees_confirm_admit_all,
                        (role.details?.collectiveName ?: role.value).toLowerCase(Locale.current)
                    ),
                    color = darkOnSurfaceVariant,
                    style = bodyMedium
                )
            }
        }

    }
}

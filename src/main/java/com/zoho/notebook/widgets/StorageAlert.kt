/*
 * Draws a Compose card warning that storage is near or over the account's limit, with actions to
 * empty trash and to upgrade or renew. The callback overload adapts a StorageAlertCallback into an
 * AlertListener and delegates to the listener overload, which does all the drawing. That overload
 * reads the allowed storage in bytes for the account id from AccountUtil, formats it for the
 * description and checks the expired-plan preference, while storageParams decides the close icon,
 * the icon colour and the empty trash button. Every user action and measured size leaves the card
 * only through the AlertListener.
 */
package com.zoho.notebook.widgets

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.Fonts
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.widgets.bottomsheets.StorageInfoBottomSheet

/**
 * Red clean-trash caption written as a RowScope lambda, the receiver type Button and
 * OutlinedButton give their content, so it can be passed as a button body.
 */
val StorageAlertLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.clean_trash), color = Color.Red, fontFamily = Fonts.robotoFontFamily(), textAlign = TextAlign.Center)
}

@Composable
fun StorageAlert(
    context: Context,
    storageParams: StorageInfoBottomSheet.StorageParams,
    callback: StorageAlertCallback
) {
    // Empty trash, upgrade and the generic click all go to onViewDetailsClick, so the callback
    // cannot tell them apart; close goes to onDismiss and only the height of the measured size is
    // forwarded.
    StorageAlert(context, storageParams, object : AlertListener {
        override fun onEmptyTrash() = callback.onViewDetailsClick()
        override fun onUpgrade() = callback.onViewDetailsClick()
        override fun onClick() = callback.onViewDetailsClick()
        override fun onClose() = callback.onDismiss()
        override fun onDraw(width: Int, height: Int) = callback.onAlertHeightChanged(height)
    })
}

@Composable
fun StorageAlert(
    context: Context,
    storageParams: StorageInfoBottomSheet.StorageParams,
    alertListener: AlertListener
) {
    // Looks up the allowed storage in bytes for the zuid that AccountUtil returns, converted to
    // Long for the lookup.
    val storageLimitInBytes = PaidFrameworkUtils.getInstance()
        .getAllowedStorageLimit(AccountUtil().zuid.toLong())
    val maxStorageInString: String = CommonUtils.getSizeInString(storageLimitInBytes)
    // When true, the description and the action button switch to their renew wording.
    val hasExpiredPlan = NoteBookApplication.getInstance().userPreferences.hasExpiredPlan

    // onGloballyPositioned sits before padding, so the reported size in pixels includes the 16dp
    // margin on each side: a card 120dp tall at density 2 reports 2 * (120 + 32) = 304 pixels
    // high. It can run again after later layout passes, so onDraw may be called more than once
    // with the same size.
    Card(
        modifier = Modifier
            .onGloballyPositioned { coordinates: LayoutCoordinates ->
                alertListener.onDraw(
                    coordinates.size.width,
                    coordinates.size.height
                )
            }
            .fillMaxWidth()
            .padding(16.dp),
        backgroundColor = colorAttr(context, R.attr.primaryBackground)
    ) {
        ConstraintLayout {
            // closeButton is bound to a composable only when the limit is not exceeded, and the
            // header's constraints refer to it only in that case.
            val (headerContainer,buttonsContainer, closeButton) = createRefs()

            val isStorageSizeExceeded = storageParams.isStorageSizeExceeded

            // With the limit exceeded the close icon is not drawn, so the card offers no close
            // action.
            if (!isStorageSizeExceeded) {
                Box(
                    modifier = Modifier
                        .padding(end = 10.dp, top = 10.dp)
                        .constrainAs(closeButton) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Close,
                        contentDescription = "Close",
                        tint = colorAttr(context, R.attr.commonTextColor),
                        modifier = Modifier
                            .clickable { alertListener.onClose() }
                            .size(20.dp),
                    )
                }
            }

            // Sits below the close icon when it exists; otherwise it is pinned to the top, with
            // 10dp top padding taking the place of the icon's padding.
            Row(
                modifier = Modifier
                    .constrainAs(headerContainer) {
                        start.linkTo(parent.start)
                        if(isStorageSizeExceeded) {
                            top.linkTo(parent.top)
                        } else {
                            top.linkTo(closeButton.bottom)
                        }
                    }
                    .padding(top = if (isStorageSizeExceeded) 10.dp else 0.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Spacer(modifier = Modifier.width(10.dp))
                Box(
                    modifier = Modifier
                        .padding(bottom = 10.dp)
                ) {
                    // The circle clip shapes the 40dp square, so the rectangular background still
                    // shows as a circle: red when the limit is exceeded, yellow otherwise.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .width(40.dp)
                            .height(40.dp)
                            .background(
                                color = colorResource(
                                    id = if (storageParams.isStorageSizeExceeded) {
                                        R.color.alert_background_red
                                    } else {
                                        R.color.premium_yellow
                                    }
                                ),
                                shape = RectangleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icn_exclamation),
                            modifier = Modifier.width(15.dp).height(15.dp),
                            contentScale = ContentScale.Inside,
                            contentDescription = "Alert"
                        )
                    }
                }
                // Weight with fill takes the width left after the spacer and icon, so long text
                // wraps inside the card instead of widening it.
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(bottom = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The same heading is shown whether the limit is near or already exceeded.
                    Text(
                        text = stringResource(id = R.string.storage_limit_almost_reached),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorAttr(context, R.attr.commonTextColor)
                    )
                    // The formatted limit from maxStorageInString is inserted into whichever
                    // description string is chosen.
                    Text(
                        text = stringResource(
                            id = if (hasExpiredPlan) {
                                R.string.total_storage_description_renew
                            } else {
                                R.string.total_storage_description
                            }, maxStorageInString
                        ),
                        color = colorAttr(context, R.attr.commonTextColor),
                    )
                }
            }

            // Right-aligned under the header, so the buttons line up at the card's end.
            Row(
                modifier = Modifier
                    .constrainAs(buttonsContainer) {
                        end.linkTo(parent.end)
                        top.linkTo(headerContainer.bottom)
                    }
                    .padding(end = 10.dp, bottom = 10.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {

                // Empty trash appears only when the trash holds something; a size of zero or less
                // hides it.
                if (storageParams.trashSize > 0) {
                    OutlinedButton(onClick = { alertListener.onEmptyTrash() }) {
                        Text(
                            text = stringResource(id = R.string.empty_trash),
                            fontFamily = Fonts.robotoFontFamily(),
                            color = colorAttr(context, R.attr.colorPrimaryDark),
                        )
                    }
                }

                // The current plan is only looked up when the plan has not expired
                if (hasExpiredPlan || NoteBookApplication.getInstance()
                        .getzNoteDataHelper().getCurrentPlan("NoteBook")?.source == "FREE") {
                    // Shown for an expired plan or a current plan whose source is "FREE"; a
                    // missing plan gives null, which fails the comparison and hides the button.
                    Button(
                        onClick = { alertListener.onUpgrade() },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.switch_color)
                        ),
                    )
                    {
                        // The caption reads renew for an expired plan and upgrade otherwise, while
                        // both go to onUpgrade.
                        Text(
                            text = stringResource(id = if (hasExpiredPlan) R.string.renew_caption else R.string.caption_upgrade),
                            fontFamily = Fonts.robotoFontFamily(),
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}

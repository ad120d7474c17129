/*
 * Draws one collaborator row inside a caller-supplied ConstraintLayout scope: a round 50dp avatar
 * pinned to the start, the display name in a column beside it, and the access level text pinned to
 * the end, all vertically centred on the parent. The instance is used like a function through its
 * operator invoke, so composing a row means constructing it with the user, owner view, token and
 * text colour, then invoking it.
 */
package com.zoho.notebook.sharing

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zoho.notebook.activities.GlideImage
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.APIShareUser

class OtherCollaboratorsContent (
    private val scope: ConstraintLayoutScope,
    private val model: APIShareUser,
    private val view: OwnerInfoView,
    private val token: String?,
    private val textColor: Color
) {
    @Composable
    operator fun invoke() {
        with(scope) {
            // Three references link the children: the name column's start and end are constrained
            // to the avatar's end and the access label's start.
            val (avatar, details, accessLevel) = createRefs()
            // The avatar resource depends on shared_type and serves both as the group image and as
            // the placeholder while a user thumbnail loads.
            val avatarRes = PrivateSharingHelper.getProfileAvatarRes(model.shared_type)
            // Group entities have no contact photo, so their avatar resource is loaded instead
            val url = if (PrivateSharingHelper.isGroupShareEntity(model.shared_type))
                avatarRes
            else
                Headers.getUrlWithAuthenticatedHeaders(
                    "https://contacts.${AccountUtil().baseDomain}/file/download?t=user&fs=thumb&ID=${model.zuid}",
                    view.context,
                    token ?: ""
                )
            GlideImage(
                modifier = Modifier.constrainAs(avatar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }.width(50.dp).height(50.dp).clip(CircleShape),
                url = url,
                headersBuilder = {},
                contentDescSrc = "",
                placeholder = AppCompatResources.getDrawable(view.context, avatarRes)!!
            )
            Column(
                modifier = Modifier.constrainAs(details) {
                    start.linkTo(avatar.end)
                    end.linkTo(accessLevel.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }.padding(start = 8.dp, end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = model.display_name ?: "",
                    color = textColor,
                    style = TextStyle(
                        fontSize = 18.sp,
                        letterSpacing = 0.15.sp,
                        fontWeight = FontWeight.Companion.Bold
                    )
                )
            }
            Text(
                modifier = Modifier.constrainAs(accessLevel) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                text = view.getAccessLevelString(model.permission ?: ""),
                color = textColor,
                style = TextStyle(
                    fontSize = 16.sp,
                    letterSpacing = 0.15.sp,
                    fontWeight = FontWeight.Companion.Normal
                )
            )
        }
    }
}

/*
 * Draws one collaborator row for a lazy list: an avatar, a bold name with the email beneath it,
 * and a permission label, followed by a full-width divider. The entry comes from items at the
 * given index. Group entries show a local avatar resource. Other entries ask the sheet to load a
 * remote thumbnail with the current IAM token and fall back to that resource.
 */
package com.zoho.notebook.sharing

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity

class ViewCollaboratorItemContent(
    val items: List<ZShareEntity>,
    val dividerColor: Color,
    val sheet: ZViewCollaboratorBottomSheet,
    val iamToken: MutableState<IAMToken?>,
    val context: Context,
    val textColor: Color
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, because an out-of-range value makes the list lookup throw.
        val model: ZShareEntity = items[index]
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The type-based avatar resource is shown directly for groups and serves as both the
            // placeholder and the fallback for everyone else.
            val profileAvatarRes = PrivateSharingHelper.getProfileAvatarRes(model.type)
            val image: Painter
            if (PrivateSharingHelper.isGroupShareEntity(model.type)) {
                image = painterResource(id = profileAvatarRes)
            } else {
                // The thumbnail address is built from AccountUtil's base domain, with the entity
                // id appended as is.
                val url = "https://contacts." + AccountUtil().baseDomain + "/file/download?t=user&fs=thumb&ID=" + model.entityId
                // loadPicture receives the token value, which may be null, along with a
                // placeholder painter; a null result falls back to the resource painter.
                image = sheet.loadPicture(url, iamToken.value, painterResource(id = profileAvatarRes)) ?: painterResource(id = profileAvatarRes)
            }
            // The avatar is a fixed 50dp square clipped to a circle, with an empty content
            // description.
            Image(painter = image,
                contentDescription = "",
                modifier = Modifier
                    .width(50.dp)
                    .height(50.dp)
                    .clip(CircleShape))
            // Takes the rest of the row width, with an 8dp gap after the avatar.
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp)) {
                val (pName, pRole) = createRefs()

                // The name is display_name, else full_name; if both are null it stays empty.
                var personName = ""
                model.display_name?.let {
                    personName = it
                } ?: run {
                    model.full_name?.let {
                        personName = it
                    }
                }
                val email = model.email
                var permission = ""
                // For example, READ_WRITE and WRITE_DELETE both give the read-and-write string,
                // while null or any unlisted value gives read-only.
                when (model.permission) {
                    "READ_AND_COMMENT" -> {
                        permission = context.resources.getString(R.string.read_and_comment)
                    }
                    "WRITE_DELETE" -> {
                        permission = context.resources.getString(R.string.read_and_write)
                    }
                    "CO_OWNER" -> {
                        permission = context.resources.getString(R.string.coowner)
                    }
                    "READ_WRITE" -> {
                        permission = context.resources.getString(R.string.read_and_write)
                    }
                    else -> {
                        permission = context.resources.getString(R.string.read_only)
                    }
                }

                // The constraint blocks on pName and pRole are empty, so neither reference gets
                // any constraints.
                Column(modifier = Modifier.constrainAs(pName) {
                }) {
                    Text(text = personName, color = textColor,
                        style = TextStyle(fontWeight = FontWeight.Bold,
                            fontSize = 18.sp,
                            letterSpacing = 0.15.sp))
                    Text(text = email, color = textColor, maxLines = 2, style = MaterialTheme.typography.caption)
                }

                Text(text = permission, color = textColor,
                    style = MaterialTheme.typography.subtitle1, modifier = Modifier.constrainAs(pRole) {
                    })
            }
        }
        // The divider comes after the Row, outside its 16dp padding, so it spans the item's full
        // width below the content at 1dp, tinted with dividerColor.
        Divider(modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(dividerColor, RectangleShape)
            .padding(bottom = 16.dp))
    }
}

/*
 * Composes one collaborator row inside a constraint layout: a round avatar at the top start, the
 * display name in the middle and the access level at the end. Group entries show their default
 * avatar resource, while users load a profile thumbnail fetched with authenticated headers,
 * falling back to that resource on error. Each run writes contentTracker, which
 * OtherCollaboratorsMeasurePolicy reads, so the layout is measured again after the content
 * recomposes. It then registers an OtherCollaboratorsEffect with the start and end states and the
 * channel.
 */
package com.zoho.notebook.sharing

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.activities.GlideImage
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.functions.Function2

/**
 * Holds the states shared with the surrounding layout plus the row's data: model supplies name,
 * type, id and permission, owner supplies the context and the permission label, and token
 * authenticates the image request.
 */
class OtherCollaboratorsContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val model: APIShareUser,
    private val owner: OwnerInfoView,
    private val token: String?,
    private val textColor: Color) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Runs the body unless the low changed bits report no parameter change and the composer
        // allows skipping.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Writing this state invalidates the measure pass that reads it.
            contentTracker.value = Unit
            // Only the first composition moves the source from Unknown to Content; later runs
            // leave it as is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears references from the previous run so createRefs hands out a fresh set of
            // three.
            scope.reset()
            with(scope) {
                val (iconRef, nameRef, roleRef) = scope.createRefs()
                val defDrawable = PrivateSharingHelper.getProfileAvatarRes(model.shared_type)
                // Groups show their default avatar, users load their profile thumbnail
                val image = if (PrivateSharingHelper.isGroupShareEntity(model.shared_type)) {
                    defDrawable
                } else {
                    // Thumbnail address on the contacts host of the account's base domain, keyed
                    // by the user's zuid.
                    val url = "https://contacts." +
                            AccountUtil().getBaseDomain() +
                            "/file/download?t=user&fs=thumb&ID=" +
                            model.zuid
                    // A null token is sent as an empty string.
                    Headers.getUrlWithAuthenticatedHeaders(
                        url,
                        owner.context,
                        token ?: ""
                    )
                }
                GlideImage(
                    Modifier.constrainAs(iconRef) {
                        top.linkTo(parent.top)
                        // Inside constrainAs, start and end are the item's anchors, not the
                        // class's start and end states.
                        start.linkTo(parent.start)
                    }.width(50.dp).height(50.dp).clip(shape = CircleShape),
                    image,
                    { },
                    errorDrawable = AppCompatResources.getDrawable(
                        owner.context,
                        defDrawable
                    )!!,
                    contentDescription = "",
                )
                // The name column is anchored between the avatar's end and the role text's start
                // and centered vertically on the avatar.
                Column(
                    modifier = Modifier.constrainAs(nameRef) {
                        start.linkTo(iconRef.end)
                        end.linkTo(roleRef.start)
                        centerVerticallyTo(iconRef)
                    }.padding(start = 8.dp, end = 8.dp)
                ) {
                    Text(
                        text = model.display_name ?: "",
                        color = textColor,
                        style = TextStyle(
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp,
                            letterSpacing = 0.15.sp,
                        ),
                    )
                }
                // A missing permission is passed as an empty string to the label lookup; the text
                // is pinned to the parent's end and centered vertically in the parent.
                Text(
                    text = owner.getAccessLevelString(model.permission ?: ""),
                    color = textColor,
                    style = TextStyle(
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        letterSpacing = 0.15.sp
                    ),
                    modifier = Modifier.constrainAs(roleRef) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    },
                )
            }
            // remember keeps one effect object while scope and channel stay the same, and
            // SideEffect hands it over after each successful composition.
            SideEffect(
                remember(scope, channel) {
                    OtherCollaboratorsEffect(
                        scope,
                        start,
                        end,
                        channel
                    )
                }
            )
        } else {
            // Nothing changed, so the previous output of this group is kept.
            composer.skipToGroupEnd()
        }
    }

}

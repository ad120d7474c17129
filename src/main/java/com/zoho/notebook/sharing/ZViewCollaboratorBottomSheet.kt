/*
 * Shows the users and groups a model is shared with in a bottom sheet dialog, drawn with Jetpack
 * Compose inside a ComposeView. onCreateView hosts ViewCollaborators. Its launched effect reads
 * the collaborator list on the IO dispatcher and then requests an IAM token. Both results land in
 * MutableState values, so recomposition first fills the LazyColumn and then runs the avatar loads
 * again with the token. Each row calls loadPicture, which starts a Glide bitmap request and
 * returns the state that request writes into, falling back to the bundled avatar. Once shown, the
 * dialog is expanded and sized to 80 percent of the display height, and it dismisses itself on
 * pause or on a configuration change.
 */
package com.zoho.notebook.sharing

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.R
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.utils.ThemeUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * modelId and modelType are the sheet's only inputs; ViewCollaboratorsEffect passes them to
 * getSharedModelUserList to choose whose collaborators are listed.
 */
class ZViewCollaboratorBottomSheet(val modelId: Long, val modelType: Int) : BottomSheetDialogFragment() {

    /**
     * Reads the fragment's display metrics, so the value follows this app's window in
     * multi-window and counts its height in pixels.
     */
    private val deviceHeightInDp: Float
        get() {
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            return displayMetrics.heightPixels.toFloat()
        }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ViewCollaborators() {
        // remember keeps both states across recompositions; the list starts empty and the token
        // starts null until the effect fills them in.
        val collabResults: MutableState<List<ZShareEntity>> = remember { mutableStateOf(listOf())}
        val iamTokenResult : MutableState<IAMToken?> = remember { mutableStateOf(null) }
        val context = LocalContext.current
        // The constant key means the effect starts once when this composable enters composition,
        // is not restarted by recomposition, and is cancelled when it leaves.
        LaunchedEffect("") {
            ViewCollaboratorsEffect(
                context,
                this@ZViewCollaboratorBottomSheet,
                collabResults,
                iamTokenResult
            )
        }

        // The text colour comes from the theme attribute, with opaque black as the fallback; the
        // drag handle uses it as well.
        val textColor = Color(ColorUtil.getColorByThemeAttr(requireContext(), R.attr.commonTextColor, 0xFF000000.toInt()))

        // The background is chosen from ThemeUtils.isDarkMode rather than from a theme attribute,
        // so it is always solid black or solid white.
        val backgroundColor = if (ThemeUtils.isDarkMode()) {
            Color(0xFF000000.toInt())
        } else {
            Color(0xFFFFFFFF.toInt())
        }

        val dividerColor= Color(ColorUtil.getColorByThemeAttr(requireContext(), R.attr.dividerColor, 0xFFFFFFFF.toInt()))


        Surface(
            color = backgroundColor
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A 48dp header strip whose only child is the centred 32x4dp drag handle.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                ){
                    // Drag handle
                    val dragHandle = createRef()
                    Box(
                        modifier = Modifier
                            .constrainAs(dragHandle) {
                                centerTo(parent)
                            }
                            .width(32.dp)
                            .height(4.dp)
                            .background(textColor)
                    )
                }

                // Replacing collabResults.value recomposes this list; while the list is empty only
                // the header is visible.
                LazyColumn {
                    itemsIndexed(collabResults.value) { _, collaborator ->
                        CollaboratorItem(
                            collaborator,
                            textColor,
                            dividerColor,
                            context,
                            iamTokenResult,
                            this@ZViewCollaboratorBottomSheet
                        )
                    }
                }

            }

        }



    }

    /**
     * Loads the model's collaborators from the local share data, then asks for the user's IAM
     * token, which the rows need for their avatar requests.
     */
    private suspend fun ViewCollaboratorsEffect(context: Context, sheet: ZViewCollaboratorBottomSheet,
                                                collabResults: MutableState<List<ZShareEntity>>,
                                                iamTokenResult: MutableState<IAMToken?>) {
        // withContext runs the database read on the IO dispatcher and hands back the list; the
        // state is then assigned on the effect's own context.
        collabResults.value = withContext(Dispatchers.IO) {
            PrivateShareDataHelper(NoteBookApplication.getInstance().getzNoteDataHelper())
                    .getSharedModelUserList(sheet.modelId, sheet.modelType)
        }
        val iamSdk = IAMOAuth2SDK.getInstance(context)
        // With no signed-in user the effect ends after the list is set, and the token stays null.
        val user = iamSdk.currentUser ?: return
        iamSdk.getToken(user, object : ExtendedIamCallback() {
            override fun onTokenFetchInitiated() {
            }

            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                // Writing the token recomposes the rows, so each user row calls loadPicture again,
                // this time with a token it can pass on.
                iamTokenResult.value = iamToken
            }

            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                // Without a token the rows keep their bundled avatars.
                Log.logException(iamErrorCodes?.getTrace())
            }
        })
    }

    /**
     * One collaborator row: avatar, name, email and permission label, followed by a divider.
     */
    @Composable
    private fun CollaboratorItem(model: ZShareEntity, textColor: Color, dividerColor: Color, context: Context,
                                 iamToken: MutableState<IAMToken?>, sheet: ZViewCollaboratorBottomSheet) {
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // This resource is the whole image for groups and the default and fallback image for
            // users.
            val profileAvatarRes = PrivateSharingHelper.getProfileAvatarRes(model.type)
            // Group entities always use the bundled avatar and make no network request.
            val image: Painter = if (PrivateSharingHelper.isGroupShareEntity(model.type)) {
                painterResource(id = profileAvatarRes)
            } else {
                // The avatar request goes to the contacts host on the account's base domain, with
                // the entity id as the ID parameter.
                val url = "https://contacts." + AccountUtil().baseDomain + "/file/download?t=user&fs=thumb&ID=" + model.entityId
                // loadPicture returns whatever its state holds at this moment; the elvis operator
                // covers a null state, which is possible because defaultImage may be null.
                sheet.loadPicture(url, iamToken.value, painterResource(id = profileAvatarRes)) ?: painterResource(id = profileAvatarRes)
            }
            Image(painter = image,
                contentDescription = "",
                modifier = Modifier
                    .width(50.dp)
                    .height(50.dp)
                    .clip(CircleShape))
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp)) {
                val (pName, pRole) = createRefs()
                // display_name wins over full_name; with neither the name is empty.
                val personName = model.display_name ?: model.full_name ?: ""
                // WRITE_DELETE and READ_WRITE share one label; any other value, including null, is
                // shown as read only.
                val permission = when (model.permission) {
                    "READ_AND_COMMENT" -> context.resources.getString(R.string.read_and_comment)
                    "WRITE_DELETE", "READ_WRITE" -> context.resources.getString(R.string.read_and_write)
                    "CO_OWNER" -> context.resources.getString(R.string.coowner)
                    else -> context.resources.getString(R.string.read_only)
                }
                Column(modifier = Modifier.constrainAs(pName) {
                }) {
                    Text(text = personName, color = textColor,
                        style = TextStyle(fontWeight = FontWeight.Bold,
                            fontSize = 18.sp,
                            letterSpacing = 0.15.sp))
                    // A null email is shown as an empty line; a long address can wrap to two
                    // lines.
                    Text(text = model.email ?: "", color = textColor, maxLines = 2, style = MaterialTheme.typography.caption)
                }
                Text(text = permission, color = textColor,
                    style = MaterialTheme.typography.subtitle1, modifier = Modifier.constrainAs(pRole) {
                    })
            }
        }
        // A divider follows every row, including the last one.
        Divider(modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(dividerColor, RectangleShape)
            .padding(bottom = 16.dp))
    }

    @Composable
    fun loadPicture(
        url: String,
        token: IAMToken?,
        defaultImage: Painter? = null
    ): Painter? {

        // The state is created once per call site with defaultImage; later writes from the Glide
        // target recompose the caller, which then reads the bitmap.
        val bitmapState: MutableState<Painter?> = remember { mutableStateOf(defaultImage) }

        // autoClone makes later changes copy the options; DiskCacheStrategy.ALL keeps both the
        // source and the decoded bitmap in Glide's disk cache.
        val options: RequestOptions = RequestOptions().apply {
            this.autoClone()
        }.diskCacheStrategy(DiskCacheStrategy.ALL)

        val context = LocalContext.current

        // onResourceReady swaps in the decoded bitmap. onLoadCleared goes back to the default only
        // when Glide supplies no placeholder, and none is set here.
        val result = object : CustomTarget<Bitmap?>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                if (placeholder == null) {
                    bitmapState.value = defaultImage
                }
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                bitmapState.value = BitmapPainter(resource.asImageBitmap())
            }

        }

        // When token is null, token?.token!! throws before Glide is called; the exception is
        // caught and logged, and the state keeps defaultImage.
        try {

            Glide.with(context)
                .asBitmap()
                .load(
                    Headers.getUrlWithAuthenticatedHeaders(
                        url,
                        context,
                        token?.token!!
                    )
                )
                .apply(options)
                .into(result)
        } catch (e: Exception)    {
            Log.logException(e)
        }

        // Returns without waiting for Glide; a bitmap that arrives later reaches the caller
        // through bitmapState on a later composition.
        return bitmapState.value
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // The listener runs once the dialog is shown, when the design_bottom_sheet container
            // exists and can be resized.
            dialog.setOnShowListener{
                (it as BottomSheetDialog).apply {
                    val bottomSheet = findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                    if (bottomSheet != null) {
                        setupFullHeight(bottomSheet)
                    }
                    val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)

                    // Starting expanded shows the full fixed height at once instead of the
                    // collapsed peek height.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                    // Adds the translucent status bar flag to the dialog's own window.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    setOnDismissListener {
                    }
                }
            }
        }
    }



    /**
     * Dismissing on any configuration change, such as a rotation, closes the sheet instead of
     * keeping it open across the change; it must be opened again with a new instance.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The ComposeView is the fragment's entire view, and ViewCollaborators is its content.
        return ComposeView(requireContext()).apply {
            setContent {
                 ViewCollaborators()
            }
        }
    }



    /**
     * The sheet also closes whenever the fragment pauses, so it does not stay open after the app
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // Float arithmetic, then truncation: with heightPixels 2000 the height is 1600 px, and
        // with 1999 it is 1599.2, stored as 1599.
        layoutParams.height = (deviceHeightInDp * 80 / 100).toInt()
        bottomSheet.layoutParams = layoutParams
    }
}

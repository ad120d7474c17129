/*
 * Shows the data export screen. Each new refresh value asks the shared API helper for the export
 * status, and the result lands in a remembered UI state. Until that state has a status and the
 * device is online, a loader is shown; after that the screen shows a download row for a completed
 * export and a row that opens a bottom sheet of export formats. Every user choice is passed to
 * ComposeClickListener as a string key ("HOME", "DOWNLOAD"-style handlers, "EXPORT_HTML",
 * "EXPORT_ZNOTE"), so the caller does the actual work.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.compose.runtime.livedata.observeAsState
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.utils.colorAttr
import kotlinx.coroutines.launch

/**
 * One instance is shared by every composition of this screen. It is built on first use from the
 * application context and data helper, so the application must be set up before the first status
 * request.
 */
private val mApiUtils by lazy {
    APIUtil(
        NoteBookApplication.getContext(),
        NoteBookApplication.getInstance().getzNoteDataHelper()
    )
}

@ExperimentalMaterialApi
@Composable
fun ExportNotebookDataView(
    context: Context,
    isRefresh: LiveData<Boolean>,
    clickListener: ComposeClickListener,
    userPreferences: UserPreferences
) {

    // Starts as null and is handed to ExportStatusCallback together with the preferences. The
    // content branch below needs this to be non-null with a non-null apiExportStatus; until then
    // the loader stays.
    val mExportDataUiState = remember { mutableStateOf<ExportDataUiState?>(null) }
    val scope = rememberCoroutineScope()
    // Observed as Compose state. The initial null value and every later change key the
    // LaunchedEffect below.
    val response by isRefresh.observeAsState()

    val state = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // Sits directly in the composable body, so this runs on every recomposition, not only when the
    // screen first appears. The notification id 200 is passed as it stands.
    ZNotificationUtils(context).dismissNotification(200)
    // Also runs on each recomposition, so the export banner stays off while this screen is shown.
    userPreferences.isShowExportBanner = false

    // handle the back press to close the bottom sheet when it is visible
    BackHandler(state.isVisible) {
        // hide() is a suspend call, so it needs the remembered scope rather than running inline in
        // the callback.
        scope.launch { state.hide() }
    }

    // Restarts only when response changes. The first composition makes one request, and each
    // distinct refresh value makes another. Re-emitting an equal value does not trigger a new
    // request.
    LaunchedEffect(response) {
        mApiUtils.getExportStatus(ExportStatusCallback(userPreferences, mExportDataUiState))
    }
        ModalBottomSheetLayout(
            sheetContent = {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .background(colorAttr(context, R.attr.primaryBackground))) {
                    ListItem(modifier = Modifier
                        .clickable {
                            // The listener hears the choice before the sheet is hidden. Hiding
                            // then runs asynchronously, so the handler must not depend on the
                            // sheet already being closed.
                            clickListener.onClick("EXPORT_HTML")
                            scope.launch { state.hide() }
                        },
                        text = { GeneralTextView(stringResource(id = R.string.export_as_html), context) }
                    )
                    ListItem(modifier = Modifier
                        .clickable {
                            // Same order as the HTML option: report the ZNOTE choice first, then
                            // close the sheet.
                            clickListener.onClick("EXPORT_ZNOTE")
                            scope.launch { state.hide() }
                        },
                        text = { GeneralTextView(stringResource(id = R.string.export_as_znote), context) }
                    )
                }
            },
            sheetState = state,
        ) {
            // Only the status bar inset is applied here. Each content branch adds the navigation
            // bar inset itself.
            Scaffold(
                modifier = Modifier.statusBarsPadding(),
                topBar = {
                    TopAppBar(
                        title = { GeneralTextView(stringResource(id = R.string.export_caption), context,
                            weight = FontWeight.Bold) },
                        navigationIcon = {
                            IconButton(onClick = {
                                clickListener.onClick("HOME")
                            }, modifier = Modifier.layoutId("HOME")) {
                                Icon(
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = "backIcon",
                                    tint = colorAttr(context,
                                        R.attr.commonTextColor)
                                )
                            }
                        },
                        elevation = AppBarDefaults.TopAppBarElevation,
                        backgroundColor = colorAttr(context, R.attr.primaryBackground)
                    )
                },
                backgroundColor = colorAttr(context, R.attr.primaryBackground)
            ) { paddingValues ->
                if (mExportDataUiState.value != null
                    && mExportDataUiState.value!!.apiExportStatus != null
                    && NetworkUtil.isOnline()) {
                    // Reached only with a loaded status while online. Going offline later falls
                    // back to the loader even though the loaded status is kept.
                    Column(modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .navigationBarsPadding()) {
                        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                            // A completed export's download row, and under it the row that opens
                            // the format sheet for a new export.
                            val (download, newExport) = createRefs()
                            // If completed is true, the download row is pinned to the parent top
                            // and the new-export row is linked below it. If it is false, the
                            // download row is never composed, and the new-export row takes the top
                            // position.
                            val completed = mExportDataUiState.value!!.isExportCompleted
                            if (completed) {
                                ListItem(modifier = Modifier.constrainAs(download) { top.linkTo(parent.top) }
                                    .clickable(onClick = ExportNotebookDataViewDownloadClick(clickListener)).layoutId("DOWNLOAD"),
                                    icon = { ExportNotebookDataViewDownloadIcon(context)() }, text = { ExportNotebookDataViewDownloadText(context)() })
                            }
                            // The link target must follow completed. Referring to download.bottom
                            // when the download row was not composed would leave this row without
                            // a placed anchor.
                            ListItem(modifier = Modifier.constrainAs(newExport) { top.linkTo(if (completed) download.bottom else parent.top) }
                                .clickable(onClick = ExportNotebookDataViewSheetOpener(scope, state)).layoutId("NEW"),
                                text = { ExportNotebookDataViewExportText(context)() })
                        }
                    }
                } else {
                    // loader until the export status is available
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .navigationBarsPadding(),
                        contentAlignment = Alignment.TopStart) {
                        // Centred inside a full-size box, so the spinner sits mid-screen below the
                        // top bar.
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(id = R.color.switch_color)
                        )
                    }
                    if (!NetworkUtil.isOnline()) {
                        // The toast fires on every recomposition of this branch while offline, so
                        // it can show more than once.
                        with(KtExtensions) { context.toast(R.string.no_internet) }
                    }
                }
            }
        }

}

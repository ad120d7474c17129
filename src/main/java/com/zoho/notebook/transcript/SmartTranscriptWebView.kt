/*
 * Renders transcript HTML in an IAWebView inside a Compose AndroidView and, in edit mode, shows a
 * bottom formatting toolbar while the web view has focus. The factory builds a RelativeLayout with
 * the web view as child 0 and the inflated toolbar as child 1. The update block reads its children
 * back by those indexes, so that add order must hold. Toolbar clicks reach the web view through
 * two remembered states: the web view, set in the factory, and the adapter, set once after it is
 * built. Each update reapplies theme, content, font size and edit mode.
 */
package com.zoho.notebook.transcript

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.editor.EditorOptionsAdapter
import com.zoho.notebook.editor.NoteOptionListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.IAWebView

@Composable
fun SmartTranscriptWebView(
    zSmartTranscriptCallback: ZSmartTranscriptCallback,
    htmlContent: String,
    onDurationClick: (String) -> Unit,
    isEditMode: MutableState<Boolean>,
    themeColor: Color
) {
    val context = LocalContext.current
    // Null until the AndroidView factory runs; the toolbar listener reads it on every click rather
    // than capturing a view.
    val webViewRef = remember { mutableStateOf<IAWebView?>(null) }

    // 1. Setup editor tools, tinted according to the theme
    val colorId = if (ThemeUtils.isDarkMode()) ContextCompat.getColor(context, R.color.application_background_color) 
                  else ContextCompat.getColor(context, R.color.black)
                  
    // Rebuilt on each recomposition, but the adapter below is remembered, so only the list and
    // colorId from the first composition ever reach it. The third argument of each tool is the
    // action code that onItemClick switches on.
    val toolsList = arrayListOf<com.zoho.notebook.nb_core.models.EditorTool>()
    toolsList.addAll(
        listOf(
            com.zoho.notebook.nb_core.models.EditorTool(R.drawable.ic_format_bold_white_24dp, R.drawable.ic_format_bold_white_24dp, 2, 0, colorId, "Bold"),
            com.zoho.notebook.nb_core.models.EditorTool(R.drawable.ic_format_italic_white_24dp, R.drawable.ic_format_italic_white_24dp, 3, 0, colorId, "Italic"),
            com.zoho.notebook.nb_core.models.EditorTool(R.drawable.ic_format_underline_white_24dp, R.drawable.ic_format_underline_white_24dp, 4, 0, colorId, "Underline"),
            com.zoho.notebook.nb_core.models.EditorTool(R.drawable.ic_strikethrough_s_white_24dp, R.drawable.ic_strikethrough_s_white_24dp, 22, 0, colorId, "Strikethrough"),
            com.zoho.notebook.nb_core.models.EditorTool(R.drawable.ic_highlight_white_24px, R.drawable.ic_highlight_white_24px, 20, 0, colorId, "Highlight"),
            com.zoho.notebook.nb_core.models.EditorTool(R.drawable.ic_format_list_bulleted_black_24dp, R.drawable.ic_format_list_bulleted_grey_24dp, 9, 1, colorId, "Bullet List"),
            com.zoho.notebook.nb_core.models.EditorTool(R.drawable.ic_format_list_numbered_black_24dp, R.drawable.ic_format_list_numbered_grey_24dp, 10, 1, colorId, "Number List"),
            com.zoho.notebook.nb_core.models.EditorTool(R.drawable.ic_format_align_left_white_24dp, R.drawable.ic_format_align_left_white_24dp, 5, 0, 1, colorId, 0, "Align Left"),
            com.zoho.notebook.nb_core.models.EditorTool(R.drawable.ic_format_align_center_white_24dp, R.drawable.ic_format_align_center_white_24dp, 6, 0, 1, colorId, 0, "Align Center"),
            com.zoho.notebook.nb_core.models.EditorTool(R.drawable.ic_format_align_right_white_24dp, R.drawable.ic_format_align_right_white_24dp, 7, 0, 1, colorId, 0, "Align Right")
        )
    )

    // 2. Setup Adapter (the listener reads the adapter back through this state)
    val editorOptionsAdapterState = remember { mutableStateOf<EditorOptionsAdapter?>(null) }
    
    // Initialize adapter once
    val editorOptionsAdapter = remember {
        // The listener runs formatting commands on the web view and updates the adapter's toggle
        // icons. It returns false for an unknown action code or while either reference is still
        // null.
        val adapter = EditorOptionsAdapter(context, toolsList, object : NoteOptionListener {
            override fun onItemClick(view: View, action: Int, state: Int): Boolean {
                // A click that arrives before the factory has created the web view is reported as
                // not handled.
                val localWebViewRef = webViewRef.value ?: return false
                // The adapter is reached through state because the listener object is built inside
                // the adapter's own constructor call. The state is filled in right after
                // construction.
                val localAdapter = editorOptionsAdapterState.value ?: return false

                when (action) {
                    2 -> {
                        localWebViewRef.executeFormatCommand("bold")
                        // The toggle is synced from the document's real state after the command,
                        // not flipped blindly. For example, if bold is applied to the selection,
                        // the query returns "true" and action 2 gets status 1. Any other result,
                        // including a failed query, sets 0.
                        localWebViewRef.executeJavascript("javascript:document.queryCommandState('bold')") { value ->
                            localAdapter.setToggleStatus(2, if(value == "true") 1 else 0)
                        }
                    }
                    3 -> {
                        localWebViewRef.executeFormatCommand("italic")
                        localWebViewRef.executeJavascript("javascript:document.queryCommandState('italic')") { value ->
                            localAdapter.setToggleStatus(3, if(value == "true") 1 else 0)
                        }
                    }
                    4 -> {
                        localWebViewRef.executeFormatCommand("underline")
                        localWebViewRef.executeJavascript("javascript:document.queryCommandState('underline')") { value ->
                            localAdapter.setToggleStatus(4, if(value == "true") 1 else 0)
                        }
                    }
                    22 -> {
                        localWebViewRef.executeFormatCommand("strikethrough")
                        localWebViewRef.executeJavascript("javascript:document.queryCommandState('strikethrough')") { value ->
                            localAdapter.setToggleStatus(22, if(value == "true") 1 else 0)
                        }
                    }
                    // Highlight and both list commands run without querying state, so their toggle
                    // icons are never updated here.
                    20 -> {
                        localWebViewRef.executeFormatCommand("backColor")
                    }
                    9 -> localWebViewRef.executeFormatCommand("insertUnorderedList")
                    10 -> localWebViewRef.executeFormatCommand("insertOrderedList")
                    // The three alignment tools act as a radio group. The chosen code is set to 1
                    // and the other two are cleared, without asking the document.
                    5 -> {
                        localWebViewRef.executeFormatCommand("justifyLeft")
                        localAdapter.setToggleStatus(5, 1)
                        localAdapter.setToggleStatus(6, 0)
                        localAdapter.setToggleStatus(7, 0)
                    }
                    6 -> {
                        localWebViewRef.executeFormatCommand("justifyCenter")
                        localAdapter.setToggleStatus(5, 0)
                        localAdapter.setToggleStatus(6, 1)
                        localAdapter.setToggleStatus(7, 0)
                    }
                    7 -> {
                        localWebViewRef.executeFormatCommand("justifyRight")
                        localAdapter.setToggleStatus(5, 0)
                        localAdapter.setToggleStatus(6, 0)
                        localAdapter.setToggleStatus(7, 1)
                    }
                    else -> return false
                }
                // Reached only for the handled codes 2, 3, 4, 5, 6, 7, 9, 10, 20 and 22.
                return true
            }
        })
        editorOptionsAdapterState.value = adapter
        adapter
    }

    // The top padding reads isEditMode during composition, so switching modes recomposes and
    // changes the inset.
    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 18.dp)
            .padding(top = if (isEditMode.value) 18.dp else 0.dp),
        factory = { ctx ->
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            
            // WebView
            val iaWebView = IAWebView(ctx).apply {
                this.layoutParams = layoutParams
                // JavaScript is required for executeJavascript calls, the queryCommandState
                // callbacks and the "Android" interface added below.
                settings.javaScriptEnabled = true
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                
                // Add JS interface
                addJavascriptInterface(IAWebView.SmartTranscriptInterface(zSmartTranscriptCallback), "Android")
                
                // Set duration click listener
                setCallback(onDurationClick)
                
                // Set custom URL listener for recording/participant links
                setCustomUrlListener { uri ->
                    val href = uri.toString()
                    // Every URI passed to the custom listener is forwarded as a string, and the
                    // listener returns true for all of them.
                    zSmartTranscriptCallback.onRecordingParticipantsClicked(href)
                    true
                }
                
                // Published here so toolbar clicks can reach this instance.
                webViewRef.value = this
            }

            // Main container
            val container = RelativeLayout(ctx).apply { this.layoutParams = layoutParams }
            container.addView(iaWebView)

            // Editor Options View
            val editorLayout = LayoutInflater.from(ctx).inflate(R.layout.editor_tools_layout, container, false)
            val iaLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The toolbar is pinned to the bottom of the container, over the web view.
                this.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // The negative margins cancel the 18dp horizontal padding on the AndroidView so
                // the toolbar spans the full width. For example, at density 2.0 each margin is -36
                // px.
                this.leftMargin = -(18 * ctx.resources.displayMetrics.density).toInt()
                this.rightMargin = -(18 * ctx.resources.displayMetrics.density).toInt()
            }
            editorLayout.layoutParams = iaLayoutParams
            container.addView(editorLayout)
            
            container
        },
        update = { container ->
            val iaWebView = container.getChildAt(0) as IAWebView
            val editorOptionsView = container.getChildAt(1) as ViewGroup
            
            iaWebView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            iaWebView.setTheme(themeColor.luminance() > 0.5f) // Theme follows the brightness of the given color
            iaWebView.setIAResponse(htmlContent)
            iaWebView.setFontSize(NoteBookBaseApplication.getInstance().userPreferences.newFontSize)

            if (isEditMode.value) {
                // This runs on every update while in edit mode, so the content set just above is
                // made editable again each time.
                iaWebView.enterEditMode()
                // The toolbar shows only while the web view holds focus and hides again when focus
                // is lost.
                iaWebView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    editorOptionsView.visibility = if (hasFocus) View.VISIBLE else View.GONE
                }
                // The layout manager and adapter are reassigned on each update. Because the
                // adapter is the same remembered instance, its toggle states carry over.
                val toolList: RecyclerView = editorOptionsView.findViewById(R.id.toolList)
                toolList.layoutManager = LinearLayoutManager(iaWebView.context, LinearLayoutManager.HORIZONTAL, false)
                toolList.adapter = editorOptionsAdapter
                editorOptionsView.findViewById<View>(R.id.note_editor_options_toolbar).setBackgroundColor(
                    if (ThemeUtils.isDarkMode()) -16777216 else -1
                )
                // The toolbar starts hidden even in edit mode; only the focus listener above
                // reveals it.
                editorOptionsView.visibility = View.GONE
                // Makes the page body editable so the formatting commands have editable content to
                // act on.
                iaWebView.executeJavascript("javascript:document.body.contentEditable = true;")
            } else {
                // In read mode the toolbar stays hidden and the body is made non-editable; the
                // focus listener set in edit mode is removed.
                iaWebView.onFocusChangeListener = null
                // This covers the case where the toolbar was visible from edit mode when the mode
                // switched.
                editorOptionsView.visibility = View.GONE
                // Turns off body editing that an earlier edit-mode update may have enabled.
                iaWebView.executeJavascript("javascript:document.body.contentEditable = false;")
            }
        }
    )
}

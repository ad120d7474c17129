package com.zoho.notebook.readerview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.zreaderview.ReaderViewUtils
import kotlinx.coroutines.launch

/**
 * Shows a bookmark note's page in reader form: the page at the bookmark's url is reduced to its
 * readable contents by [ReaderViewUtils] and shown read-only. The note id comes in the "id"
 * argument.
 */
class ReaderViewFragment : Fragment() {

    private var readerView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        readerView = webView
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val dataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val note = dataHelper.getNoteForId(arguments?.getLong("id", -1L) ?: -1L)
        if (note == null) {
            activity.finish()
            return
        }
        activity.title = note.title
        val bookmark = dataHelper.getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON")
        val content = bookmark?.let {
            SmartCardUtils().getBookmarkSmartContent(it.getStructureObject(activity)?.toString() ?: "")
        }
        // The alternative url, when present, is the one the reader view was checked against.
        val url = (content?.alternativeUrl?.takeIf { it.isNotBlank() } ?: content?.url)?.trim()
        if (url.isNullOrEmpty()) {
            activity.toast(R.string.reader_content_unavailable)
            activity.finish()
            return
        }
        (activity as? BaseActivity)?.showProgressDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            val data = ReaderViewUtils().getReaderContents(activity, url)
            (activity as? BaseActivity)?.hideProgressDialog()
            val body = data?.cleanedContents?.takeIf { it.isNotEmpty() } ?: data?.content
            if (data == null || body.isNullOrEmpty()) {
                if (!activity.isFinishing) activity.toast(R.string.something_wrong)
                activity.finish()
                return@launch
            }
            if (!data.title.isNullOrEmpty()) activity.title = data.title
            readerView?.loadDataWithBaseURL(url, page(body), "text/html", "utf-8", null)
        }
    }

    /** Marks the text selected in the reader view. */
    fun highlightText() {
        readerView?.evaluateJavascript(
            "(function(){var s=window.getSelection();if(!s||s.rangeCount==0||s.isCollapsed)return;" +
                "var r=s.getRangeAt(0);var m=document.createElement('mark');" +
                "m.appendChild(r.extractContents());r.insertNode(m);s.removeAllRanges();})();",
            null
        )
    }

    /** Back leaves the reader view, closing its screen. */
    fun onBackPressed() {
        activity?.finish()
    }

    override fun onDestroyView() {
        readerView?.destroy()
        readerView = null
        super.onDestroyView()
    }

    /** The article's page; its body already carries the title, byline and site that ReaderViewUtils put before it. */
    private fun page(body: String): String {
        val dark = ThemeUtils.isDarkMode()
        val style = "body{margin:16px;font-family:sans-serif;line-height:1.6;" +
            (if (dark) "background:#121212;color:#e0e0e0;}a{color:#8ab4f8;}" else "background:#ffffff;color:#212121;}") +
            "img{max-width:100%;height:auto;}mark{background:#fff59d;color:#212121;}"
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>$style</style></head><body>$body</body></html>"
    }
}

/*
 * Bottom sheet fragment that inflates a view binding holding a caption and a compose list of
 * languages. onCreateView colours the caption view and the compose list from the same noteColor
 * test, so both agree on the text colour. The secondary constructor lets callers pass a lambda
 * instead of a listener.
 */
package com.zoho.notebook.ia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.databinding.BottomsheetLanguageChooseBinding
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_sync.sync.models.IALanguage
import com.zoho.notebook.utils.colorAttr

/**
 * Lists the languages in a sheet; the one whose code equals selectedLanguageCode is shown bold.
 * A tap hands the language to the listener (or the lambda) and closes the sheet. With a noteColor
 * the sheet takes the note's colour and a black or white text that reads on it; without one it
 * follows the theme.
 */
class ZLanguageChooseBottomSheet(
    private val selectedLanguageCode: String?,
    private val languageList: List<IALanguage>,
    private val listener: ZLanguageChooseBottomSheetListener?,
    private val noteColor: Int? = null
) : BottomSheetDialogFragment() {

    /**
     * Wraps the lambda in a listener that ignores a null model. Because noteColor is required
     * here, sheets built this way always take a note colour.
     */
    constructor(
        selectedLanguageCode: String?,
        languageList: List<IALanguage>,
        onLanguageSelected: (IALanguage) -> Unit,
        noteColor: Int
    ) : this(selectedLanguageCode, languageList, object : ZLanguageChooseBottomSheetListener {
        override fun onSelected(model: IALanguage?) {
            if (model != null) onLanguageSelected(model)
        }
    }, noteColor)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomsheetLanguageChooseBinding.inflate(inflater, container, false)
        val context = requireContext()
        binding.caption.setText(R.string.language_text)
        // Runs only with a note colour: the root is painted with it, and the caption is black when
        // ColorUtil.isBrightColor calls the colour bright and white otherwise. Without a colour,
        // the caption keeps its layout colour.
        noteColor?.let {
            binding.root.setBackgroundColor(it)
            binding.caption.setTextColor(if (ColorUtil.isBrightColor(it)) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        }
        // setPadding takes raw pixels, not dp, so this padding looks smaller on denser screens.
        binding.caption.setPadding(48, 48, 48, 24)
        // The composition is disposed with the fragment's view tree lifecycle, so it lives as long
        // as the inflated view rather than the window.
        binding.frameContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.frameContainer.setContent {
            // Makes the same bright-or-dark choice as the caption, with compose colours. Without a
            // note colour, the text and background come from the theme attributes commonTextColor
            // and primaryBackground, read through colorAttr.
            val textColor = noteColor?.let { if (ColorUtil.isBrightColor(it)) Color.Black else Color.White }
                ?: colorAttr(context, R.attr.commonTextColor)
            val background = noteColor?.let { Color(it) } ?: colorAttr(context, R.attr.primaryBackground)
            // The list is at most 480dp tall; longer lists scroll inside it.
            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp).background(background)) {
                items(languageList) { language ->
                    Text(
                        text = language.languageName,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = if (language.languageCode == selectedLanguageCode) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The language reaches the listener before the sheet is dismissed;
                                // with a null listener, a tap only closes the sheet.
                                listener?.onSelected(language)
                                dismiss()
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    )
                }
            }
        }
        return binding.root
    }
}

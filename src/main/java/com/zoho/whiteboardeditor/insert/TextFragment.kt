/*
 * Offers four text buttons, each sending an InsertTextShapeObject action with a different text
 * type to the activity-scoped editor view model. The view model is looked up lazily on the first
 * tap. Because this is the same instance InsertFragment and ShapeFragment use, the insert reaches
 * the shared editor.
 */
package com.zoho.whiteboardeditor.insert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zoho.notebook.Whiteboard.R
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class TextFragment : Fragment() {
    private val editorViewModel: EditorViewModel by lazy {
        // This runs on the first click; activity!! throws if the fragment is no longer attached.
        ViewModelProvider(activity!!).get(EditorViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
    Bundle?): View? {
        return inflater.inflate(R.layout.fragment_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bullet button sends the CHARACTERS text type.
        requireView().findViewById<AppCompatImageView>(R.id.bullet).setOnClickListener {
            editorViewModel
                    .performAction(WhiteBoardActionType.EditActionType.InsertTextShapeObject(WhiteBoardShapeUtil.TEXT_TYPE.CHARACTERS))
        }
        // The text button sends NORMAL_TEXT.
        requireView().findViewById<AppCompatImageView>(R.id.text).setOnClickListener {
            editorViewModel.performAction(WhiteBoardActionType.EditActionType.InsertTextShapeObject(WhiteBoardShapeUtil.TEXT_TYPE.NORMAL_TEXT))
        }
        // The number button sends NUMBERS.
        requireView().findViewById<AppCompatImageView>(R.id.number).setOnClickListener {
            editorViewModel.performAction(WhiteBoardActionType.EditActionType.InsertTextShapeObject(WhiteBoardShapeUtil.TEXT_TYPE.NUMBERS))
        }
        // The para button sends LONG_TEXT.
        requireView().findViewById<AppCompatImageView>(R.id.para).setOnClickListener {
            editorViewModel.performAction(WhiteBoardActionType.EditActionType.InsertTextShapeObject(WhiteBoardShapeUtil.TEXT_TYPE.LONG_TEXT))
        }
    }
}

/*
 * Fills the sheet with the board's name and a favourite toggle whose label and icon follow the
 * board's current state, then wires four buttons to the listener. The listener receives the same
 * board instance the sheet was created with.
 */
package com.zoho.notebook.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.databinding.NoteBoardMoreOptionsBinding
import com.zoho.notebook.nb_sync.sync.models.APINoteboard

/**
 * Share, favourite, info and delete options of one board. Each option dismisses the sheet before
 * passing the board to the listener.
 */
class ZBoardOptionBS(private val noteboard: APINoteboard, private val listener: ZNoteboardOptionsBSListener) : BottomSheetDialogFragment() {

    lateinit var binding: NoteBoardMoreOptionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NoteBoardMoreOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.boardTitle.text = noteboard.name
        // For a board already marked favourite, the option reads as unfavourite with the matching
        // icon, so one button serves both directions.
        binding.favoriteTitle.setText(if (noteboard.favorite) R.string.un_favourite_text else R.string.favourite_text)
        binding.noteBoardFavoriteImage.setImageResource(if (noteboard.favorite) R.drawable.ic_unfavourite else R.drawable.ic_favourite)
        binding.shareNoteBoardBtn.setOnClickListener {
            // Dismissing first means any dialog or screen the listener opens comes up after this
            // sheet is gone.
            dismiss()
            listener.onShare(noteboard)
        }
        binding.favoriteNoteBoardBtn.setOnClickListener {
            dismiss()
            listener.onFavorite(noteboard)
        }
        binding.infoBoardBtn.setOnClickListener {
            dismiss()
            listener.onInfo(noteboard)
        }
        binding.noteBoardDeleteBtn.setOnClickListener {
            dismiss()
            listener.onDelete(noteboard)
        }
    }
}

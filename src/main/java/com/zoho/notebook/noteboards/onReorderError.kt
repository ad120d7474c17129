/*
 * Shows a short generic error toast for a reorder error, and requireContext throws if the fragment
 * is not attached.
 */
package com.zoho.notebook.noteboards

import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook_api_kit.response.ErrorResponse

private suspend fun NoteboardsFragment.onReorderError(error: ErrorResponse) {
    Toast.makeText(requireContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show()
}

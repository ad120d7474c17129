package com.zoho.notebook.notebook

import android.os.Looper
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.widgets.gridview.ZNGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateNotebookTest : AppUser() {

    @Test
    fun guestCreatesANotebookThatShowsInTheGridAndOpens() {
        val main = guestOnTheNotebooksGrid()
        val grid = main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt
        val gridView = grid.requireView().findViewById<ZNGridView>(R.id.noteBookGridView)
        val before = (0 until gridView.adapter.count).map { (gridView.adapter.getItem(it) as ZNotebook).id }

        shadowOf(main).clickMenuItem(R.id.action_add)
        shadowOf(Looper.getMainLooper()).idle()

        val at = (0 until gridView.adapter.count).single { (gridView.adapter.getItem(it) as ZNotebook).id !in before }
        val notebook = gridView.adapter.getItem(at) as ZNotebook
        tap(gridView, gridView.getChildAt(at - gridView.firstVisiblePosition))
        assertTrue(main.isNoteGroupFragmentVisible)
        assertEquals(notebook.id, main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!.requireArguments().getLong("notebookId"))
    }
}

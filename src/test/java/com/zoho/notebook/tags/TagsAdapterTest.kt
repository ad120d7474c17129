/*
 * Checks TagsAdapter on its own, with a plain Application so the app's own startup does not run.
 * Three tags are grouped into first-letter sections: "Books", "travel" and "work" give B, T and W,
 * so three items. Binding the T section inflates its header and one chip per tag, and tapping a
 * chip reports that tag's id to the listener.
 */
package com.zoho.notebook.tags

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.zoho.notebook.R
import com.zoho.notebook.databinding.TagsNavListItemBinding
import com.zoho.notebook.nb_data.zusermodel.ZTag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagsAdapterTest {

    @Test
    fun tagsAreListedBySectionAndOpenOnTap() {
        // The themed wrapper lets the item layout resolve the app theme's attributes when it
        // inflates.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val tags = arrayListOf(tag(1, "work"), tag(2, "travel"), tag(3, "Books"))
        val adapter = TagsAdapter(context, tags)
        val opened = mutableListOf<Long>()
        adapter.setTagListener(object : TagsAdapter.TagListener {
            override fun onTagClick(tagId: Long, isSelected: Boolean) { opened.add(tagId) }
            override fun onMultiselectStart(tagId: Long) {}
            override fun associateTag(tagId: Long, tagLabel: String?) {}
            override fun dissociateTag(tagId: Long, tagLabel: String?) {}
        })

        // The count is of letter sections, not tags: B, T and W make 3.
        assertEquals(3, adapter.itemCount)
        // Looked up by first letter: "trip" maps to T, the second section (B is 0), so 1; "zoo"
        // has no Z section and gives -1.
        assertEquals(1, adapter.getSectionIndex("trip"))
        assertEquals(-1, adapter.getSectionIndex("zoo"))

        // The FrameLayout serves only as the inflation parent, and view type 0 is the only one
        // used.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 1)
        val binding: TagsNavListItemBinding = holder.binding
        assertEquals("T", binding.header.text.toString())
        // Only "travel" falls under T, so the section holds exactly one chip.
        assertEquals(1, binding.tagCollection.childCount)
        binding.tagCollection.getChildAt(0).performClick()
        // The chip tap reports travel's id, 2; the isSelected flag is not recorded.
        assertEquals(listOf(2L), opened)
    }

    private fun tag(id: Long, label: String) = ZTag().apply {
        this.id = id
        this.label = label
    }
}

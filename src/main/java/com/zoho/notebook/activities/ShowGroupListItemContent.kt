/*
 * Draws one row of a lazy list of note groups. The index picks the group, and the row shows its
 * cover image next to its title. A tap passes the group and the selection activity to
 * showGroupListClick. The cover loads asynchronously from the path ImageCacheUtils returns. The
 * default group drawable shows while the cover loads and when it fails, so a missing cover looks
 * the same as one still loading.
 */
package com.zoho.notebook.activities

import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zoho.notebook.R
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

/**
 * Acts as the item-content lambda of a lazy list: it holds the possibly-null group list and the
 * activity that handles clicks.
 */
class ShowGroupListItemContent(
    private val items: List<ZNoteGroup?>,
    private val activity: ZNoteBookSelectionActivity
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * The LazyItemScope receiver is not used; only the index decides what is drawn.
     */
    @Composable
    override fun invoke(receiver: LazyItemScope, index: Int) {
        // The index is not checked here, so the caller must keep it below items.size or this
        // throws.
        val item = items[index]
        // Null entries in the list render nothing.
        if (item != null) {
            // The whole full-width row is the tap target. A null or empty title shows as
            // "Untitled" and is centred vertically against the 50 dp cropped image, while the row
            // itself aligns to the top.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clickable(onClick = { showGroupListClick(item, activity) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = {
                    AsyncImage(
                        model = ImageCacheUtils.getGroupPath(item) ?: "",
                        placeholder = painterResource(R.drawable.group_default),
                        error = painterResource(R.drawable.group_default),
                        contentDescription = null,
                        modifier = Modifier.size(50.dp),
                        contentScale = ContentScale.Crop
                    )
                    val name =
                        if (TextUtils.isEmpty(item.title)) "Untitled" else item.title
                    Text(
                        text = name,
                        Modifier
                            .padding(start = 8.dp)
                            .align(Alignment.CenterVertically)
                    )
                })
        }
    }
}

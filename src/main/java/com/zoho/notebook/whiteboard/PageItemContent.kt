/*
 * Draws one page tile with the whiteboard preview, a circular badge on its top-left showing the
 * one-based page number, and a blue rounded border when this page is the activity's selected page.
 * The check reads activity.mSelectedPage, which taps in detectPageGestures set, so the border
 * moves to whichever tile was last selected.
 */
package com.zoho.notebook.whiteboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zoho.notebook.R
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi

@Composable
fun PageItemContent(activity: ZPageListActivity, api: ZPageApi, it: Int) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight with fill set to true makes this box take all the column height left over by
        // other children, which here is all of it.
        Box(
            modifier = Modifier.weight(1f, true),
            contentAlignment = Alignment.TopStart
        ) {
            activity.WBPreview(api.whiteBoardId, api.pageId, activity.isSharedWithMe)
            // Later children of a Box draw on top, so the badge overlays the preview.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .size(20.dp)
                    .background(
                        colorResource(id = R.color.black).copy(
                            alpha = 0.5f
                        ), CircleShape
                    ),
                contentAlignment = Alignment.Center
            ){
                // it is the zero-based position, so the first tile shows 1.
                androidx.compose.material.Text(text = (it+1).toString(),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(
                        id = R.color.white
                    ),
                    fontWeight = FontWeight.Bold
                )
            }
            if (activity.mSelectedPage.value == api.pageId) {
                // fillMaxSize stretches this empty box over the preview so the border outlines the
                // whole tile.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(
                            1.dp,
                            colorResource(R.color.blue_selection_color),
                            RoundedCornerShape(4.dp)
                        )
                ) {

                }
            }
        }
    }
}

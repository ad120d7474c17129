package com.zoho.notebook.widgets.bottomsheets

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.utils.filecard.FileCardSupportUtils

// Trash row of the storage info sheet: trash icon, trash size and an empty-trash action.
class StorageInfoContent(private val sheet: StorageInfoBottomSheet, private val context: Context,
                         private val storageInfo: MutableState<StorageInfoBottomSheet.StorageParams>) {
    @Composable
    fun invoke() {
        ConstraintLayout(
                modifier = Modifier.padding(16.dp)
        ) {
            val (imageRef, textRef) = createRefs()

            Image(modifier = Modifier
                    .constrainAs(imageRef) {
                        start.linkTo(parent.start)
                    }
                    .size(40.dp),
                    painter = painterResource(R.drawable.icn_trash_big_white),
                    contentDescription = "Notebook",
                    colorFilter = ColorFilter.tint(Color.Red))

            Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .constrainAs(textRef) {
                            start.linkTo(imageRef.end)
                        }
                        .fillMaxHeight()
            ) {
                Column(
                        modifier = Modifier.fillMaxHeight().padding(start = 16.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                ) {
                    Text(
                            text = stringResource(R.string.CONSTANTS_TRASH),
                            color = context.colorAttr(R.attr.commonTextColor),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                    )
                    Text(
                            text = FileCardSupportUtils.getReadableFileSize(storageInfo.value.trashSize),
                            color = context.colorAttr(R.attr.commonTextColor),
                            fontSize = 12.sp
                    )
                }
                Box(
                        modifier = Modifier.fillMaxHeight().clickable {
                            sheet.emptyTrash()
                        },
                        contentAlignment = Alignment.Center
                ) {
                    Text(
                            text = stringResource(R.string.COM_NOTEBOOK_EMPTY_TRASH),
                            color = colorResource(id = R.color.switch_color)
                    )
                }
            }
        }
    }
}

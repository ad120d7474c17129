/*
 * Renders a full-width section with a title and a horizontally scrolling row of tappable link
 * tiles, each built from a title string resource, a drawable and a URL. SocialView rebuilds its
 * list of ConnectionAction entries on every composition, adding one more when
 * AccountUtil().isINDC() returns true. The LazyRow reads that list by index and draws an icon
 * above a caption for each entry. Tapping a tile hands its URL to the platform as an ACTION_VIEW
 * intent.
 */
package com.zoho.notebook.social

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.colorAttr

/**
 * Wraps the view in a Surface so the design-time preview has a material container to draw into.
 */
@Composable
@Preview
fun PreviewSocialView() {
    Surface {
        SocialView()
    }
}

@Composable
fun SocialView() {
    val context = LocalContext.current
    val isDarkMode = ThemeUtils.isDarkMode()
    val bgColor = colorAttr(context, R.attr.colorPrimary)
    val textColor = colorAttr(context, R.attr.commonTextColor)
    // The title color is a fixed gray picked by dark mode, while the background and captions come
    // from theme attributes.
    val titleTextColor = Color(
        if (isDarkMode) 0xFFCCCCCC else 0xFF888888
    )

    // A mutable list is used so an entry can be appended below. It is rebuilt on each
    // recomposition, so the optional entry can never pile up across recompositions. It holds four
    // entries, or five when isINDC is true.
    val connectActions = kotlin.collections.arrayListOf(
        ConnectionAction(
            titleRes = R.string.social_join_whatsapp,
            iconRes = R.drawable.ic_wa,
            url = "https://social.example/whatsapp"
        ),
        ConnectionAction(
            titleRes = R.string.social_follow_x,
            iconRes = R.drawable.ic_x,
            url = "https://social.example/x"
        ),
        ConnectionAction(
            titleRes = R.string.social_follow_linkedin,
            iconRes = R.drawable.ic_linkedin,
            url = "https://social.example/linkedin"
        ),
        ConnectionAction(
            titleRes = R.string.social_join_reddit,
            iconRes = R.drawable.ic_reddit,
            url = "https://social.example/reddit"
        )
    )

    // The extra entry is appended, so it always shows as the last tile in the row.
    if(AccountUtil().isINDC()){
        connectActions.add(
            ConnectionAction(
                titleRes = R.string.social_join_arattai,
                iconRes = R.drawable.ic_arattai,
                url = "https://social.example/arattai"
            )
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = bgColor, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 20.dp
            ),
            text =  stringResource(id = R.string.social_stay_connected),
            color = titleTextColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1,
            fontSize = 15.sp
        )

        // Each tile takes its width plus the spacing, 76 + 12 = 88 dp, after the 16 dp start
        // padding. So tile index 4 starts at 16 + 4 × 88 = 368 dp, and on narrow screens the row
        // scrolls. With no end padding, the last tile can sit flush with the edge.
        val itemWidth = 76.dp
        val startPadding = 16.dp
        val endPadding = 0.dp
        val itemSpacing = 12.dp

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            contentPadding = PaddingValues(start = startPadding, end = endPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            // Items are addressed by count and index without keys, so remembered per-item state is
            // tied to position rather than to the entry.
            items(connectActions.size) { index ->
                val item = connectActions[index]
                // Each tile keeps its own interaction source across recompositions, and clickable
                // uses it to drive the bounded ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Modifier order matters here. The clip comes before clickable, so the ripple
                // stays inside the rounded corners. Padding comes after clickable, so the touch
                // area includes the vertical padding.
                Column(
                    modifier = Modifier
                        .width(itemWidth)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(
                            interactionSource,
                            indication = ripple(bounded = true),
                            onClick = {
                                try {
                                    // If no activity can handle the intent, startActivity throws
                                    // ActivityNotFoundException. The catch below logs it, so the
                                    // tap simply does nothing instead of crashing.
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                                    context.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        )
                        .padding(vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title string doubles as the image's content description, so
                    // accessibility services announce the same text as the caption.
                    Image(
                        painter = painterResource(id = item.iconRes),
                        contentDescription = stringResource(id = item.titleRes),
                        modifier = Modifier
                            .size(50.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // The caption is centered within the 76 dp tile and cut off after two lines,
                    // so longer titles do not stretch tiles to different heights.
                    Text(
                        text = stringResource(id = item.titleRes),
                        color = textColor,
                        style = MaterialTheme.typography.caption,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                }
            }
        }
    }
}

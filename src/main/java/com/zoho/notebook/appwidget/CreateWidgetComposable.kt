/*
 * Draws a create widget as a centred column of an icon and a label over a rounded background. The
 * column, the image and the text each run CreateWidgetAction with the given action string, so a
 * tap anywhere on the widget opens the launch activity with that action. The same string resource
 * serves as both the visible label and the image's content description.
 */
package com.zoho.notebook.appwidget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.zoho.notebook.R

@Composable
fun CreateWidgetComposable(icon: Int, text: Int, action: String) {
    // Built once and shared by all three clickable modifiers, so every tap target sends the same
    // action.
    val parameters = actionParametersOf(actionCreateKey to action)
    Column(
        modifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback<CreateWidgetAction>(parameters))
            .background(ImageProvider(R.drawable.rounded_widget)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            provider = ImageProvider(icon),
            contentDescription = LocalContext.current.getString(text),
            modifier = GlanceModifier.padding(10.dp).clickable(actionRunCallback<CreateWidgetAction>(parameters)),
        )
        Text(
            text = LocalContext.current.getString(text),
            modifier = GlanceModifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp).clickable(actionRunCallback<CreateWidgetAction>(parameters)),
            style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp)
        )
    }
}

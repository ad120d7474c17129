package com.zoho.notebook.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.adapters.RecyclerListAdapter
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.xmlpull.v1.XmlPullParser

/** What a launcher does to place a widget: binds the id to the provider the manifest declares and opens the configuration its info names. */
internal fun <T : Activity> placeWidget(provider: Class<out AppWidgetProvider>, configuration: Class<T>, id: Int): ActivityController<T> {
    val app = RuntimeEnvironment.getApplication()
    val manager = AppWidgetManager.getInstance(app)
    val component = ComponentName(app, provider)
    val receiver = app.packageManager.getReceiverInfo(component, PackageManager.GET_META_DATA)
    val parser = app.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
    while (parser.next() != XmlPullParser.START_TAG) { }
    assertEquals(configuration.name, parser.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"))
    // Robolectric hands an explicit broadcast to every receiver of its action; on a device the
    // widget's update reaches its own provider only, so the app's other widget receivers step aside.
    shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
        .filter { it is AppWidgetProvider && !provider.isInstance(it) }
        .forEach { app.unregisterReceiver(it) }
    shadowOf(manager).setAllowedToBindAppWidgets(true)
    val options = Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 250); putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250) }
    assertTrue(manager.bindAppWidgetIdIfAllowed(id, component, options))
    val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(ComponentName(app, configuration))
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
    val config = Robolectric.buildActivity(configuration, intent).setup()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return config
}

/** The rows the host shows from a widget's list service (started with the intent its provider sends), as its list adapter applies them (collection children). */
internal fun widgetRows(service: Class<out RemoteViewsService>, intent: Intent): List<View> {
    val app = RuntimeEnvironment.getApplication()
    val factory = Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent)!!
    factory.onCreate()
    factory.onDataSetChanged()
    val parent = FrameLayout(app)
    return (0 until factory.count).map { factory.getViewAt(it)!!.also { v -> v.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) }.apply(app, parent) }
}

/** The host's list shows those rows, laid out, so that a row can be tapped. */
internal fun showInList(list: ListView, shown: List<View>) {
    list.adapter = object : BaseAdapter() {
        override fun getCount() = shown.size
        override fun getItem(position: Int) = shown[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?) = shown[position]
    }
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 800)
}

/** Types into the checklist item being edited (tapping the empty one if none is) and presses the keyboard's action key. */
internal fun typeAndGoOn(list: RecyclerView, text: String) {
    var field = list.findFocus() as? EditTextMultiLineNoEnterRecycleView
    if (field == null) {
        field = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as RecyclerListAdapter.ItemViewHolder }
            .first { it.editText != null && it.editText.text.isNullOrEmpty() }.editText
        field.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }
    // The keyboard types through the field's input connection and sends its action key there.
    val keyboard = field!!.onCreateInputConnection(EditorInfo())!!
    keyboard.commitText(text, 1)
    keyboard.performEditorAction(EditorInfo.IME_ACTION_NEXT)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}

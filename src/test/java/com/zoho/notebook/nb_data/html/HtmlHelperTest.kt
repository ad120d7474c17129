package com.zoho.notebook.nb_data.html

import android.app.Application
import android.text.SpannableStringBuilder
import com.google.gson.JsonParser
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.NotesDataTestApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Stored note HTML becomes the plain text and the style JSON the note card keeps: a bold word and a
 * ticked checkbox line come back as styles over their ranges.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HtmlHelperTest {

    @Test
    fun htmlBecomesTextAndStyles() {
        val context = RuntimeEnvironment.getApplication()
        val html = "<body><div><b>Hello</b> world</div><checkbox checked=\"true\">done</checkbox></body>"

        val result = HtmlHelper.getJSONForHTML(context, html, 1L, null)

        assertEquals("Hello world\ndone", result[0])
        val styles = JsonParser.parseString(result[1]).asJsonArray.map { it.asJsonObject }
        val bold = styles.first { it["style"].asInt == 1 }
        assertEquals(0, bold["startIndex"].asInt)
        assertEquals(5, bold["endIndex"].asInt)
        val checkbox = styles.first { it["style"].asInt == 10 }
        assertEquals(1, checkbox["styleCode"].asInt)
        assertTrue(checkbox["startIndex"].asInt >= 12)
    }

    /** A bullet whose line has a bold word is saved back as one list item, not one per style run. */
    @Test
    @Config(application = NotesDataTestApplication::class)
    fun styledBulletIsSavedAsOneItem() {
        val context = RuntimeEnvironment.getApplication()
        val (text, styles) = HtmlHelper.getJSONForHTML(context, "<body><ul><li>Hello <b>big</b> world</li></ul></body>", 1L, null)
        val spans = SpannableConverter(context, null, null).getSpannableStringForEditor(SpannableStringBuilder(text), styles, "", 1L)

        val html = CustomHtml.toHtml(spans, context, 1L)

        assertEquals(html, 1, html.split("<li>").size - 1)
        assertEquals(html, 1, html.split("</li>").size - 1)
        assertTrue(html, html.contains("<b>big</b>"))
    }

    /** A note of two lines is saved back with its line break. */
    @Test
    @Config(application = NotesDataTestApplication::class)
    fun lineBreakIsSavedBack() {
        val context = RuntimeEnvironment.getApplication()
        val (text, styles) = HtmlHelper.getJSONForHTML(context, "<body><div>Hello</div><div>World</div></body>", 1L, null)
        val spans = SpannableConverter(context, null, null).getSpannableStringForEditor(SpannableStringBuilder(text), styles, "", 1L)

        val html = CustomHtml.toHtml(spans, context, 1L).replace("\n", "")

        assertTrue(html, html.contains("Hello<br/>World"))
    }

    /** A recording stored with a fractional duration does not stop the rest of the note from loading. */
    @Test
    @Config(application = NotesDataTestApplication::class)
    fun fractionalAudioDurationKeepsTheRestOfTheNote() {
        val context = RuntimeEnvironment.getApplication()
        NoteBookBaseApplication.getInstance().setzNoteDataHelper(ZNoteDataHelper())
        AccountUtil().createGuest()

        val result = HtmlHelper.getJSONForHTML(context, "<body><div>Call</div><zaudio resource-id=\"r1\" duration=\"3.5\"></zaudio><div>Follow up</div></body>", 1L, null)

        assertTrue(result[0], result[0].contains("Follow up"))
    }
}

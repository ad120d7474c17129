package com.zoho.notebook.nb_data.html

import android.app.Application
import com.google.gson.JsonParser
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
}

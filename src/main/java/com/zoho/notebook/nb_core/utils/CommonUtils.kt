/*
 * Stateless helpers shared across the core module. They cover build-flavor and locale checks,
 * file-name cleanup, sorting with tie-breaks, action-score mapping, text measuring and splitting,
 * XML cleanup, version comparison, clipboard data, and saving a contact card to the phone's
 * contacts. Besides constants, the only shared thing they read is the application context from
 * NoteBookBaseApplication, for resources, the package manager and display density. The functions
 * do not depend on each other's call order. A few chain internally, such as sortByTitle through
 * compareKeys and addToPhoneContacts through dataInsert.
 */
package com.zoho.notebook.nb_core.utils

import android.app.Activity
import android.content.ClipData
import android.content.ContentProviderOperation
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.Settings
import android.text.TextUtils
import android.util.Patterns
import android.widget.EditText
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact
import com.zoho.notebook.nb_core.models.zn.contactcard.ZEmails
import com.zoho.notebook.nb_core.models.zn.contactcard.ZNumbers
import com.zoho.notebook.nb_core.models.zn.contactcard.ZOrganization
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.text.DecimalFormat
import java.util.Locale
import java.util.function.Function
import com.zoho.syncmanager.util.CommonUtils as SyncCommonUtils

object CommonUtils {
    /**
     * Flavor names are matched exactly and case-sensitively, so "PS" is not the Play Store flavor
     * and a null flavor counts as non-Play-Store.
     */
    private const val FLAVOR_PLAY_STORE = "ps"
    private const val FLAVOR_MI = "mi"
    private const val WECHAT_PACKAGE = "com.tencent.mm"
    /**
     * 1536000 bytes (1500 × 1024) is the UTF-8 budget that get1p5MbString fills.
     */
    private const val SEARCH_RECORD_LIMIT_BYTES = 1536000

    /**
     * Re-exported from the sync module's CommonUtils so callers of this object reach the same
     * values.
     */
    val FONT_ROBOTO_REGULAR: String = SyncCommonUtils.FONT_ROBOTO_REGULAR
    val FONT_ROBOTO_BOLD: String = SyncCommonUtils.FONT_ROBOTO_BOLD
    val BIN_EN_SENT: String = SyncCommonUtils.BIN_EN_SENT
    val BIN_EN_TOKEN: String = SyncCommonUtils.BIN_EN_TOKEN

    /**
     * Returned by getAllowedSymbols; isAllowedCharacters does not use it and accepts letters and
     * digits only.
     */
    private val ALLOWED_SYMBOLS = listOf('-', '.', '_', '~', ':', '/', '?', '#', '[', ']', '@', '!', '$', '&', '\'', '(', ')', '*', '+', ',', ';', '=', '%')
    /**
     * Anchored and starred, so the empty string matches while any space or symbol fails.
     */
    private val ALLOWED_CHARACTERS = Regex("^[a-zA-Z0-9]*$")

    @JvmStatic
    fun isPsVariant(flavor: String?): Boolean = FLAVOR_PLAY_STORE == flavor

    fun isNonPsVariant(flavor: String?): Boolean = !isPsVariant(flavor)

    fun isMiVariant(flavor: String?): Boolean = FLAVOR_MI == flavor

    /**
     * Compares only the country of the default locale with CN, so zh-TW gives false while en-CN
     * gives true.
     */
    fun isChinaLocale(): Boolean = Locale.CHINA.country == Locale.getDefault().country

    fun isChinaLocaleOrMiVariant(flavor: String?): Boolean = isChinaLocale() || isMiVariant(flavor)

    fun getValidFileName(title: String?): String? {
        if (!TextUtils.isEmpty(title)) {
            // Every character other than ASCII letters, digits, dot and hyphen becomes an
            // underscore, so "My Note/1" turns into "My_Note_1"; null or empty titles come back
            // unchanged.
            return title!!.replace(Regex("[^a-zA-Z0-9.-]"), "_")
        }
        return title
    }

    /**
     * Like getValidFileName, but keeps letters of every script so a note title stays readable as
     * its export folder name.
     */
    fun getValidFileNameForZNote(title: String?): String? {
        if (!TextUtils.isEmpty(title)) {
            // Only slashes, the other characters Windows forbids in file names and control
            // characters become underscores, so "Trip: Day 1 " turns into "Trip_ Day 1". Tabs and
            // newlines are control characters and are replaced before the trim, so they stay as
            // underscores.
            return title!!.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_").trim()
        }
        return title
    }

    fun getSortingColumnContent(title: String?, defaultValue: String?): String? {
        // Empty titles and "untitled" in any case sort by the default alone; others get it
        // appended, so ("Trip", "42") gives "Trip 42".
        if (TextUtils.isEmpty(title) || title.equals("untitled", ignoreCase = true)) {
            return defaultValue
        }
        return "$title $defaultValue"
    }

    /**
     * Sorts by the key titleOf gives (text ignoring case, else its natural order), ties broken by
     * the key idOf gives; descending reverses the whole order.
     */
    @JvmStatic
    fun <T> sortByTitle(items: List<T>, ascending: Boolean, titleOf: Function<T, *>, idOf: Function<T, *>): List<T> {
        // Title order decides first; the id key only splits equal titles, which keeps the order
        // fixed for items sharing a title.
        val comparator = Comparator<T> { first, second ->
            val byTitle = compareKeys(titleOf.apply(first), titleOf.apply(second))
            if (byTitle != 0) byTitle else compareKeys(idOf.apply(first), idOf.apply(second))
        }
        // reversed() flips both keys, so a descending sort also puts larger ids first among equal
        // titles. sortedWith returns a new list and leaves items as it was.
        return items.sortedWith(if (ascending) comparator else comparator.reversed())
    }

    @Suppress("UNCHECKED_CAST")
    private fun compareKeys(first: Any?, second: Any?): Int {
        // Nulls sort before any value, and two nulls are equal.
        if (first == null || second == null) {
            return if (first == second) 0 else if (first == null) -1 else 1
        }
        if (first is String && second is String) {
            // Strings compare ignoring case, so "apple" and "Apple" tie and fall back to the id.
            return String.CASE_INSENSITIVE_ORDER.compare(first, second)
        }
        // Any other key must be Comparable with the other key's type; otherwise the cast or
        // compareTo throws ClassCastException.
        return (first as Comparable<Any>).compareTo(second)
    }

    fun getWinningActionScore(completeActionScore: Int, partialActionScore: Int): Int {
        // The partial action code is first mapped to its score, so both compared values are on the
        // same 7 to 11 scale.
        val partialScore = getScoreForCurrentAction(partialActionScore)
        // The higher score wins, and ties go to the partial one. Complete 8 and partial 5002
        // (score 10) give 10, while an unknown partial code scores -1 and loses to any complete
        // score above -1.
        return if (completeActionScore <= partialScore) partialScore else completeActionScore
    }

    private fun getScoreForCurrentAction(action: Int): Int {
        // Maps the action codes 5000 to 5004 to scores; getCurrentActionFromScore is its exact
        // inverse, so a code survives the round trip.
        return when (action) {
            5000 -> 9
            5001 -> 7
            5002 -> 10
            5003 -> 8
            5004 -> 11
            else -> -1
        }
    }

    fun getCurrentActionFromScore(score: Int): Int {
        // Any score outside 7 to 11 gives -1.
        return when (score) {
            7 -> 5001
            8 -> 5003
            9 -> 5000
            10 -> 5002
            11 -> 5004
            else -> -1
        }
    }

    fun urlDecode(path: String?): String? {
        return try {
            // Decodes percent escapes and turns "+" into a space, so "a%20b+c" gives "a b c".
            URLDecoder.decode(path, "UTF-8")
        } catch (e: IllegalArgumentException) {
            Log.logException(e)
            // A malformed escape such as "%zz" is logged, and the input comes back undecoded.
            path
        } catch (e: UnsupportedEncodingException) {
            Log.logException(e)
            path
        }
    }

    fun isJSONValid(json: String?): Boolean {
        try {
            // Valid means the text parses as a JSON object or, failing that, as an array; "42" or
            // plain words fail both and give false.
            JSONObject(json)
        } catch (ex: JSONException) {
            try {
                JSONArray(json)
            } catch (ex1: JSONException) {
                return false
            }
        } catch (ex: NullPointerException) {
            return false
        }
        return true
    }

    /**
     * Estimates how many items fit on one screen, used as a sync page size. Type 1 measures
     * notebook grid rows, and type 2 measures note cards with 500 for grid and 501 for list. Any
     * other type or size option gives 0.
     */
    fun getSyncLimit(type: Int, sizeOption: Int, context: Context, isInMultiWindowMode: Boolean): Int {
        // Stays 0 for any type or size option not handled below.
        var screenRowCount = 0
        val colCount = DisplayUtils.getColumnCount(context, isInMultiWindowMode)
        val screenHeight = DisplayUtils.getDisplayHeight(context)
        when (type) {
            1 -> {
                val gridHeight = DisplayUtils.getmNoteBookHeight(context.resources.getInteger(R.integer.note_book_margin_perc), context, isInMultiWindowMode)
                // Integer division floors to whole rows: a 1920 px screen with 400 px notebooks
                // and 3 columns gives 4 × 3 = 12.
                screenRowCount = (screenHeight / gridHeight) * colCount
            }
            2 -> when (sizeOption) {
                500 -> {
                    val noteWidth = DisplayUtils.getNoteCardWidthHeightWithoutMargin(context, isInMultiWindowMode)
                    // Grid cards count like notebooks: the whole rows that fit, times the columns.
                    screenRowCount = (screenHeight / noteWidth) * colCount
                }
                501 -> {
                    val listHeight = DisplayUtils.getNoteCardListHeight(context)
                    // A list shows one card per row, so the column count is not used.
                    screenRowCount = screenHeight / listHeight
                }
            }
        }
        return screenRowCount
    }

    fun createClipDataFromImagePaths(images: List<String?>): ClipData {
        // newPlainText already holds one empty text item, so the images follow from index 1.
        val clipData = ClipData.newPlainText("", "")
        for (img in images) {
            if (!TextUtils.isEmpty(img)) {
                clipData.addItem(ClipData.Item(Uri.fromFile(File(img!!))))
            }
        }
        return clipData
    }

    fun createClipDataFromFileUris(uris: List<Uri?>): ClipData {
        val clipData = ClipData.newPlainText("", "")
        for (uri in uris) {
            // Null uris are skipped; the rest keep their order after the empty first item.
            if (uri != null) {
                clipData.addItem(ClipData.Item(uri))
            }
        }
        return clipData
    }

    fun getLayoutDirection(context: Context): Int {
        // Either View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL for the current
        // configuration.
        return context.resources.configuration.layoutDirection
    }

    private fun isCharCJK(c: Char): Boolean {
        // Tests one UTF-16 unit, so it never sees Extension B characters, which need a surrogate
        // pair. Kana and Hangul are not in the list and count as non-CJK.
        val block = Character.UnicodeBlock.of(c)
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT
                || block == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS
    }

    /**
     * Returns {cjkCount, otherCount}; every char that is not CJK counts as Latin, including spaces
     * and punctuation.
     */
    fun characterCount(s: String?): IntArray {
        var alphabetLatinCount = 0
        var cjkCharacter = 0
        // Counting goes by UTF-16 unit, so "日本 ok" gives {2, 3}. A character outside the Basic
        // Multilingual Plane adds 2 to the second count, and null counts as empty, giving {0, 0}.
        for (cha in s.orEmpty()) {
            if (isCharCJK(cha)) cjkCharacter++ else alphabetLatinCount++
        }
        return intArrayOf(cjkCharacter, alphabetLatinCount)
    }

    /**
     * Words are runs of text separated by whitespace; a whitespace-only sentence gives 0.
     */
    fun getWordCount(sentence: String?): Int {
        val trimmedString = sentence.orEmpty().trim()
        // Any run of whitespace splits, so "  hello   world " gives 2; trimming first keeps
        // leading space from adding an empty word.
        return if (TextUtils.isEmpty(trimmedString)) 0 else trimmedString.split(Regex("\\s+")).size
    }

    /**
     * Size of the text in bytes, as UTF-8.
     */
    fun getStringSize(text: String?): Long {
        // Null counts as empty; "é" is 2 bytes, and most CJK characters are 3.
        return text.orEmpty().toByteArray(Charsets.UTF_8).size.toLong()
    }

    /**
     * Splits the text into the longest start that fits a 1.5 MB search record and the rest (null
     * when nothing is left).
     */
    fun get1p5MbString(text: String?): Array<String?> {
        val content = text.orEmpty()
        var bytes = 0
        var end = 0
        // Walks whole code points, so a surrogate pair is never split between the two parts.
        while (end < content.length) {
            val codePoint = content.codePointAt(end)
            val size = String(Character.toChars(codePoint)).toByteArray(Charsets.UTF_8).size
            // Stops at the first character that would pass the limit: if 2 bytes of budget are
            // left and the next character is a 4-byte emoji, the emoji starts the rest.
            if (bytes + size > SEARCH_RECORD_LIMIT_BYTES) {
                break
            }
            bytes += size
            end += Character.charCount(codePoint)
        }
        // Null or empty text gives ["", null]; text within the limit gives [text, null].
        return arrayOf(content.substring(0, end), if (end < content.length) content.substring(end) else null)
    }

    /**
     * "50 MB" or "1 GB": the size in the largest unit it reaches, with up to two decimals.
     */
    fun getSizeInString(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = 0
        // Divides by 1024 per step and stops at TB, so 1536 gives "1.5 KB" and 1000 gives "1000
        // B". Sizes past 1024 TB stay in TB, and negative sizes stay in bytes.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // DecimalFormat uses the default locale, so the decimal mark can be a comma, as in "1,5
        // KB".
        return DecimalFormat("#.##").format(value) + " " + units[unit]
    }

    fun setCursorDrawableColor(editText: EditText, color: Int) {
        // getTextCursorDrawable exists from Android Q (API 29); on older versions the cursor keeps
        // its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // mutate() keeps the tint off other views that share the same cursor drawable state; a
            // null drawable is skipped.
            editText.textCursorDrawable?.mutate()?.setTint(color)
        }
    }

    /**
     * False when the user has turned animations off in the developer or accessibility settings.
     */
    fun animationsEnabled(context: Context): Boolean {
        // A missing setting reads as 1 and counts as enabled; only an exact 0 scale turns
        // animations off.
        return Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
    }

    /**
     * Keeps the first two characters of the name part and the domain, so "johnsmith@zoho.com"
     * shows as "jo*******@zoho.com".
     */
    fun maskEmail(email: String?): String {
        if (email.isNullOrEmpty()) {
            return ""
        }
        val at = email.indexOf('@')
        // With no "@", or one at the start, there is no name part to mask, so the address comes
        // back unchanged.
        if (at <= 0) {
            return email
        }
        val visible = minOf(2, at)
        return email.substring(0, visible) + "*".repeat(at - visible) + email.substring(at)
    }

    fun validateEmail(email: String?): Boolean {
        // Null, empty, or anything the platform email pattern does not match in full gives false.
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Removes the numeric character references of characters XML does not allow, then the null
     * characters.
     */
    fun getCleanedXml(xmlString: String): String {
        val invalidEntities = HashSet<String>()
        val matcher = XML_ENTITY_PATTERN.matcher(xmlString)
        // Group 1 holds hex digits and group 2 decimal ones, so "&#x1;" and "&#8;" are both
        // caught, while "&#x41;" is a valid "A" and is kept.
        while (matcher.find()) {
            val asHex = matcher.group(1)
            if (asHex != null) {
                // Digits too large for an int make parseInt throw NumberFormatException, which
                // this method does not catch.
                if (isInvalidXmlChar(Integer.parseInt(asHex, 16))) {
                    invalidEntities.add("&#x$asHex;")
                }
            } else {
                val asDecimal = matcher.group(2)
                if (asDecimal != null && isInvalidXmlChar(Integer.parseInt(asDecimal))) {
                    invalidEntities.add("&#$asDecimal;")
                }
            }
        }
        var cleaned = xmlString
        for (invalidEntity in invalidEntities) {
            // The set holds each distinct bad reference once, and replace removes every occurrence
            // of it.
            cleaned = cleaned.replace(invalidEntity, "")
        }
        // Raw null characters go last; other raw control characters are not touched here, and
        // stripNonValidXMLCharacters drops those.
        return cleaned.replace("\u0000", "")
    }

    /**
     * The "x" must be lowercase, so "&#X1;" is not matched.
     */
    private val XML_ENTITY_PATTERN = java.util.regex.Pattern.compile("\\&\\#(?:x([0-9a-fA-F]+)|([0-9]+))\\;")

    private fun isInvalidXmlChar(code: Int): Boolean {
        // The allowed set is the XML 1.0 Char production: tab, newline, carriage return and three
        // ranges. So 0x8, 0xFFFE and lone surrogates are invalid.
        return !(code == 0x9 || code == 0xA || code == 0xD
                || code in 0x20..0xD7FF || code in 0xE000..0xFFFD || code in 0x10000..0x10FFFF)
    }

    /**
     * Drops the characters XML 1.0 does not allow.
     */
    fun stripNonValidXMLCharacters(text: String?): String {
        // Null and empty both give "".
        if (text.isNullOrEmpty()) {
            return ""
        }
        val out = StringBuilder(text.length)
        var i = 0
        while (i < text.length) {
            val codePoint = text.codePointAt(i)
            // Same XML 1.0 ranges as isInvalidXmlChar; a lone surrogate is read as its own code
            // point in 0xD800..0xDFFF and dropped.
            if (codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD
                || codePoint in 0x20..0xD7FF || codePoint in 0xE000..0xFFFD || codePoint in 0x10000..0x10FFFF) {
                out.appendCodePoint(codePoint)
            }
            // Advances by 2 after a surrogate pair, so supplementary characters are copied whole.
            i += Character.charCount(codePoint)
        }
        return out.toString()
    }

    fun isWeChatInstalled(context: Context): Boolean {
        return try {
            // Any installed version counts; only a NameNotFoundException from the lookup means not
            // installed.
            context.packageManager.getPackageInfo(WECHAT_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isInstalledOnSdCard(context: Context): Boolean {
        // Set when the app is installed on external storage.
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0
    }

    /**
     * Compares the dotted version numbers part by part, so "4.10" is newer than "4.9".
     */
    fun isAppUpdateAvailable(latestVersion: String?): Boolean {
        if (latestVersion.isNullOrEmpty()) {
            return false
        }
        return try {
            val context = NoteBookBaseApplication.getContext()
            // A missing versionName gives false.
            val currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: return false
            // Parts that are not whole numbers, such as "10-beta", count as 0.
            val latest = latestVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
            val current = currentVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
            // Missing parts count as 0, so "4.9" equals "4.9.0". For "5.0" against "4.12.3", the
            // first parts differ and 5 > 4 gives true.
            for (i in 0 until maxOf(latest.size, current.size)) {
                val l = latest.getOrElse(i) { 0 }
                val c = current.getOrElse(i) { 0 }
                if (l != c) {
                    return l > c
                }
            }
            // Equal versions mean no update.
            false
        } catch (e: Exception) {
            // Any failure, such as missing package info, is logged and reads as no update.
            Log.logException(e)
            false
        }
    }

    /**
     * Hands out the same read-only list each time.
     */
    fun getAllowedSymbols(): List<Char> = ALLOWED_SYMBOLS

    fun isAllowedCharacters(texts: List<String?>): Boolean {
        // Every text must be non-null and contain only ASCII letters and digits; an empty string
        // passes, and an empty list gives true.
        return texts.all { it != null && ALLOWED_CHARACTERS.matches(it) }
    }

    /**
     * The id of the string resource with that name, 0 when there is none.
     */
    fun getStringResourceId(name: String): Int {
        val context = NoteBookBaseApplication.getContext()
        // Looks the name up among the app's string resources at run time, so a name like "ok"
        // finds R.string.ok if that resource exists.
        return context.resources.getIdentifier(name, "string", context.packageName)
    }

    /**
     * An outlined rounded box drawn with a dashed line of the given colour.
     */
    fun createDashedLined(color: Int): Drawable {
        val density = NoteBookBaseApplication.getContext().resources.displayMetrics.density
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // Sizes are in dp scaled by density: 8 dp corners, a line at least 1 px wide, and 6 dp
        // dashes with 4 dp gaps.
        drawable.cornerRadius = 8 * density
        drawable.setStroke((1 * density).toInt().coerceAtLeast(1), color, 6 * density, 4 * density)
        return drawable
    }

    fun writeStringToFile(content: String?, file: File) {
        try {
            // Parent folders are made first so a new path can be written. writeText then replaces
            // any old content as UTF-8, and null content writes an empty file.
            file.parentFile?.mkdirs()
            file.writeText(content.orEmpty())
        } catch (e: Exception) {
            // Failures are logged and not rethrown.
            Log.logException(e)
        }
    }

    /**
     * Unwraps the note links with these ids (elements "zLink_<id>"), keeping their text.
     */
    fun removeNoteLinks(content: String?, noteLinkIds: ArrayList<Long>): String? {
        if (content.isNullOrEmpty() || noteLinkIds.isEmpty()) {
            return content
        }
        // Parsed as a body fragment, so only the body's inner html comes back, and any head of a
        // full document is dropped.
        val document = Jsoup.parseBodyFragment(content)
        // Turning pretty printing off keeps the html's whitespace and line layout as they were.
        document.outputSettings().prettyPrint(false)
        for (linkId in noteLinkIds) {
            // unwrap replaces the element with its children, so <a id="zLink_7">Trip</a> becomes
            // Trip. Missing ids are skipped, and only the first element with a given id is
            // touched.
            document.getElementById("zLink_$linkId")?.unwrap()
        }
        return document.body().html()
    }

    /**
     * Saves the contact's name, first number, first email and first organisation in the phone's
     * contacts. False when nothing could be saved.
     */
    fun addToPhoneContacts(zContact: ZContact?, activity: Activity): Boolean {
        if (zContact == null) {
            return false
        }
        val operations = ArrayList<ContentProviderOperation>()
        // Index 0 of the batch is the raw contact that every data row points back to; the null
        // account fields give it no account.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
            .build())
        // Only the first and last name are joined, so "Ann" with no last name gives "Ann";
        // middlename and fullname are not used.
        val displayName = listOfNotNull(zContact.firstname, zContact.lastname).joinToString(" ").trim()
        if (displayName.isNotEmpty()) {
            operations.add(dataInsert(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName)
                .build())
        }
        // Only the first number, email and organisation are saved; the phone number and email are
        // typed as work.
        zContact.numbersList?.firstOrNull()?.number?.let {
            operations.add(dataInsert(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, it)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .build())
        }
        zContact.emailsList?.firstOrNull()?.email?.let {
            operations.add(dataInsert(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, it)
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .build())
        }
        zContact.organizations?.firstOrNull()?.organization?.let {
            operations.add(dataInsert(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, it)
                .build())
        }
        // Only the raw contact is queued, meaning there is no name or detail to save, so nothing
        // is written.
        if (operations.size == 1) {
            return false
        }
        return try {
            // Any failure, such as a missing contacts permission, is logged and gives false.
            activity.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            true
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    /**
     * Each data row takes the id of batch item 0 as its raw contact, so the raw contact insert has
     * to stay first in the list.
     */
    private fun dataInsert(mimeType: String): ContentProviderOperation.Builder {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, mimeType)
    }
}

package com.zoho.notebook.editor

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.webkit.WebView
import android.widget.TextView
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object LinkifyUtils{

    /**
     * Bit flags combined with `or` to form a mask, so ALL is 0x0F.
     */
    @JvmField
    val WEB_URLS = 0x01
    val EMAIL_ADDRESSES = 0x02
    val PHONE_NUMBERS = 0x04
    val MAP_ADDRESSES = 0x08

    /**
     * Convenience mask to include web URLs, email addresses, phone numbers and map addresses.
     */
    val ALL = WEB_URLS or EMAIL_ADDRESSES or PHONE_NUMBERS or MAP_ADDRESSES

    private val PHONE_NUMBER_MINIMUM_DIGITS = 7

    /**
     * Filters out phone numbers that do not have enough digits to be considered a phone number.
     */
    val PHONE_NUMBER_MATCH_FILTER = object: MatchFilter {
        // Needs at least seven digits in [start, end) and returns as soon as the seventh is seen.
        // "555-1234" passes and "12-34" fails.
        override fun acceptMatch(s: CharSequence, start: Int, end: Int): Boolean {
            var digitCount = 0

            var i = start
            while (i < end) {
                s?.let {
                    if (Character.isDigit(s[i])) {
                        digitCount++
                        if (digitCount >= PHONE_NUMBER_MINIMUM_DIGITS) {
                            return true
                        }
                    }
                }
                i++
            }
            return false
        }
    }

    /**
     * Transforms matched phone number text into something suitable to be used in a tel: intent,
     * keeping only digits and plus signs.
     */
    val PHONE_NUMBER_TRANSFORMFILTER = object: TransformFilter {
        // "+1 (555) 123-4567" becomes "+15551234567". makeUrl adds "tel:" afterwards.
        override fun transformUrl(match: Matcher?, url: String?): String {
            return Patterns.digitsAndPlusOnly(match)
        }
    }

    /**
     * Patterns for phone numbers.
     */
    val PHONE_NUMBER_PATTERN = Pattern.compile(
            "(\\+[0-9]+[\\-]*)?(\\([0-9]+\\)[\\-]*)?([0-9][0-9\\-]+[0-9])")

    /**
     * The scheme must be lowercase letters. The match runs up to the next space or newline, so
     * trailing punctuation becomes part of the link.
     */
    val WEB_URL_PATTERN = Pattern.compile(
            "[a-z]+" + "://"
                    + "[^ \\n]*")


    val URL_MATCH_FILTER = object: MatchFilter {
        override fun acceptMatch(s: CharSequence, start: Int, end: Int): Boolean {
            // Rejects a match that directly follows '@'. A match at index 0 has no character
            // before it and is accepted.
            return !((start != 0) && (s?.get(start-1) == '@'))
        }
    }

    /**
     * Turns every scheme-prefixed URL in the text of the given view into a link.
     */
    @JvmStatic
    fun addCustomLinks(editText: TextView) {
        // The empty scheme becomes an empty prefix, which always matches in makeUrl, so the
        // matched text is used as the URL unchanged.
        val pattern = Pattern.compile("[a-z]+://[^ \\n]*")
        addLinks(editText, pattern, "")
    }

    /**
     * Scans the text of the given view and turns all occurrences of the link types
     * indicated in the mask into clickable links.
     */
    @JvmStatic
    fun addLinks(text: TextView, mask: Int): Boolean {
        if (mask == 0) {
            return false
        }

        val content = text.text
        // Spannable text gets its spans in place. Any other text is copied, and the copy is set
        // back only when a link was found.
        if (content is Spannable) {
            if (addLinks(content, mask)) {
                addLinkMovementMethod(text)
                return true
            }
            return false
        }

        val spannable = SpannableString.valueOf(content)
        if (addLinks(spannable, mask)) {
            addLinkMovementMethod(text)
            text.text = spannable
            return true
        }
        return false
    }

    /**
     * Adds links matching the given pattern to the text. Delegates to the overload with
     * additional match filter and transform filter arguments.
     *
     * @param text The view whose text is searched
     * @param pattern Pattern to match for
     * @param scheme Url scheme ex. http, https, etc.
     */
    fun addLinks(text: TextView, pattern: Pattern, scheme: String?) {
        addLinks(text, pattern, scheme, null, null)
    }

    /**
     * Applies a regex to the text containing a URL to turn it into a clickable link.
     *
     * @param text The view whose text is searched
     * @param p Pattern to match for
     * @param scheme Url scheme ex. http, https, etc.
     * @param matchFilter Filter to pattern.
     * @param transformFilter Define custom transformation for url
     */
    fun addLinks(text: TextView, p: Pattern, scheme: String?,
                         matchFilter: MatchFilter?, transformFilter: TransformFilter?) {
        val spannable = SpannableString.valueOf(text.text)
        val addedLinks = addLinks(spannable, p, scheme, matchFilter, transformFilter)
        if (addedLinks) {
            text.text = spannable
            addLinkMovementMethod(text)
        }
    }

    private fun addLinkMovementMethod(t: TextView) {
        val m = t.movementMethod
        // An existing LinkMovementMethod is kept. Nothing changes when linksClickable is false.
        if ((m == null || m !is LinkMovementMethod) && t.linksClickable) {
            t.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Applies a regex to the given [Spannable] turning the matched text into a span.

     * @param text The body of text to search as a Spannable
     * @param pattern Pattern to match for
     * @param scheme Url scheme ex. http, https, etc.
     */
    fun addLinks(text: Spannable, pattern: Pattern, scheme: String?): Boolean {
        return addLinks(text, pattern, scheme, null, null)
    }

    /**
     * Applies a regex to the given Spannable turning the matched text into a
     * clickable link.
     *
     * @param s The text to add links to.
     * @param p Pattern to match.
     * @param scheme Url scheme ex. http, https, etc.
     * @param matchFilter Filter to pattern.
     * @param transformFilter Define custom transformation for url
     */
    fun addLinks(s: Spannable, p: Pattern, scheme: String?,
                         matchFilter: MatchFilter?, transformFilter: TransformFilter?): Boolean {
        var schemeLocal = scheme
        val matcher = p.matcher(s)
        var hasMatches = false

        if (schemeLocal == null) {
            schemeLocal = ""
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        schemeLocal = schemeLocal!!.lowercase(Locale.ROOT)

        // Each accepted match gets a span at once. Unlike the mask overload, overlaps are not
        // pruned here.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            if (matchFilter == null || matchFilter.acceptMatch(s, start, end)) {
                applyLink(makeUrl(matcher.group(0), arrayOf(schemeLocal), matcher, transformFilter), start, end, s)
                hasMatches = true
            }
        }

        return hasMatches
    }

    private fun applyLink(url: String?, start: Int, end: Int, text: Spannable) {
        text.setSpan(URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun gatherLinks(links: ArrayList<LinkSpec>,
                            s: Spannable, pattern: Pattern,
                            schemes: Array<String>, matchFilter: MatchFilter?,
                            transformFilter: TransformFilter?) {
        val m = pattern.matcher(s)

        while (m.find()) {
            val start = m.start()
            val end = m.end()

            if (matchFilter == null || matchFilter.acceptMatch(s, start, end)) {
                val spec = LinkSpec()
                val url = m.group(0)

                spec.url = makeUrl(url, schemes, m, transformFilter)
                spec.start = start
                spec.end = end

                links.add(spec)
            }
        }
    }

    private fun gatherMapLinks(links: ArrayList<LinkSpec>, s: Spannable) {
        var string = s.toString()
        var base = 0

        while (true) {
            // findAddress returns null once no further address is found, which ends the loop.
            val address = WebView.findAddress(string) ?: return

            val start = string.indexOf(address, 0)

            if (start < 0) {
                return
            }
            val spec = LinkSpec()
            val length = address.length
            val end = start + length

            // `base` maps positions in the shrinking remainder back to the full text. For example,
            // a 4-character address at 4 gives [4,8) and base 8. A next address at 1 in the
            // remainder then starts at 9.
            spec.start = base + start
            base += end
            spec.end = base

            // continue searching after the address just found
            string = string.substring(end)

            // construct a map search uri
            try {
                val encodedAddress = URLEncoder.encode(address, "UTF-8")
                spec.url = "geo:0,0?q=$encodedAddress"
                links.add(spec)
            } catch (ex: UnsupportedEncodingException) {
                // The remainder has already moved past this address, so a failed encode drops only
                // this one.
                continue
            }
        }
    }

    private fun makeUrl(urlP: String, prefixes: Array<String>, m: Matcher,
                        filter: TransformFilter?): String {
        var url = urlP
        var hasPrefix = false

        // The transform runs first, so the prefix check sees the transformed text.
        if (filter != null) {
            url = filter.transformUrl(m, url)
        }

        for (i in prefixes.indices) {
            if (url.regionMatches(0, prefixes[i], 0,
                    prefixes[i].length, true)) {
                hasPrefix = true

                // Fix capitalization if necessary
                if (!url.regionMatches(0, prefixes[i], 0,
                        prefixes[i].length, false)) {
                    url = prefixes[i] + url.substring(prefixes[i].length)
                }

                break
            }
        }

        if (!hasPrefix) {
            url = prefixes[0] + url
        }

        return url
    }

    private fun pruneOverlaps(links: ArrayList<LinkSpec>) {
        // After sorting, each link comes before links that start later and before shorter links
        // with the same start. That is why only neighbours need comparing.
        Collections.sort(links) { a, b -> compare(a, b) }

        var len = links.size
        var i = 0

        while (i < len - 1) {
            val a = links[i]
            val b = links[i + 1]
            var remove = -1

            // When neighbours overlap, a contained link is removed; otherwise the shorter one is
            // removed. Equal-length partial overlaps are both kept. For [0,10) and [5,20), the
            // first is removed.
            if ((a.start <= b.start) && (a.end > b.start)) {
                if (b.end <= a.end) {
                    remove = i + 1
                } else if (a.end - a.start > b.end - b.start) {
                    remove = i + 1
                } else if (a.end - a.start < b.end - b.start) {
                    remove = i
                }

                if (remove != -1) {
                    links.removeAt(remove)
                    // The i-- cancels the i++ below, so the surviving link is compared with its
                    // new neighbour.
                    len--
                    i--
                }
            }

            i++
        }
    }

    /**
     * Priority is to: 1. Have the link start first 2. Match longest 3. If
     * identical, the first one added
     */
    private fun compare(a: LinkSpec, b: LinkSpec): Int {
        // Collections.sort is stable, so identical ranges keep insertion order and pruning drops
        // the later one.
        if (a.start < b.start) {
            return -1
        }

        if (a.start > b.start) {
            return 1
        }

        if (a.end < b.end) {
            return 1
        }

        return if (a.end > b.end) {
            -1
        } else 0

    }

    /**
     * Scans the text of the provided Spannable and turns all occurrences
     * of the link types indicated in the mask into clickable links.
     */
    fun addLinks(text: Spannable, mask: Int): Boolean {
        if (mask == 0) {
            return false
        }

        val urls = arrayOf("http://", "https://", "rtsp://")
        val links = ArrayList<LinkSpec>()

        if (mask and WEB_URLS != 0) {
            // Every kind goes into one list before pruning, so overlaps between kinds are settled
            // by position and length.
            gatherLinks(links, text, WEB_URL_PATTERN, urls,
                    URL_MATCH_FILTER, null)
        }
        if (mask and EMAIL_ADDRESSES != 0) {
            gatherLinks(links, text, Patterns.EMAIL_ADDRESS,
                    arrayOf("mailto:"),
                    null, null)
        }

        if (mask and PHONE_NUMBERS != 0) {
            gatherLinks(links, text, Patterns.PHONE, arrayOf("tel:"),
                    PHONE_NUMBER_MATCH_FILTER, PHONE_NUMBER_TRANSFORMFILTER)
        }

        // Map links are added only when PaidFrameworkUtils allows the default maps provider.
        if((mask and MAP_ADDRESSES != 0) && PaidFrameworkUtils.getInstance().isDefaultMapsProviderAllowed()) {
            gatherMapLinks(links, text)
        }

        pruneOverlaps(links)

        if (links.size == 0) {
            return false
        }

        // Spans are added on top of those already present; none are removed.
        for (link in links) {
            applyLink(link.url, link.start, link.end, text)
        }

        return true
    }

    /**
     * Filter to pattern to decide whether or not to accept or reject linkified Strings
     */
    interface MatchFilter {
        /**
         * Examines the character span matched by the pattern and determines
         * if the match should be turned into an actionable link.
         *
         * @param s The body of text against
         * @param start Actual start index of match
         * @param end Actual end index
         *
         * @return Whether to keep the linked text result or toss it.
         */
        fun acceptMatch(s: CharSequence, start: Int, end: Int): Boolean
    }

    /**
     * Filter to transform pattern return
     */
    interface TransformFilter {
        /**
         * Examines the matched text and either throws it out, or leaves it unchanged or modify it.
         *
         * @param match The regex matcher state that found this URL text
         * @param url The original matched text
         *
         * @return The transformed form of the URL
         */
        fun transformUrl(match: Matcher?, url: String?): String
    }
}

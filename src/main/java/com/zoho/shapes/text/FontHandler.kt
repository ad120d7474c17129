/*
 * Loads font catalogues from bundled raw JSON resources and turns a family plus weight and italic
 * flag into a style file name, falling back to the regular or first listed style when the exact
 * one is missing. initialize must run first: it stores the HTTP client and then, on an IO
 * coroutine, parses both catalogues into shared companion state, builds the per-family variant map
 * and the sorted picker list, and may prefetch typefaces. Name lookups check the anzsfonts
 * catalogue first and then the fonts catalogue; until parsing finishes they see null catalogues
 * and return fallback values. Typeface loading goes through FontRequest, and successes are relayed
 * to callers on the main dispatcher.
 */
package com.zoho.shapes.text

import Show.Fields
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.notebook.R
import com.zoho.shapes.NetworkUtils
import com.zoho.shapes.util.Constants
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * All state and behaviour live in the companion object, so every caller shares one set of
 * catalogues, lists and client.
 */
class FontHandler {
    companion object{
        /**
         * Parent of every coroutine launched on fontScope, so all of them run under this one job.
         */
        private val job = Job()
        /**
         * Defaults to the main thread; resource reading and requests switch to Dispatchers.IO
         * explicitly, while launches without a dispatcher, such as the success relay in
         * getTypeFace, run on main.
         */
        var fontScope = CoroutineScope(Dispatchers.Main + job)
        /**
         * Parsed from R.raw.anzsfonts by initialize and null until then; maps a family name to an
         * object whose styles map keys such as 400 or 700i to arrays whose first element is used
         * as the file name.
         */
        private var fontJsonObject: JsonObject?=null
        /**
         * Same shape, parsed from R.raw.fonts; consulted when a family is absent from
         * fontJsonObject.
         */
        private var wholeFontJsonObject: JsonObject?=null
        var showFontsList : ArrayList<String> = ArrayList()
        var showfontVariants = hashMapOf<String, ArrayList<String>>()
        /**
         * Set by initialize before either catalogue is parsed, so any code that finds a non-null
         * catalogue also finds the client set.
         */
        lateinit var client: OkHttpClient
        @JvmStatic
        fun convertStreamToString(`in`: InputStream): String {
            val reader = BufferedReader(InputStreamReader(`in`))
            val sb = StringBuilder()

            try {
                while(true) {
                    // readLine returns null at end of stream, which ends the loop.
                    val line: String = reader.readLine() ?: break

                    sb.append(line).append('\n')
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    `in`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            return sb.toString()
        }
          fun constructShowFontsList(context: Context){
              val fontDetailsStream = context.applicationContext.resources.openRawResource(R.raw.fontdetails)
              val fonts = convertStreamToString(fontDetailsStream)
              val fontsJSON = JsonParser.parseString(fonts).asJsonObject
              val fontsObject = fontsJSON.get("fonts").asJsonArray
              // The fontdetails fonts array must have at least four entries: entry 0 supplies
              // webFonts and entry 3 supplies oldWebFonts, while entries 1 and 2 are not read.
              val webFonts = fontsObject.get(0).asJsonObject.get("webFonts").asJsonArray
              val deadList = fontsObject.get(3).asJsonObject.get("oldWebFonts").asJsonArray
              // Appends to the shared list without clearing it first; the dedup below means a
              // repeated call still leaves one copy of each name.
              for (index in 0 until webFonts.size()) showFontsList.add(webFonts.get(index).asString)
              for (index in 0 until deadList.size()) showFontsList.add(deadList.get(index).asString)
              // Drop duplicates in place, keeping the first occurrence, then sort
              val uniqueFonts = LinkedHashSet(showFontsList)
              showFontsList.clear()
              showFontsList.addAll(uniqueFonts)
              // Natural String order is case-sensitive, so names starting with an uppercase letter
              // come before lowercase ones.
              showFontsList.sort()
          }
        /**
         * Returns the quote-prefixed JSON text of the first array entry for the style key,
         * searching fontJsonObject and, only when the family is absent there, wholeFontJsonObject.
         * A missing key other than 400 is retried as 400, and a missing 400 takes the first listed
         * style; e.g. 700i on a family with only 300 and 400 yields the 400 entry. If
         * fontJsonObject is still null, or neither catalogue has the family, fontName itself comes
         * back.
         */
        private fun fetchFileName(fontName: String,key: String): String{
            fontJsonObject?.let{
                val font = it.getAsJsonObject(fontName)
                if(font != null){
                    val value = font.getAsJsonObject("styles")
                    for(index in value.entrySet()){
                        if(index.key == key){
                            // toString gives the element's JSON form, which keeps a string's
                            // surrounding quotes, and one more quote is put in front; every method
                            // here builds style names this way.
                            return index.value.asJsonArray.get(0).toString().let {jsonName ->
                                "\"$jsonName"
                            }
                        }
                    }
                    // For the regular weight fall back to the first available style
                    if(key == "400"){
                        for(index in value.entrySet()){
                            return index.value.asJsonArray.get(0).toString().let {jsonName ->
                                "\"$jsonName"
                            }
                        }
                    }
                    // Any other missing weight restarts the lookup as 400, which then hits the
                    // exact match or the first-style branch.
                    return fetchFileName(fontName,"400")
                }
                else{
                    // Reached only when fontJsonObject is loaded but lacks the family.
                    wholeFontJsonObject?.let{whole ->
                        val wholeFont = whole.getAsJsonObject(fontName)
                        if(wholeFont != null){
                            val wholeValue = wholeFont.getAsJsonObject("styles")
                            for(index in wholeValue.entrySet()){
                                if(index.key == key){
                                    return index.value.asJsonArray.get(0).toString().let {jsonName ->
                                        "\"$jsonName"
                                    }
                                }
                            }
                            if(key == "400"){
                                for(index in wholeValue.entrySet()){
                                    return index.value.asJsonArray.get(0).toString().let {jsonName ->
                                        "\"$jsonName"
                                    }
                                }
                            }
                            // The retry starts again from fontJsonObject, misses the family there
                            // again and comes back to this branch with key 400.
                            return fetchFileName(fontName,"400")
                        }
                    }
                }
            }
            return fontName
        }
        
        /**
         * Called from initialize after parsing, since fontJsonObject!! throws if that catalogue is
         * not loaded. Creates one FontRequest per style of every family in fontJsonObject only;
         * the requests are not kept and their success is ignored.
         */
        internal fun populateTypefaces(context: Context){
            fontJsonObject!!.let{fonts ->
                for (fontName in fonts.keySet())
                    fonts.getAsJsonObject(fontName).getAsJsonObject("styles").let { fontStyles ->
                        for (styleName in fontStyles.keySet())
                            fontStyles[styleName]?.asJsonArray?.get(0)?.toString()?.let { jsonName ->
                                FontRequest(
                                    context,
                                    "\"$jsonName",
                                    client,
                                    newTypeFaceAdded = object : NewTypeFaceAdded {
                                        override fun onSuccess() {
                                        }
                                    }
                                )
                            }

                    }
            }
        }
        /**
         * Maps each family in fontJsonObject to the weight labels its style keys cover. Only the
         * exact keys 100 to 900 match, so italic keys such as 400i add nothing. Key 100 also adds
         * EXTRA_LIGHT and LIGHT, key 200 also adds LIGHT, and the contains checks keep each label
         * once: styles 100, 200 and 700i give THIN, EXTRA_LIGHT, LIGHT. Returns an empty map when
         * the catalogue is null or empty.
         */
        fun getFontVariants(): HashMap<String, ArrayList<String>> {
            val fontVariants = hashMapOf<String, ArrayList<String>>()
            fontJsonObject?.let{fonts ->
                if(fonts.entrySet().isEmpty()){
                    return fontVariants
                }
                for(index in fonts.entrySet()){
                    val styleSet = index.value.asJsonObject.getAsJsonObject("styles").keySet()
                    val fontVariant = ArrayList<String>()
                    for(ind in styleSet){
                        when (ind) {
                            "100" -> {
                                if(!fontVariant.contains(Constants.THIN)){
                                    fontVariant.add(Constants.THIN)
                                }
                                if(!fontVariant.contains(Constants.EXTRA_LIGHT)){
                                    fontVariant.add(Constants.EXTRA_LIGHT)
                                }
                                if(!fontVariant.contains(Constants.LIGHT)){
                                    fontVariant.add(Constants.LIGHT)
                                }
                            }
                            "200" -> {
                                if(!fontVariant.contains(Constants.EXTRA_LIGHT)){
                                    fontVariant.add(Constants.EXTRA_LIGHT)
                                }
                                if(!fontVariant.contains(Constants.LIGHT)){
                                    fontVariant.add(Constants.LIGHT)
                                }
                            }
                            "300" -> {
                                if(!fontVariant.contains(Constants.LIGHT)){
                                    fontVariant.add(Constants.LIGHT)
                                }
                            }
                            "400" -> {
                                if(!fontVariant.contains(Constants.NORMAL)){
                                    fontVariant.add(Constants.NORMAL)
                                }
                            }
                            "500" -> {
                                if(!fontVariant.contains(Constants.MEDIUM)){
                                    fontVariant.add(Constants.MEDIUM)
                                }
                            }
                            "600" -> {
                                if(!fontVariant.contains(Constants.SEMI_BOLD)){
                                    fontVariant.add(Constants.SEMI_BOLD)
                                }
                            }
                            "700" -> {
                                if(!fontVariant.contains(Constants.BOLD)){
                                    fontVariant.add(Constants.BOLD)
                                }
                            }
                            "800" -> {
                                if(!fontVariant.contains(Constants.HEAVY)){
                                    fontVariant.add(Constants.HEAVY)
                                }
                            }
                            "900" -> {
                                if(!fontVariant.contains(Constants.BLACK)){
                                    fontVariant.add(Constants.BLACK)
                                }
                            }
                        }
                    }
                    // A family with no plain-weight styles still gets an entry, holding an empty
                    // list.
                    fontVariants[index.key] = fontVariant
                }
            }
            return fontVariants
        }
        /**
         * Builds a style key from the weight's number: up to 3 it becomes (n + 1) * 100, above
         * that n * 100, so 0 gives 100, both 3 and 4 give 400, and 7 gives 700; a null weight
         * means 400. Italic appends i, e.g. 700i, and fetchFileName then resolves it with its
         * fallbacks.
         */
        fun getFontNameWithDefaultStyle(fontName: String, weight: Fields.PortionField.FontWeight?, isItalic: Boolean): String{
            val weightString = weight?.let{
                val weightValue = it.number
                (if(weightValue <= 3) ((weightValue + 1) * 100).toString() else (weightValue * 100).toString())
            } ?: "400"
            return fetchFileName(fontName,if (isItalic) weightString + "i" else weightString)
        }

        /**
         * Looks only in wholeFontJsonObject and does nothing if it is not loaded or lacks the
         * family. On an IO coroutine it issues a FontRequest for each style while the device is
         * connected, and the caller's listener runs on the main dispatcher each time one of those
         * requests reports success.
         */
        fun getTypeFace(context: Context,fontName: String,newTypeFaceAdded: NewTypeFaceAdded){
            wholeFontJsonObject?.let {whole ->
                val fontObject = whole.getAsJsonObject(fontName)
                fontObject?.let {
                    fontScope.launch(Dispatchers.IO){
                        for (styleName in it.getAsJsonObject("styles").entrySet())
                            styleName.let{
                                val jsName = styleName.key
                                val anotherOne = it.value.asJsonArray


                                if (jsName.length != 3) {
                                    if (jsName.length == 4) {
                                        val weight = jsName.substring(0, 3)
                                    }
                                }
                                anotherOne[0].toString().let{ fontJsonName ->
                                    if(NetworkUtils.isConnected()){
                                    FontRequest(
                                        context,
                                        "\"$fontJsonName",
                                        client,
                                        newTypeFaceAdded = object : NewTypeFaceAdded {
                                            override fun onSuccess() {
                                                // Relaunching on fontScope moves the caller's
                                                // callback onto the main dispatcher.
                                                fontScope.launch {
                                                    newTypeFaceAdded.onSuccess()
                                                }
                                            }
                                        }
                                    )
                                    }
                                }
                            }
                    }
                }
            }
        }
          /**
           * Stores the client synchronously and does everything else on an IO coroutine, so it
           * returns before the catalogues exist. The JsonObject casts throw if a resource's top
           * level is not an object.
           */
          fun initialize(context: Context,okHttpClient: OkHttpClient){
              client = okHttpClient
              fontScope.launch(Dispatchers.IO) {
                  val inputStreamAnzs: InputStream = context.applicationContext.resources.openRawResource(R.raw.anzsfonts)
                  val inputStreamFonts: InputStream = context.applicationContext.resources.openRawResource(R.raw.fonts)
                  val anzsFontJsonString: String = convertStreamToString(inputStreamAnzs)
                  val wholeFontJsonString: String = convertStreamToString(inputStreamFonts)
                  fontJsonObject = JsonParser.parseString(anzsFontJsonString) as JsonObject
                  wholeFontJsonObject = JsonParser.parseString(wholeFontJsonString) as JsonObject
                  // Must follow both parses, because getFontVariants reads fontJsonObject.
                  showfontVariants = getFontVariants()
                  constructShowFontsList(context)
                  val path = Environment.getDataDirectory()
                  val stat = StatFs(path.path)
                  val blockSize = stat.blockSizeLong
                  // Prefetch typefaces only when more than 50 MB of internal storage is free
                  if ((stat.availableBlocksLong * blockSize)/1048576 > 50) {
                      populateTypefaces(context)
                  }
              }
          }


        /**
         * Resolves a family to its first listed style's quote-prefixed name, trying fontJsonObject
         * and then wholeFontJsonObject. Unlike fetchFileName, it returns null rather than the
         * family name when neither has the family or the catalogues are not loaded yet.
         */
        fun getFontNameWithDefaultStyle(fontName: String?): String? {
            var name: String? = null
            fontJsonObject?.let {fonts ->
                fonts.getAsJsonObject(fontName)?.let {
                    val fontStyles = it.getAsJsonObject("styles")
                    for (styleName in fontStyles.entrySet()){
                        val anotherOne = styleName.value.asJsonArray
                        name = anotherOne[0].toString().let{ fontJsonName ->
                            "\"$fontJsonName"
                        }
                        // Only the first entry in iteration order is wanted.
                        break
                    }
                }
            }
            // Falls back to the full catalogue only when the first one gave nothing.
            if (name == null) {
                wholeFontJsonObject?.let {fonts ->
                    fonts.getAsJsonObject(fontName)?.let {
                        val fontStyles = it.getAsJsonObject("styles")
                        for (styleName in fontStyles.entrySet()){
                            val anotherOne = styleName.value.asJsonArray
                            name = anotherOne[0].toString().let{ fontJsonName ->
                                "\"$fontJsonName"
                            }
                            break
                        }
                    }
                }
            }
            return name
        }
    }
}

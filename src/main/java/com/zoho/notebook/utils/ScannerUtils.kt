/*
 * Keeps one shared ZohoScanEngine for the app and reads the contact card language codes from user
 * preferences. The engine is created lazily on first use from the application context and started
 * once, with listeners that only log. The warm-up functions reuse that instance to start the card
 * module and edge engines. If creation yields null, nothing is cached, so the next call tries
 * again and each warm-up simply returns.
 */
package com.zoho.notebook.utils

import android.text.TextUtils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.scanner.listeners.RecognizerInitListener
import com.zoho.scanner.zocr.ZohoScanEngine

object ScannerUtils {

    private var engine: ZohoScanEngine? = null

    /**
     * Returns the cached engine, or builds one from the camcard_bcr_offline string resource with a
     * null third argument and then starts it. A startEngine exception is logged, and the engine is
     * still cached and returned.
     */
    private fun ensureEngineInstance(): ZohoScanEngine? {
        if (engine == null) {
            engine = ZohoScanEngine
                .createInstance(
                    NoteBookApplication.getContext(),
                    NoteBookApplication.getContext().resources.getString(R.string.camcard_bcr_offline),
                    null
                )
                .also { scanEngine ->
                    scanEngine?.let {
                        try {
                            it.startEngine(NoteBookApplication.getContext(), object : RecognizerInitListener {
                                override fun onInitError(msg: String?, errorCode: Int) {
                                    Log.d("Scan Engine", "Scan Engine Init Failed")
                                }

                                override fun onInitSuccess(msg: String?) {
                                    Log.d("Scan Engine", "Scan Engine Init success $msg")
                                }
                            })
                        } catch (e: Exception) {
                            Log.logException(e)
                        }
                    }
                }
        }
        return engine
    }

    fun getEngineInstance() = ensureEngineInstance()

    /**
     * Parses the stored comma list into ints; for example, "3,7," becomes [3, 7]. A null or empty
     * preference gives null. An entry that isn't an integer, such as the blank in "3,,7", makes
     * Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    fun languageCodeForContactCard(): IntArray? {
        val languageCodes = NoteBookApplication.getInstance().userPreferences.languageCodeForContactCard
        if (!TextUtils.isEmpty(languageCodes)) {
            // Trailing empty entries are dropped
            val languageCodesArray = languageCodes!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (languageCodesArray.isNotEmpty()) {
                val languageCodeIntArray = IntArray(languageCodesArray.size)
                var i = 0
                val length = languageCodesArray.size
                while (i < length) {
                    languageCodeIntArray[i] = Integer.parseInt(languageCodesArray[i])
                    i++
                }
                return languageCodeIntArray
            }
        }
        return null
    }

    /**
     * Starts the card module on the shared engine by its receiver class name. Failures are only
     * logged, either through the listener or in the catch.
     */
    fun warmUpCardEngine() {
        val scanEngine = ensureEngineInstance() ?: return
        try {
            scanEngine.startModuleEngine(
                NoteBookApplication.getContext(),
                "com.zoho.scanner.card.receiver.ZCardScanReceiver",
                object : RecognizerInitListener {
                    override fun onInitError(msg: String?, errorCode: Int) {
                        Log.d("Scan Engine", "Card Init Failed: $msg")
                    }

                    override fun onInitSuccess(msg: String?) {
                        Log.d("Scan Engine", "Card Init Success: $msg")
                    }
                }
            )
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Follows the same pattern for the edge engine: with no engine nothing is called, and errors
     * are logged, not thrown.
     */
    fun warmUpEdgeEngine() {
        val scanEngine = ensureEngineInstance() ?: return
        try {
            scanEngine.startEdgeEngine(
                NoteBookApplication.getContext(),
                object : RecognizerInitListener {
                    override fun onInitError(msg: String?, errorCode: Int) {
                        Log.d("Scan Engine", "Edge Init Failed: $msg")
                    }

                    override fun onInitSuccess(msg: String?) {
                        Log.d("Scan Engine", "Edge Init Success: $msg")
                    }
                }
            )
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
}

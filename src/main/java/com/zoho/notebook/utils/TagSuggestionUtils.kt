/*
 * Keeps one shared TextRank keyword extractor and uses it to suggest tags from note text.
 * initTextRank must succeed before any keywords come back. It builds the extractor from two model
 * files in internal storage and two raw stopword resources. getKeyWordsFromContent runs extraction
 * on a background AsyncTask and hands the token list to the listener in onPostExecute. When the
 * extractor is missing, the content is empty or extraction throws, the listener still gets called,
 * with an empty list.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import com.keywordfinder.TextRank
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import java.io.InputStream

class TagSuggestionUtils {

    interface TagSuggestionListener{
        fun onFoundKeyWord(keywords:ArrayList<String>)
    }

    companion object {

        /**
         * Shared by all callers. It stays uninitialized until a call to initTextRank succeeds.
         */
        private lateinit var tr: TextRank

        fun getKeyWordsFromContent(content:String?, listener: TagSuggestionListener){
            object : AsyncTask<Void, Void, ArrayList<String>>(){
                override fun doInBackground(vararg p0: Void?): ArrayList<String> {
                    val keywords = ArrayList<String>()
                    // Without an extractor the result is an empty list, so the listener is still
                    // called.
                    if(!::tr.isInitialized) return keywords

                    try {
                        if(!TextUtils.isEmpty(content) && ::tr.isInitialized){
                            val words = tr.keywordExtraction(content)
                            // Only non-null tokens are collected. For example, results with tokens
                            // "note", null and "tag" give ["note", "tag"].
                            for (s in words) {
                                if(s != null && s.token != null) {
                                    keywords.add(s.token)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return keywords
                }

                /**
                 * Runs on the thread that executed the task, so the listener is called there
                 * rather than on the worker thread. doInBackground never returns null, so the !!
                 * holds.
                 */
                override fun onPostExecute(result: ArrayList<String>?) {
                    super.onPostExecute(result)
                    listener.onFoundKeyWord(result!!)
                }
            }.execute()
        }

        /**
         * Builds the extractor once. Later calls do nothing once tr is set.
         */
        fun initTextRank(context: Context){
            if(!::tr.isInitialized){
                val storageUtils = StorageUtils.getInstance()
                // Both model files must already be in internal storage; otherwise only a log line
                // is written.
                if(storageUtils.isBinInInternalStorage(CommonUtils.BIN_EN_SENT) && storageUtils.isBinInInternalStorage(CommonUtils.BIN_EN_TOKEN)){
                    try {
                        val inputStreamSentenceDetector = storageUtils.getInputStreamForFile(storageUtils.getAbsPathForBin(CommonUtils.BIN_EN_SENT))
                        val inputStreamTokenizer = storageUtils.getInputStreamForFile(storageUtils.getAbsPathForBin(CommonUtils.BIN_EN_TOKEN))
                        val inputStream: InputStream = context.getResources().openRawResource(R.raw.stopwords)
                        val inputStreamExtendedStopwords: InputStream = context.getResources().openRawResource(R.raw.extended_stopwords)
                        // If opening a stream or constructing TextRank throws, tr stays unset and
                        // a later call tries again.
                        tr = TextRank(inputStreamSentenceDetector, inputStreamTokenizer, inputStream, inputStreamExtendedStopwords)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.d("Notes","Tags Model not found")
                }
            }
        }
    }
}

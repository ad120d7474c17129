/*
 * Runs on-device ML Kit text recognition on a bitmap and turns the result into a ZDocument tree of
 * paragraphs, lines and words. Depending on type, it then either hands that document to the
 * listener or rebuilds it as SheetViewModel text blocks and opens SheetViewActivity. scanSheet
 * starts the flow: it signals progress, then startMlKitOcr picks recognizer options from a stored
 * language code and processes the image asynchronously. handleMlKitResponse converts the result,
 * and getSheetModel fills the shared SheetViewModel singleton before starting the activity. A null
 * or empty result, a recognition failure or a missing activity ends in onFailure.
 */
package com.zoho.notebook.scanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.SystemClock
import android.util.Log

import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.scanner.ocr.model.Line
import com.zoho.scanner.ocr.model.Paragraph
import com.zoho.scanner.ocr.model.Position
import com.zoho.scanner.ocr.model.Word
import com.zoho.scanner.ocr.model.ZDocument
import com.zoho.sheet.android.ocr.sheetview.SheetViewActivity
import com.zoho.sheet.android.ocr.sheetview.SheetViewModel

/**
 * type 1000, the default, reads the table-scan language and opens the sheet view. Type 1001 reads
 * the OCR language and returns the document to the listener. Any other value uses code "11" and
 * takes the sheet-view path.
 */
class SheetIntegrationUtil (private val bitmap: Bitmap, private val activity: Activity?, private val listener : SheetProgressListener? = null, private val type : Int = 1000) {

    /**
     * Each paragraph becomes a TextBlock, each line a Line and each word an Element, keeping their
     * order. Paragraph positions are not carried over.
     */
    private fun getSheetModel(mactivity : Activity?, docObject : ZDocument?, croppedBmp : Bitmap?) {
        if (docObject == null) {
            Log.d("Sheet Integration", "Document is null")
            listener?.onFailure()
            return
        }
        if (croppedBmp == null) {
            Log.d("Sheet Integration", "Bitmap is null")
            listener?.onFailure()
            return
        }
        if (mactivity == null) {
            Log.d("Sheet Integration", "Document is null")
            listener?.onFailure()
            return
        }
        val textblockList = ArrayList<SheetViewModel.TextBlock>()
        docObject.paragraphs.forEach { paragraphObject ->
            val lineList = ArrayList<SheetViewModel.Line>()
            paragraphObject.lines.forEach { lineObject ->
                val elementList = ArrayList<SheetViewModel.Element>()
                lineObject.words.forEach { wordObject ->
                    val cornerPts = arrayOfNulls<Point>(4)
                    val element = SheetViewModel.Element(wordObject.wordText)
                    wordObject.position.apply {
                        element.boundingBox = Rect(left, top, right, bottom)
                        cornerPts[0] = Point(left, top)
                        cornerPts[1] = Point(right, top)
                        cornerPts[2] = Point(right, bottom)
                        cornerPts[3] = Point(left, bottom)
                        element.cornerPoints = cornerPts
                    }
                    elementList.add(element)
                }
                val line = SheetViewModel.Line(elementList)
                // A new array for each line, so a line never shares its corner array with one of
                // its words.
                val cornerPts = arrayOfNulls<Point>(4)
                lineObject.position.apply {
                    line.boundingBox = Rect(left, top, right, bottom)
                    cornerPts[0] = Point(left, top)
                    cornerPts[1] = Point(right, top)
                    cornerPts[2] = Point(right, bottom)
                    cornerPts[3] = Point(left, bottom)
                    line.cornerPoints = cornerPts
                }
                lineList.add(line)
            }
            val textBlock = SheetViewModel.TextBlock(lineList)
            textblockList.add(textBlock)
        }
        val meta = SheetViewModel.Meta(textblockList)
        // The activity gets its data from this singleton, not from the intent. meta and
        // croppedImageBitmap must therefore be set before startActivityForResult.
        SheetViewModel.getInstance().meta = meta
        val croppedImageBitmap : Bitmap = croppedBmp
        SheetViewModel.getInstance().croppedImageBitmap = croppedImageBitmap

        // The listener hears success before the activity launches. It gets null here because the
        // result is shown in the sheet view rather than returned.
        mactivity.runOnUiThread {
            listener?.onSuccess(null)
            val intent = Intent(mactivity, SheetViewActivity::class.java)
            intent.putExtra("ocr_appbar_color", -1)
            intent.putExtra("insert_button_text_color", -16777216)
            intent.putExtra("appbar_title_color", -16777216)
            intent.putExtra("appbar_back_icon_tint", -16777216)
            intent.putExtra("status_bar_color", -16777216)
            intent.putExtra("selection_box_color", -16777216)
            intent.putExtra("discard_button_color", -7829368)
            intent.putExtra("keep_editing_button_color", Color.parseColor("#2196f3"))
            // The outcome comes back to mactivity's onActivityResult with request code 6765.
            mactivity.startActivityForResult(intent, 6765)
        }
    }

    /**
     * The result is copied level by level: block to Paragraph, line to Line, element to Word.
     * Where ML Kit gives no bounding box, the position is left unset.
     */
    private fun handleMlKitResponse(mText: Text?) {
        if (mText != null) {
            val textBlockList: List<Text.TextBlock> = mText.getTextBlocks()
            if (!textBlockList.isEmpty()) {
                val docObj = ZDocument()
                for (textBlock in textBlockList) {
                    val paragraph = Paragraph()
                    val boundingBox = textBlock.boundingBox
                    if (boundingBox != null) {
                        // Position takes its arguments in the order bottom, left, right, top.
                        // getSheetModel reads them back by name.
                        val blockPosition = Position(boundingBox.bottom, boundingBox.left, boundingBox.right, boundingBox.top)
                        paragraph.position = blockPosition
                    }
                    paragraph.paragraphText = textBlock.text
                    val lineList = textBlock.getLines()
                    for (line in lineList) {
                        val lineObj = Line()
                        line.boundingBox?.let {
                            val linePosition = Position(it.bottom, it.left, it.right, it.top)
                            lineObj.position = linePosition
                        }
                        lineObj.lineText = line.text

                        val elementList = line.getElements()
                        for (element in elementList) {
                            val wordObj = Word()
                            element.boundingBox?.let {
                                val wordPosition = Position(it.bottom, it.left, it.right, it.top)
                                wordObj.position = wordPosition
                            }
                            wordObj.wordText = element.text
                            lineObj.words.add(wordObj)
                        }
                        paragraph.lines.add(lineObj)
                    }
                    docObj.paragraphs.add(paragraph)
                }
                // Only type 1001 returns the document directly. Every other type goes on to the
                // sheet view with the original bitmap as the cropped image.
                if (type == 1001) {
                    listener?.onSuccess(docObj)
                } else {
                    // runOnUiThread returns Unit, so the elvis branch runs only when activity is
                    // null.
                    activity?.runOnUiThread {
                        getSheetModel(activity, docObj, bitmap)
                    } ?: listener?.onFailure()
                }
            } else {
                listener?.onFailure()
            }
        } else {
            listener?.onFailure()
        }
    }

    /**
     * Returns true for codes "22", "5", "6" and "23", the ones startMlKitOcr maps to Korean,
     * Chinese or Devanagari options. A missing preference counts as "11", which gives false.
     */
    private fun isCJK(): Boolean {
        val langCode = NoteBookBaseApplication.getInstance().userPreferences.languageCodeForTableScan ?: "11"
        return langCode.equals("22", true) || langCode.equals("5", true) ||
                langCode.equals("6", true) || langCode.equals("23", true)
    }

    private fun startMlKitOcr() {
        // The preference can be null. In that case every equals check below is false, and the
        // default Latin options are used.
        val langCode = when (type) {
            1000 -> {
                NoteBookBaseApplication.getInstance().userPreferences.languageCodeForTableScan
            }
            1001 -> {
                NoteBookBaseApplication.getInstance().userPreferences.languageCodeForOCR
            }
            else -> {
                "11"
            }
        }

        // "22" selects Korean, "5" or "6" Chinese, and "23" Devanagari. Any other code, including
        // null, gets TextRecognizerOptions.DEFAULT_OPTIONS.
        val options = when {
            langCode.equals("22", ignoreCase = true) -> KoreanTextRecognizerOptions.Builder().build()
            langCode.equals("5", ignoreCase = true) || langCode.equals("6", ignoreCase = true) -> ChineseTextRecognizerOptions.Builder().build()
            langCode.equals("23", ignoreCase = true) -> DevanagariTextRecognizerOptions.Builder().build()
            else -> TextRecognizerOptions.DEFAULT_OPTIONS
        }

        val recognizer = TextRecognition.getClient(options)

        val startTime = SystemClock.elapsedRealtime()
        // Rotation 0: the bitmap is passed as it is, so it must already be upright.
        val inputImage = InputImage.fromBitmap(bitmap, 0)

        val imageHeight = bitmap.height
        val imageWidth = bitmap.width
        val bytes = bitmap.allocationByteCount
        val status = -1
        val algorithm = 1
        zzmu.zza(zzms.zzb("vision-common"), status, algorithm, startTime, imageHeight, imageWidth, bytes, 0)
        // Task listeners without an executor run on the main thread, so handleMlKitResponse and
        // its listener calls run there too.
        recognizer.process(inputImage).addOnSuccessListener {
            handleMlKitResponse(it)
        }.addOnFailureListener {
            listener?.onFailure()
        }.addOnCompleteListener {
            // The complete listener fires after either success or failure, so the recognizer is
            // closed in both cases.
            recognizer.close()
        }
    }

    /**
     * The scan is asynchronous: this returns at once, and the outcome reaches the listener later.
     */
    fun scanSheet(): Unit {
        listener?.onShowProgress()

        startMlKitOcr()
    }
}

/*
 * Runs ML Kit text recognition on an image file and converts the result into the scanner's
 * ZDocument model. The result is returned through ZOcrRecognizer.sendResultsFromMlKit, tagged with
 * the caller's requestId. The recognizer is chosen once, at construction, from the first language
 * code, and that one client serves every request. recognizeTextFromPath starts the asynchronous
 * task, and parseDocument turns blocks, lines and elements into paragraphs, lines and words. A
 * missing file, no text or a failed task all yield the same error entry.
 */
package com.zoho.scanner.ocr.gmlkit

import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.zoho.scanner.ocr.ZOcrRecognizer
import com.zoho.scanner.ocr.model.Line
import com.zoho.scanner.ocr.model.Paragraph
import com.zoho.scanner.ocr.model.Position
import com.zoho.scanner.ocr.model.Word
import com.zoho.scanner.ocr.model.ZDocument
import com.zoho.scanner.ocr.utils.ErrorInformation
import java.io.File

class MlKitOcrDetection(
    private val zOcrRecognizer: ZOcrRecognizer,
    private val languages: IntArray
) {

    /**
     * Initialised during construction after languages is set, so getRecognizer can read it; the
     * client is reused for every recognizeTextFromPath call.
     */
    private val recognizer: TextRecognizer = getRecognizer()

    private fun getRecognizer(): TextRecognizer {
        // the first requested language picks the recognizer, 11 when none is given
        val lang = when (languages.size) {
            0 -> {
                11
            }
            else -> {
                languages[0]
            }
        }

        // Codes 5 and 6 select the Chinese options, 22 Japanese, 23 Korean and 100 to 102
        // Devanagari. For example, languages [22, 5] give the Japanese client and the 5 is
        // ignored.
        val textOptions: TextRecognizerOptionsInterface = when (lang) {
            5, 6 -> {
                ChineseTextRecognizerOptions.Builder().build()
            }
            22 -> {
                JapaneseTextRecognizerOptions.Builder().build()
            }
            23 -> {
                KoreanTextRecognizerOptions.Builder().build()
            }
            100, 101, 102 -> {
                DevanagariTextRecognizerOptions.Builder().build()
            }
            else -> {
                // Any other code, including the 11 used for an empty array, returns the default
                // Latin client directly.
                return TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            }
        }

        return TextRecognition.getClient(textOptions)
    }

    /**
     * Keeps ML Kit's nesting and order: each text block becomes a Paragraph, each of its lines a
     * Line and each line element a Word, with the text copied at every level.
     */
    private fun parseDocument(text: Text): ZDocument {
        val zDocument = ZDocument()
        val paraList = mutableListOf<Paragraph>()
        for (block in text.textBlocks) {
            val zPara = Paragraph()
            zPara.paragraphText = block.text
            // A position is set only when ML Kit supplies a bounding box, and the edges are passed
            // in bottom, left, right, top order; lines and words below follow the same rule.
            if (block.boundingBox != null) {
                zPara.position = Position(
                    block.boundingBox!!.bottom,
                    block.boundingBox!!.left,
                    block.boundingBox!!.right,
                    block.boundingBox!!.top
                )
            }
            val lineList = mutableListOf<Line>()
            for (line in block.lines) {
                val zLine = Line()
                zLine.lineText = line.text
                if (line.boundingBox != null) {
                    zLine.position = Position(
                        line.boundingBox!!.bottom,
                        line.boundingBox!!.left,
                        line.boundingBox!!.right,
                        line.boundingBox!!.top
                    )
                }
                val wordList = mutableListOf<Word>()
                for (element in line.elements) {
                    val zWord = Word()
                    zWord.wordText = element.text
                    if (element.boundingBox != null) {
                        zWord.position = Position(
                            element.boundingBox!!.bottom,
                            element.boundingBox!!.left,
                            element.boundingBox!!.right,
                            element.boundingBox!!.top
                        )
                    }
                    wordList.add(zWord)
                }
                zLine.words = wordList
                lineList.add(zLine)
            }
            zPara.lines = lineList
            paraList.add(zPara)
        }
        zDocument.paragraphs = paraList
        return zDocument
    }

    /**
     * Returns at once; the outcome arrives later through sendResultsFromMlKit, once for this
     * requestId on whichever path below is taken.
     */
    fun recognizeTextFromPath(imagePath: String, requestId: Long) {
        val file = File(imagePath)
        // A missing file is reported with the -10 error entry for this requestId.
        if (file.exists()) {
            val image =
                InputImage.fromFilePath(zOcrRecognizer.getmContext(), Uri.fromFile(File(imagePath)))
            val result = recognizer.process(image)
            // If recognition fails, the -10 error entry is sent for this request.
            result.addOnSuccessListener { text ->
                val zDoc = when {
                    // A successful run that finds no text blocks is still reported as the error
                    // entry, so an empty ZDocument is never sent.
                    text.textBlocks.isEmpty() -> ErrorInformation.REC_ERROR[-10]
                    else -> parseDocument(text)
                }
                zOcrRecognizer.sendResultsFromMlKit(zDoc, requestId)
            }
            result.addOnFailureListener {
                zOcrRecognizer.sendResultsFromMlKit(ErrorInformation.REC_ERROR[-10], requestId)
            }
        } else {
            zOcrRecognizer.sendResultsFromMlKit(ErrorInformation.REC_ERROR[-10], requestId)
        }

    }

}

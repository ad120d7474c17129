/*
 * Splits a long audio recording into consecutive pieces as a background WorkManager job. It only
 * acts when the recording is longer than the duration limit from PaidFrameworkUtils. doWork
 * decodes the source into the shared soundFile field before any call to saveAudioFile or
 * secondsToFrames, because the frame math reads that field's sample rate. Each piece is written to
 * the cache directory. The first piece overwrites the original resource file, and each later piece
 * becomes a new audio note in the same notebook and note group. The temporary pieces are deleted
 * at the end.
 */
package com.zoho.notebook.audio

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.aac_encoder.soundfile.SoundFile
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Reads the resource to split from the input key resourceId.
 */
@Suppress("DEPRECATION")
class AudioSplitter(context: Context, val parameters: WorkerParameters) : Worker(context, parameters) {

    /**
     * The limit is fetched once, on first access, and treated as minutes; every comparison
     * multiplies it by 60 to work in seconds.
     */
    private val supportDurationInMinutes: Double by lazy {PaidFrameworkUtils.getInstance().getAudioDurationLimit().toDouble()}

    /**
     * This is assigned only on the splitting path in doWork and is read by the frame conversion
     * and the chunk writer.
     */
    private var soundFile: SoundFile? = null

    /**
     * Returns null when the note or the data helper is null. If the note name is empty, every path
     * and the file name stay null and are still passed to addAudioResourceForTextNote.
     */
    private fun createAudioResource(note: ZNote?, duration : Long) : ZResource? {
        var audioResource: ZResource? = null
        note?.let { n ->
            val noteDir = StorageUtils.getInstance().storagePath
            val name = n.name
            var fileName : String?  = null
            var path: String? = null
            var thumbnailPath: String? = null
            var audioPath: String? = null
            if (!TextUtils.isEmpty(name)) {
                val notePath = StorageUtils.getInstance().storagePath + "/" + name
                // The note's folder is created up front so that doWork can later create the
                // resource file inside it.
                StorageUtils.makeFileDir(StorageUtils.getInstance().storagePath, name)
                fileName = StorageUtils.getFileName()

                path = notePath + File.separator + fileName + ".png"
                thumbnailPath = notePath + File.separator + fileName + "_thumb" + ".png"
                audioPath = notePath + File.separator + fileName + ".m4a"
            }
            NoteBookApplication.getInstance().getzNoteDataHelper()?.let { dataHelper->
                audioResource = dataHelper.addAudioResourceForTextNote(n, path, thumbnailPath, audioPath, duration, fileName)
            }
        }
        return audioResource
    }

    /**
     * Reads the container's duration in milliseconds and truncates it to whole seconds, so 125900
     * ms becomes 125. The !! throws if the metadata is missing, and the retriever is released
     * either way.
     */
    private fun getDurationInSeconds(file : File): Long {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            val timeInMillis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            return TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
        } finally {
            retriever.release()
        }
    }

    /**
     * Converts the second range to frame indices and writes that span of the decoded audio to
     * cacheDir/fileName. It returns the path for doWork to copy and later delete.
     */
    private fun saveAudioFile(startTime : Double, endTime : Double, fileName : String): String {
        val startFrame = secondsToFrames(startTime)
        val endFrame = secondsToFrames(endTime)
        var outPath: String? = null
        val cacheDir = File(applicationContext.cacheDir.absolutePath)
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        outPath = cacheDir.toString() + "/" + fileName
        var outFile = File(outPath)
        if (!outFile.exists()) {
            try {
                outFile.createNewFile()
            } catch (e: Exception) {
                Log.logException(e)
            }

        }
        outFile = File(outPath)
        try {
            // Write failures are logged, the partial file is deleted and the exception is
            // rethrown.
            soundFile?.WriteFile(outFile, startFrame, endFrame - startFrame)
        } catch (e: Exception) {
            if(outFile.exists()) {
                outFile.delete()
            }
            Log.logException(e)
            throw e
        }

        try {
            // Re-decodes the written piece with a listener that always returns true. A failure
            // here is only logged, so the path is still returned.
            SoundFile.create(outPath) { true }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return outPath
    }

    /**
     * Computes seconds times sample rate divided by samples per frame, rounded to the nearest
     * whole frame. For example, 600 s at 44100 Hz with 1024 samples per frame gives 25839.84, plus
     * 0.5, which truncates to 25840.
     */
    private fun secondsToFrames(seconds: Double) : Int {
        return (1.0 * seconds * (soundFile?.sampleRate?: 0) / (soundFile?.samplesPerFrame?: 0)+ 0.5).toInt()
    }

    override fun doWork(): Result {
        // A missing key defaults to 0, so the job does nothing and still reports success.
        val resourceId = parameters.inputData.getLong("resourceId",0)

        if(resourceId > 0) {
            NoteBookApplication.getInstance().getzNoteDataHelper()?.let { dataHelper->
                dataHelper.getResourceForId(resourceId)?.let { resource->
                    val note = dataHelper.getNoteForId(resource.noteId)
                    if(note != null && note.removed == false) {
                        val sourceFile = File(resource.path)
                        if(sourceFile.exists()) {
                            val duration = getDurationInSeconds(sourceFile).toDouble()
                            // Splitting needs the duration to be strictly longer than the limit.
                            // With a 10-minute limit, a 600 s file is left alone.
                            if (duration > supportDurationInMinutes * 60) {
                                soundFile = SoundFile.create(sourceFile.absolutePath, null)
                                val output = ArrayList<String>()
                                var startTime = 0.0
                                var endTime = supportDurationInMinutes * 60
                                // Full-length pieces are written while the window ends before the
                                // duration. For 1500 s with a 600 s limit, the loop writes 0–600
                                // and 600–1200, then stops because 1800 ≥ 1500. For exactly 1200
                                // s, the loop stops after 0–600, so the tail step writes 600–1200.
                                while (true) {
                                    if (endTime >= duration)
                                        break

                                    output.add(saveAudioFile(startTime, endTime, StorageUtils.getFileName() + ".m4a"))
                                    startTime += supportDurationInMinutes * 60
                                    endTime = startTime + (supportDurationInMinutes * 60)
                                }
                                // Writes the remaining tail, for example 1200–1500. This is
                                // skipped only when the loop ended exactly at the duration.
                                if (duration > startTime) {
                                    output.add(saveAudioFile(startTime, duration, StorageUtils.getFileName() + ".m4a"))
                                }
                                // Get notebookId and notegroupId
                                val zNote = dataHelper.getNoteForId(resource.noteId)
                                if (output.isNotEmpty() && zNote != null && zNote.removed == false) {
                                    output.forEachIndexed { index, path ->
                                        if (index == 0) {
                                            // The first piece replaces the original file at the
                                            // same path, and the resource's stored duration is
                                            // recomputed from that piece.
                                            val destinationFile = File(resource.path)
                                            if (!destinationFile.exists()) {
                                                destinationFile.createNewFile()
                                            }
                                            FileCardUtils.copyFileStream(File(path), destinationFile)
                                            resource.mediaDuration = DisplayUtils.getDurationOfAudio(path)
                                            dataHelper.saveResource(resource)
                                        } else {
                                            val notebookId = zNote.notebookId
                                            val notegroupId = zNote.notegroupId
                                            // Each later piece gets a fresh empty note in the
                                            // original note's notebook and note group. A new
                                            // resource file is then created and filled by copying.
                                            val newNote = dataHelper.createEmptyNote(notebookId.toLong(), notegroupId.toLong(), "note/audio")
                                            val audioResource = createAudioResource(newNote,  DisplayUtils.getDurationOfAudio(path))
                                            audioResource?.let {
                                                val destinationFile = File(it.path)
                                                if (!destinationFile.exists()) {
                                                    destinationFile.createNewFile()
                                                }
                                                FileCardUtils.copyFileStream(File(path), destinationFile)
                                            }
                                        }
                                    }
                                    Log.d("Notes", "Audio splitter : Successfully saved")
                                } else {
                                    Log.d("Notes", "Audio splitter : Note removed Or paths is empty")
                                }
                                // The cache copies are removed whether or not they were saved into
                                // notes, since the saved files are separate copies.
                                output.forEach { File(it).delete() }
                            } else {
                                Log.d("Notes", "Audio splitter : duration is too less")
                            }
                        } else {
                            Log.d("Notes", "Audio splitter : File not exists")
                        }
                    } else {
                        Log.d("Notes", "Audio splitter : Note removed")
                    }
                }
            }
        }
        // Success is returned on every path that completes, including skipped ones, so WorkManager
        // never retries this job.
        return Result.Success()
    }

}

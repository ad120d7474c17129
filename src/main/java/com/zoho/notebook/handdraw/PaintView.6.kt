package com.zoho.notebook.handdraw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.os.CountDownTimer
import android.view.GestureDetector
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import com.zoho.notebook.nb_core.log.Log

class PaintView @JvmOverloads internal constructor(context: Context?) : View(context) {

    private var mPaint: Paint? = null
    private var strokeSize: Int = 3

    var arrayList: ArrayList<Int> = arrayListOf()
    private val mPathBuf: ArrayList<MyPath> = ArrayList()
    private val mPaths: ArrayList<MyPath> = ArrayList()
    internal lateinit var gestureDetector: GestureDetector
    lateinit var countDownTimer: CountDownTimer

    private val arrIndexes: ArrayList<ClearImageIndex> = ArrayList()
    private var mCanvas: Canvas = Canvas()
    private var mPath: Path? = null

    private var undoRedoListener: UndoRedoListener? = null
    private var mColorFilter: ColorFilter? = null

    private var mBgBitmap: Bitmap? = null
    private var mBitmap: Bitmap? = null
    private var savedBgBitmap: Bitmap? = null
    private var savedCanvas: Canvas? = null
    private var savedUndoPaths = arrayListOf<MyPath>()
    private var arrBitmap: ArrayList<Bitmap>? = null

    private var totalPathsCount: Int = 0
    private var mXfermode: Int = 1

    private var sessionEraseBackupBitmap: Bitmap? = null
    private var sessionEraseBackupSavedBg: Bitmap? = null
    private val sessionEraseBackupPaths = ArrayList<MyPath>()
    private val sessionEraseBackupPathBuf = ArrayList<MyPath>()
    private val sessionEraseBackupIndexes = ArrayList<ClearImageIndex>()
    private var sessionEraseBackupTotalCount: Int = 0
    private var hasSessionEraseBackup: Boolean = false

    internal inner class ClearImageIndex {
        var index: Int = 0
        var canvasType: Int = 0
    }

    inner class pencilPoint {
        internal var bitmapId: Int = 0
        internal var xPoint: Float = 0F
        internal var yPoint: Float = 0F
    }

    /**
     * Moves the newest path from the redo buffer back onto the path list and rebuilds the canvas
     * bitmap from the nearest starting point.
     */
    fun redo() {
        if (mPathBuf.isNotEmpty()) {
            // Taking the last buffered path leaves nothing to redo, so redo is turned off.
            if (mPathBuf.size == 1) {
                undoRedoListener!!.setActiveRedo(false, true)
            }
            undoRedoListener!!.setActiveUndo(true)
            var mp = mPathBuf.removeAt(mPathBuf.size - 1)
            mPaths.add(mp)
            totalPathsCount++
            if (mp.canvasType != 66 && mPaths.size > 0) {
                val clearImageIndex = ClearImageIndex()
                clearImageIndex.index = mPaths.size - 1
                clearImageIndex.canvasType = mp.canvasType
                arrIndexes.add(clearImageIndex)
            }
            var incre = 0
            val mode = mXfermode
            val size = strokeSize
            val index: Int
            if (arrIndexes.size > 0) {
                val clearImageIndex = arrIndexes[arrIndexes.size - 1]
                // When the newest index is type 77, replay starts from that path's saved bitmap
                // snapshot and only paths after it are redrawn.
                if (clearImageIndex.canvasType == 77 && clearImageIndex.index < mPaths.size) {
                    val revertBitmap = mPaths[clearImageIndex.index].savedBitmap
                    mBitmap = Bitmap.createBitmap(revertBitmap!!)
                    mCanvas.setBitmap(mBitmap)
                    index = clearImageIndex.index + 1
                    // If the path count is a multiple of ELEVEN_SKETCH, the snapshot is taken to
                    // already hold the strokes, so the replay loop is skipped.
                    if (mPaths.size > 0 && mPaths.size % ELEVEN_SKETCH == 0) {
                        incre = 1
                    }
                } else {
                    (mBitmap as Bitmap).recycle()

                    mBitmap =
                            Bitmap.createBitmap((mBitmap as Bitmap).width, (mBitmap as Bitmap).height, Bitmap.Config.ARGB_8888)
                    mCanvas.setBitmap(mBitmap)
                    // For other index types, replay starts at the indexed path itself onto a blank
                    // bitmap, so strokes before it are dropped from the canvas.
                    index = clearImageIndex.index
                }
            } else if (savedBgBitmap != null) {

                // With no index entries but a saved background, replay starts from a copy of that
                // background and redraws every path.
                mBitmap = Bitmap.createBitmap(savedBgBitmap!!)
                mCanvas.setBitmap(mBitmap)
                index = 0
            } else {
                (mBitmap as Bitmap).recycle()

                mBitmap =
                        Bitmap.createBitmap((mBitmap as Bitmap).width, (mBitmap as Bitmap).height, Bitmap.Config.ARGB_8888)
                mCanvas.setBitmap(mBitmap)
                setBackgroundBitmap(mCanvas)
                index = 0
            }

            if (incre == 0) {
                for (i in index until mPaths.size) {
                    val pp = mPaths[i]
                    mp = pp
                    if (pp.mPaintmode == 33) {
                        if (pp.pencil_Points != null && pp.pencil_Points!!.size > 0) {
                            setSketchStroke(pp)
                            if (pp.mRecogniseFit == true) {
                                for (point in pp.mAugmentationPoints!!) {
                                    // Fit points are stored with y measured from the bottom, so
                                    // they are flipped against the view height before drawing.
                                    drawSketchBitmapAtPoint(point.x, height - point.y)
                                }
                            } else {
                                for (point in pp.pencil_Points!!) {
                                    mCanvas.drawBitmap(
                                            arrBitmap!![point.bitmapId], point.xPoint, point.yPoint, mPaint
                                    )
                                }
                            }
                        }
                    } else if (pp.mPaintmode == 44) {
                        if (pp.arrHighlighter_Paths != null && pp.arrHighlighter_Paths!!.size > 0) {
                            setSketchStroke(pp)
                            if (pp.mRecogniseFit == true) {
                                val p = Path()
                                // The path starts at the first fit point so the first lineTo does
                                // not draw from the origin.
                                p.moveTo(pp.mFitPoints?.get(0)?.x!!, height - pp.mFitPoints?.get(0)?.y!!)
                                for (point in pp.mFitPoints!!) {
                                    p.lineTo(point.x, height - point.y)
                                }
                                mCanvas.drawPath(p, mPaint!!)
                            } else {
                                for (p in pp.arrHighlighter_Paths!!) {
                                    mCanvas.drawPath(p, mPaint!!)
                                    invalidate()
                                }
                            }
                        }
                    } else if (pp.mPaintmode == 22) {
                        setSketchStroke(pp)
                        if (pp.mRecogniseFit == true) {
                            val p = Path()
                            p.moveTo(pp.mFitPoints!![0].x, height - pp.mFitPoints!![0].y)
                            for (point in pp.mFitPoints!!) {
                                p.lineTo(point.x, height - point.y)
                            }
                            mCanvas.drawPath(p, mPaint!!)
                        } else {
                            mCanvas.drawPath(pp.mPath, mPaint!!)
                        }
                    }
                }
            }
            // Replay changes the stroke size and xfermode for each path, so the values read before
            // the loop are restored here.
            setStrokeSize(size)
            setXfermode(mode)
            // The last replayed path, or the redone one if nothing was replayed, sets the paint
            // style and color for further drawing.
            setpaintStyleAndColor(mp, null)
        }

        invalidate()
    }

    /**
     * Drops all strokes, undo history and erase snapshots, and makes the scaled revert bitmap the
     * new background and canvas size.
     */
    fun resetAfterRevert(revertBitmap: Bitmap) {
        val scaledBgBitmap = getScaledBmpBasedOnDeviceWidAndHgt(revertBitmap)

        // Discard the erase session snapshots
        recycleSessionEraseBackup()

        // Clear all sketch strokes
        mPaths.clear()
        mPathBuf.clear()
        if (mBgBitmap != null) {
            if (!mBgBitmap!!.isRecycled) {
                mBgBitmap!!.recycle()
            }
            mBgBitmap = null
        }

        // Recycle old canvas bitmap to free memory
        if (!mBitmap!!.isRecycled) {
            mBitmap!!.recycle()
        }

        // Reinitialize canvas with only the revert bitmap (no sketch data)
        mBitmap = Bitmap.createBitmap(
                scaledBgBitmap!!.width,
                scaledBgBitmap.height, Bitmap.Config.ARGB_8888
        )
        mCanvas = Canvas(mBitmap!!)

        val params = RelativeLayout.LayoutParams(
                scaledBgBitmap.width, scaledBgBitmap.height
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        // The view is resized to the scaled bitmap and centered so touch coordinates match the
        // bitmap pixels.
        layoutParams = params

        setBgBitmap(scaledBgBitmap)

        // Draw revert bitmap as the new base (mBgBitmap already set via setBgBitmap)
        mCanvas.drawBitmap(scaledBgBitmap, 0f, 0f, null)

        invalidate()
    }

    /**
     * Re-initializes canvas with fresh bitmap, keeping background and clearing sketch data.
     */
    fun resetCanvasForMultiWindow() {
        // Before the first bitmap exists there is nothing to rebuild, so the reset is skipped.
        val oldBitmap = mBitmap ?: run {
            Log.d("DynamicFeature", "View not fully initialized yet, skip the reset")
            return
        }
        // The current canvas bitmap, strokes included, is scaled and becomes the new background,
        // so visible drawing is kept as flat pixels while the path history is cleared.
        val scaledBgBitmap = getScaledBmpBasedOnDeviceWidAndHgt(oldBitmap)

        recycleSessionEraseBackup()

        // Clear all sketch strokes
        mPaths.clear()
        mPathBuf.clear()

        if (mBgBitmap != null) {
            mBgBitmap!!.recycle()
            mBgBitmap = null
        }
        // The scaled copy is taken before this recycle, so the old bitmap is no longer needed.
        mBitmap!!.recycle()

        mBitmap = Bitmap.createBitmap(
                scaledBgBitmap!!.width,
                scaledBgBitmap.height, Bitmap.Config.ARGB_8888
        )
        mCanvas = Canvas(mBitmap!!)

        val params = RelativeLayout.LayoutParams(
                scaledBgBitmap.width, scaledBgBitmap.height
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams = params

        setBgBitmap(scaledBgBitmap)
        mCanvas.drawBitmap(scaledBgBitmap, 0f, 0f, null)
        // Cleared history leaves nothing to undo or redo, so both controls are disabled.
        undoRedoListener?.apply {
            setActiveUndo(false, true)
            setActiveRedo(false)
        }
        invalidate()
    }

    /**
     * Replaces the current canvas with the pre-erase snapshot. Only runs if a session
     * backup exists; clears the backup at the end.
     */
    fun restoreSessionStrokes() {
        // Without a backup, the current canvas and paths are left as they are.
        if (!hasSessionEraseBackup) return

        mBitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }

        // The backup bitmap is adopted as it is, not copied, so its field is cleared below to keep
        // a single owner.
        mBitmap = sessionEraseBackupBitmap
        mCanvas.setBitmap(mBitmap)

        savedBgBitmap = sessionEraseBackupSavedBg
        savedCanvas = savedBgBitmap?.let { Canvas(it) }

        mPaths.clear()
        // The backup lists are copied into the live lists before being cleared, so clearing them
        // does not empty the restored state.
        mPaths.addAll(sessionEraseBackupPaths)
        mPathBuf.clear()
        mPathBuf.addAll(sessionEraseBackupPathBuf)
        arrIndexes.clear()
        arrIndexes.addAll(sessionEraseBackupIndexes)
        totalPathsCount = sessionEraseBackupTotalCount

        sessionEraseBackupBitmap = null
        sessionEraseBackupSavedBg = null
        sessionEraseBackupPaths.clear()
        sessionEraseBackupPathBuf.clear()
        sessionEraseBackupIndexes.clear()
        sessionEraseBackupTotalCount = 0
        hasSessionEraseBackup = false

        invalidate()
    }

    /**
     * Turns the view a further 90 degrees counterclockwise, keeping the angle in the range 0 to
     * 360.
     */
    public fun rotateCurrentView() {
        rotation -= 90f
        if (rotation < 0f)
            rotation += 360f
        rotation = rotation
        scaleAfterRotation(rotation)
    }

    public fun saveUndoPaths() {
        if (mPaths.size > 0) {
            savedUndoPaths = ArrayList()
            // This is a shallow copy: the list is new but the MyPath objects are shared with
            // mPaths. An empty mPaths leaves the previous snapshot in place.
            savedUndoPaths = mPaths.clone() as ArrayList<MyPath>
        }

    }

    /**
     * Only the Y axis is animated, pivoting on the bottom edge, so the view grows or shrinks
     * upward from its bottom.
     */
    public fun scaleView(startScale: Float, endScale: Float) {
        val anim = ScaleAnimation(
                1f, 1f,// Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f
        )// Pivot point of Y scaling
        anim.fillAfter = true // Needed to keep the result of the animation
        startAnimation(anim)
    }

    fun setBgBitmap(bmp: Bitmap?) {
        // A null bitmap is ignored and the current background is kept.
        bmp?.let {
            mBgBitmap = it
            setBackgroundBitmap(mCanvas)
        }
    }

    fun setColorFilter(colorFilter: ColorFilter?) {
        mColorFilter = colorFilter
    }

    companion object {
        private val ELEVEN_SKETCH = 11
    }
}

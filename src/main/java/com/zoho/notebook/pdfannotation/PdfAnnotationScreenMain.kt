package com.zoho.notebook.pdfannotation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.pdfannotation.components.HighlightToolIcon
import com.zoho.notebook.pdfannotation.components.PenToolIcon
import com.zoho.notebook.pdfannotator.data.models.Annotation
import com.zoho.notebook.pdfannotator.data.models.PdfRect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The annotation screen of PdfAnnotateActivity: loads the PDF at [uri] into [viewModel], shows its pages one
 * under another with their annotations, and lets the pen, marker and eraser tools draw on a page. Every change
 * goes through the view model, which keeps the annotations, undo history and export.
 */
@Composable
fun PdfAnnotationScreen(
    uri: Uri,
    context: Context,
    viewModel: PdfAnnotateViewModel,
) {
    LaunchedEffect(uri) { viewModel.loadPdf(uri) }

    val document by viewModel.pdfDocument.collectAsState()
    val pageBitmaps by viewModel.pageBitmaps.collectAsState()
    val annotations by viewModel.annotations.collectAsState()
    val selectedTool by viewModel.selectedTool.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val penColor by viewModel.drawingPenColor.collectAsState()
    val highlightColor by viewModel.highlightColor.collectAsState()
    // Images placed on pages, decoded once per uri for drawing.
    val imageCache = remember { mutableStateMapOf<Uri, ImageBitmap>() }

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFE6E6E6))) {
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            val pageCount = document?.pageCount ?: 0
            when {
                pageCount == 0 && errorMessage != null -> Column(
                    modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = errorMessage ?: "", color = Color(0xFF333333))
                    Button(
                        onClick = { viewModel.loadPdf(uri) },
                        modifier = Modifier.padding(top = 12.dp),
                        content = ComposableSingletonsPdfAnnotationScreenKt.retryText,
                    )
                }
                pageCount == 0 -> if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(pageCount) { index ->
                        PdfAnnotationPage(
                            context = context,
                            viewModel = viewModel,
                            displayIndex = index,
                            bitmap = pageBitmaps[index],
                            pageAnnotations = annotations.filter { it.pageNumber == index },
                            selectedTool = selectedTool,
                            imageCache = imageCache,
                        )
                    }
                }
            }
        }
        PdfAnnotationToolBar(
            selectedTool = selectedTool,
            penColor = Color(penColor),
            highlightColor = Color(highlightColor),
            onToolClick = { tool ->
                viewModel.selectTool(if (selectedTool == tool) AnnotationTool.NONE else tool)
            },
        )
    }
}

/** The tools this screen draws with; a second tap on the selected one goes back to scrolling (NONE). */
@Composable
private fun PdfAnnotationToolBar(
    selectedTool: AnnotationTool,
    penColor: Color,
    highlightColor: Color,
    onToolClick: (AnnotationTool) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PdfToolButton(selected = selectedTool == AnnotationTool.DRAWING, onClick = { onToolClick(AnnotationTool.DRAWING) }) {
            PenToolIcon(
                tipColor = penColor,
                modifier = Modifier.size(36.dp),
                contentDescription = stringResource(R.string.pdf_annotate_tool_pen_cd),
            )
        }
        PdfToolButton(selected = selectedTool == AnnotationTool.HIGHLIGHT, onClick = { onToolClick(AnnotationTool.HIGHLIGHT) }) {
            HighlightToolIcon(
                tipColor = highlightColor,
                modifier = Modifier.size(36.dp),
                contentDescription = stringResource(R.string.pdf_annotate_tool_marker_cd),
            )
        }
        PdfToolButton(selected = selectedTool == AnnotationTool.ERASER, onClick = { onToolClick(AnnotationTool.ERASER) }) {
            Text(text = stringResource(R.string.pdf_annotate_tool_eraser_cd), color = Color(0xFF333333))
        }
    }
}

@Composable
private fun PdfToolButton(selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) Color(0xFFD6E4FF) else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/**
 * One page: its rendered bitmap with the page's annotations and the stroke in progress drawn over it. Page
 * coordinates are the bitmap's pixels, as the view model keeps them; touches are scaled into them.
 */
@Composable
private fun PdfAnnotationPage(
    context: Context,
    viewModel: PdfAnnotateViewModel,
    displayIndex: Int,
    bitmap: Bitmap?,
    pageAnnotations: List<Annotation>,
    selectedTool: AnnotationTool,
    imageCache: MutableMap<Uri, ImageBitmap>,
) {
    if (bitmap == null) {
        LaunchedEffect(displayIndex) { viewModel.loadPage(displayIndex) }
        Box(
            modifier = Modifier.fillMaxWidth().height(480.dp).background(Color.White),
            contentAlignment = Alignment.Center,
        ) { CircularProgressIndicator() }
        return
    }
    val drawingPath by viewModel.drawingPath.collectAsState()
    val highlightPath by viewModel.highlightPath.collectAsState()
    val activePage by viewModel.activeGestureDisplayPage.collectAsState()
    val penColor by viewModel.drawingPenColor.collectAsState()
    val penWidth by viewModel.penStrokeWidth.collectAsState()
    val highlightColor by viewModel.highlightColor.collectAsState()
    val highlightWidth by viewModel.highlightStrokeWidth.collectAsState()
    val eraserRadius by rememberUpdatedState(viewModel.eraserRadius.collectAsState().value)

    pageAnnotations.filterIsInstance<Annotation.Image>().forEach { image ->
        if (!imageCache.containsKey(image.imageUri)) {
            LaunchedEffect(image.imageUri) {
                decodeImage(context, image.imageUri)?.let { imageCache[image.imageUri] = it }
            }
        }
    }

    val drawsOnPage = selectedTool == AnnotationTool.DRAWING || selectedTool == AnnotationTool.HIGHLIGHT ||
        selectedTool == AnnotationTool.ERASER
    val pageImage = remember(bitmap) { bitmap.asImageBitmap() }
    val textDensity = context.resources.displayMetrics.scaledDensity

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(bitmap.width.toFloat() / bitmap.height.coerceAtLeast(1))
            .background(Color.White),
    ) {
        Image(
            bitmap = pageImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        val gestures = if (drawsOnPage) {
            Modifier.pointerInput(selectedTool, displayIndex, bitmap.width) {
                fun toPage(position: Offset): Offset = position * (bitmap.width / size.width.toFloat())
                detectDragGestures(
                    onDragStart = { start ->
                        val point = toPage(start)
                        if (selectedTool == AnnotationTool.ERASER) {
                            viewModel.beginEraserGesture()
                            viewModel.applyEraserAt(point.x, point.y, eraserRadius, displayIndex)
                        } else {
                            viewModel.startDrawing(displayIndex, point)
                        }
                    },
                    onDrag = { change, _ ->
                        change.consume()
                        val point = toPage(change.position)
                        if (selectedTool == AnnotationTool.ERASER) {
                            viewModel.applyEraserAt(point.x, point.y, eraserRadius, displayIndex)
                        } else {
                            viewModel.updateDrawing(point)
                        }
                    },
                    onDragEnd = {
                        if (selectedTool == AnnotationTool.ERASER) viewModel.endEraserGesture() else viewModel.finishDrawing()
                    },
                    onDragCancel = {
                        if (selectedTool == AnnotationTool.ERASER) viewModel.endEraserGesture() else viewModel.cancelInProgressDrawing()
                    },
                )
            }
        } else {
            Modifier
        }
        Canvas(modifier = Modifier.fillMaxSize().then(gestures)) {
            val pageScale = size.width / bitmap.width
            scale(pageScale, pageScale, pivot = Offset.Zero) {
                pageAnnotations.forEach { drawAnnotation(it, imageCache, textDensity) }
                if (activePage == displayIndex) {
                    drawStroke(drawingPath, Color(penColor), penWidth)
                    drawStroke(highlightPath, Color(highlightColor).copy(alpha = 0.4f), highlightWidth)
                }
            }
        }
    }
}

private suspend fun decodeImage(context: Context, uri: Uri): ImageBitmap? = withContext(Dispatchers.IO) {
    try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
    } catch (e: Exception) {
        Log.w("PdfAnnotationScreen", "Cannot load image annotation: ${e.message}")
        null
    }
}

private fun DrawScope.drawStroke(points: List<Offset>, color: Color, width: Float) {
    if (points.size < 2) return
    val path = Path().apply {
        moveTo(points[0].x, points[0].y)
        for (i in 1 until points.size) lineTo(points[i].x, points[i].y)
    }
    drawPath(path, color, style = Stroke(width = width, cap = StrokeCap.Round, join = StrokeJoin.Round))
}

private fun DrawScope.drawPolygon(rect: PdfRect, color: Color, width: Float, fill: Long, corners: List<Offset>) {
    val path = Path().apply {
        corners.forEachIndexed { i, c ->
            val x = rect.left + c.x * rect.width
            val y = rect.top + c.y * rect.height
            if (i == 0) moveTo(x, y) else lineTo(x, y)
        }
        close()
    }
    if (fill != 0L) drawPath(path, Color(fill))
    drawPath(path, color, style = Stroke(width = width, join = StrokeJoin.Round))
}

private fun DrawScope.drawLabel(text: String, x: Float, y: Float, color: Long, sizePx: Float) {
    if (text.isEmpty()) return
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color(color).toArgb()
        textSize = sizePx
    }
    var line = y + sizePx
    text.split('\n').forEach {
        drawContext.canvas.nativeCanvas.drawText(it, x, line, paint)
        line += sizePx * 1.2f
    }
}

private fun DrawScope.drawAnnotation(annotation: Annotation, images: Map<Uri, ImageBitmap>, textDensity: Float) {
    fun PdfRect.topLeft() = Offset(left, top)
    fun PdfRect.size() = Size(width, height)
    when (annotation) {
        is Annotation.Drawing ->
            drawStroke(annotation.path.map { Offset(it.x, it.y) }, Color(annotation.color), annotation.strokeWidth)
        is Annotation.Highlight -> {
            val color = Color(annotation.color).copy(alpha = 0.4f)
            annotation.rect?.let { drawRect(color, it.topLeft(), it.size()) }
            drawStroke(annotation.path.map { Offset(it.x, it.y) }, color, annotation.strokeWidth)
        }
        is Annotation.Whiteout -> drawRect(Color.White, annotation.rect.topLeft(), annotation.rect.size())
        is Annotation.Square -> {
            if (annotation.fillColor != 0L) drawRect(Color(annotation.fillColor), annotation.rect.topLeft(), annotation.rect.size())
            drawRect(Color(annotation.color), annotation.rect.topLeft(), annotation.rect.size(), style = Stroke(annotation.strokeWidth))
        }
        is Annotation.Circle -> {
            if (annotation.fillColor != 0L) drawOval(Color(annotation.fillColor), annotation.rect.topLeft(), annotation.rect.size())
            drawOval(Color(annotation.color), annotation.rect.topLeft(), annotation.rect.size(), style = Stroke(annotation.strokeWidth))
        }
        is Annotation.Triangle -> drawPolygon(annotation.rect, Color(annotation.color), annotation.strokeWidth, annotation.fillColor,
            listOf(Offset(0.5f, 0f), Offset(1f, 1f), Offset(0f, 1f)))
        is Annotation.Hexagon -> drawPolygon(annotation.rect, Color(annotation.color), annotation.strokeWidth, annotation.fillColor,
            listOf(Offset(0.25f, 0f), Offset(0.75f, 0f), Offset(1f, 0.5f), Offset(0.75f, 1f), Offset(0.25f, 1f), Offset(0f, 0.5f)))
        is Annotation.Star -> drawPolygon(annotation.rect, Color(annotation.color), annotation.strokeWidth, annotation.fillColor,
            (0 until 10).map { i ->
                val radius = if (i % 2 == 0) 0.5f else 0.2f
                val angle = Math.toRadians(-90.0 + i * 36.0)
                Offset(0.5f + radius * Math.cos(angle).toFloat(), 0.5f + radius * Math.sin(angle).toFloat())
            })
        is Annotation.Arrow -> {
            val r = annotation.rect
            val color = Color(annotation.color)
            val midY = r.top + r.height / 2f
            drawLine(color, Offset(r.left, midY), Offset(r.right, midY), annotation.strokeWidth, StrokeCap.Round)
            drawLine(color, Offset(r.right, midY), Offset(r.right - r.width * 0.3f, r.top), annotation.strokeWidth, StrokeCap.Round)
            drawLine(color, Offset(r.right, midY), Offset(r.right - r.width * 0.3f, r.bottom), annotation.strokeWidth, StrokeCap.Round)
        }
        is Annotation.Tick -> {
            val r = annotation.rect
            val color = Color(annotation.color)
            drawLine(color, Offset(r.left, r.top + r.height * 0.55f), Offset(r.left + r.width * 0.4f, r.bottom), annotation.strokeWidth, StrokeCap.Round)
            drawLine(color, Offset(r.left + r.width * 0.4f, r.bottom), Offset(r.right, r.top), annotation.strokeWidth, StrokeCap.Round)
        }
        is Annotation.Cross -> {
            val r = annotation.rect
            val color = Color(annotation.color)
            drawLine(color, Offset(r.left, r.top), Offset(r.right, r.bottom), annotation.strokeWidth, StrokeCap.Round)
            drawLine(color, Offset(r.right, r.top), Offset(r.left, r.bottom), annotation.strokeWidth, StrokeCap.Round)
        }
        is Annotation.TextBox -> {
            if (annotation.backgroundColor != 0L) {
                drawRect(Color(annotation.backgroundColor), Offset(annotation.position.x, annotation.position.y), Size(annotation.width, annotation.height))
            }
            drawLabel(annotation.text, annotation.position.x, annotation.position.y, annotation.textColor, annotation.fontSize * textDensity)
        }
        is Annotation.Link ->
            drawLabel(annotation.displayText, annotation.position.x, annotation.position.y, annotation.textColor, annotation.fontSize * textDensity)
        is Annotation.TextComment ->
            drawLabel(annotation.text, annotation.position.x, annotation.position.y, annotation.color, 16f * textDensity)
        is Annotation.Date ->
            drawLabel(annotation.text, annotation.position.x, annotation.position.y, annotation.color, 16f * textDensity)
        is Annotation.Image -> images[annotation.imageUri]?.let { image ->
            val target = Size(annotation.width, annotation.height)
            val left = annotation.position.x
            val top = annotation.position.y
            scale(target.width / image.width, target.height / image.height, pivot = Offset(left, top)) {
                drawImage(image, Offset(left, top))
            }
        }
    }
}

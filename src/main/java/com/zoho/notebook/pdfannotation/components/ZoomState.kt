package com.zoho.notebook.pdfannotation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Состояние масштаба и смещения.
 *
 * Animatable используется для плавных анимаций, mutableStateOf — для
 * прямого управления состоянием во время жестов.
 */
class ZoomState(
    initialScale: Float = 1f,
    val minScale: Float = 1f,
    val maxScale: Float = 5f
) {
    // Animatable для плавных анимаций
    private val _scaleAnimatable = Animatable(initialScale)
    private val _offsetXAnimatable = Animatable(0f)
    private val _offsetYAnimatable = Animatable(0f)

    // mutableStateOf для прямого управления во время жестов
    private val _scaleState = mutableStateOf(initialScale)
    private val _offsetState = mutableStateOf(Offset.Zero)

    // State для внешнего доступа
    var scaleState: Float
        get() = _scaleState.value
        private set(value) {
            _scaleState.value = value
        }
    var offsetState: Offset
        get() = _offsetState.value
        private set(value) {
            _offsetState.value = value
        }

    // Вычисляемые свойства
    val scale: Float get() = scaleState
    val offset: Offset get() = offsetState

    // Управление состоянием жеста
    private val _isGesturing = mutableStateOf(false)

    /**
     * Scope для немедленной синхронизации animatable
     */
    private val immediateScope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Применение изменений жеста
     */
    fun applyZoomPan(zoomFactor: Float, panChange: Offset) {
        // Clamped to the same range as the button and animated setters, so any path keeps scale
        // within [minScale, maxScale].
        val newScale = (scale * zoomFactor).coerceIn(minScale, maxScale)
        val newOffset = offset + panChange

        // Применение изменений
        _scaleState.value = newScale
        _offsetState.value = newOffset
    }

    /**
     * Возможность масштабирования
     */
    fun canZoomIn(): Boolean = scaleState < maxScale
    fun canZoomOut(): Boolean = scaleState > minScale

    /**
     * Окончание жеста - синхронизация с animatable
     */
    fun endGesture(scope: CoroutineScope) {
        // Only a setScaleImmediate or setOffsetImmediate call raises the flag; applyZoomPan does
        // not, so after applyZoomPan alone the animatables are not resynced here.
        if (_isGesturing.value) {
            _isGesturing.value = false

            // Синхронизация animatable с текущим состоянием
            scope.launch {
                // Snapping aligns the animatables with values written directly to state, so the
                // next animateTo starts from the shown value instead of a stale one.
                _scaleAnimatable.snapTo(_scaleState.value)
                _offsetXAnimatable.snapTo(_offsetState.value.x)
                _offsetYAnimatable.snapTo(_offsetState.value.y)
            }
        }
    }

    /**
     * Сброс масштаба и смещения к начальным значениям
     */
    fun resetZoom(scope: CoroutineScope) {
        // Анимированный откат к начальным значениям
        setScaleAnimated(minScale, scope)
        setOffsetAnimated(Offset.Zero, scope)
    }

    /**
     * Анимированное управление offset
     */
    fun setOffsetAnimated(target: Offset, scope: CoroutineScope) {
        // State follows the animatables frame by frame; the X and Y animations run side by side.
        scope.launch {
            _offsetXAnimatable.snapTo(_offsetState.value.x)
            _offsetXAnimatable.animateTo(target.x, spring(dampingRatio = 1f, stiffness = 1500f)) {
                _offsetState.value = _offsetState.value.copy(x = value)
            }
        }
        scope.launch {
            _offsetYAnimatable.snapTo(_offsetState.value.y)
            _offsetYAnimatable.animateTo(target.y, spring(dampingRatio = 1f, stiffness = 1500f)) {
                _offsetState.value = _offsetState.value.copy(y = value)
            }
        }
    }

    /**
     * Немедленное управление offset для отзывчивости
     */
    fun setOffsetImmediate(target: Offset) {
        _offsetState.value = target
        _isGesturing.value = true

        // Немедленно синхронизируем animatable для консистентности
        immediateScope.launch {
            try {
                _offsetXAnimatable.snapTo(target.x)
                _offsetYAnimatable.snapTo(target.y)
            } catch (e: Exception) {
                // Ошибки синхронизации игнорируются
            }
        }
    }

    /**
     * Анимированное управление zoom
     */
    fun setScaleAnimated(target: Float, scope: CoroutineScope) {
        val clampedTarget = (target).coerceIn(minScale, maxScale)

        // Состояние обновляется на каждом кадре анимации
        scope.launch {
            _scaleAnimatable.snapTo(_scaleState.value)
            _scaleAnimatable.animateTo(
                targetValue = clampedTarget,
                animationSpec = spring(
                    dampingRatio = 1f,
                    stiffness = 1500f
                )
            ) {
                _scaleState.value = value
            }
        }
    }

    /**
     * Немедленное управление zoom для отзывчивости
     */
    fun setScaleImmediate(target: Float) {
        val clampedTarget = (target).coerceIn(minScale, maxScale)

        _scaleState.value = clampedTarget
        _isGesturing.value = true

        // Немедленно синхронизируем animatable
        immediateScope.launch {
            try {
                _scaleAnimatable.snapTo(clampedTarget)
            } catch (e: Exception) {
                // Ошибки синхронизации игнорируются
            }
        }
    }

    /**
     * Логика кнопок масштабирования
     */
    fun zoomIn(scope: CoroutineScope) {
        // Each press multiplies by 1.2; from 1 the steps run 1.2, 1.44, 1.728 up to maxScale.
        val target = (_scaleState.value * 1.2f)
            .coerceAtMost(maxScale)
        setScaleAnimated(target, scope)
    }

    fun zoomOut(scope: CoroutineScope) {
        val target = (_scaleState.value / 1.2f)
            .coerceAtLeast(minScale)
        setScaleAnimated(target, scope)

        // Если вернулись к минимальному масштабу, сбрасываем смещение
        if (target <= minScale + 0.01f) {
            setOffsetAnimated(Offset.Zero, scope)
        }
    }



    /**
     * Масштабирование относительно конкретной точки
     */
    fun zoomToPoint(point: Offset, zoomFactor: Float) {
        val newScale = (scale * zoomFactor).coerceIn(minScale, maxScale)

        // Не двигаем offset если масштаб не изменился
        if (abs(newScale - scale) > 0.001f) {
            // Вычисляем новый offset так, чтобы point оставался на месте
            val newOffset = point - (point - offset) * (newScale / scale)

            setScaleImmediate(newScale)
            setOffsetImmediate(newOffset)
        }
    }
}

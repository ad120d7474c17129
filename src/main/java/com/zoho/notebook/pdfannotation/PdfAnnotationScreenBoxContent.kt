/*
 * Packages the screen's state holders, callbacks, platform services and plain settings into one
 * function object shaped like a BoxWithConstraints content lambda, so that
 * annotationScreenBoxContent can be handed over as the box body. The object keeps no state of its
 * own: every field is a final reference set by the constructor. The changing values live inside
 * the MutableState and MutableIntState holders, which the called function reads and writes across
 * recompositions. Each call adds the box scope, the Composer and the change flags that the box
 * supplies at that moment after the captured values.
 */
package com.zoho.notebook.pdfannotation

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import kotlinx.coroutines.CoroutineScope

// Content of the screen's BoxWithConstraints; forwards every captured value in order.
class PdfAnnotationScreenBoxContent(
    private val listState: LazyListState,
    private val state1: MutableState<*>,
    private val state2: MutableState<*>,
    private val viewModel: PdfAnnotateViewModel,
    private val state3: MutableState<*>,
    private val state4: MutableState<*>,
    private val state5: MutableState<*>,
    private val state6: MutableState<*>,
    private val state7: MutableState<*>,
    private val state8: MutableState<*>,
    private val state9: MutableState<*>,
    private val state10: MutableState<*>,
    private val state11: MutableState<*>,
    private val state12: MutableState<*>,
    private val state13: MutableState<*>,
    private val state14: MutableState<*>,
    private val state15: MutableState<*>,
    private val state16: MutableState<*>,
    private val state17: MutableState<*>,
    private val state18: MutableState<*>,
    private val state19: MutableState<*>,
    private val state20: MutableState<*>,
    private val state21: MutableState<*>,
    private val state22: MutableState<*>,
    private val state23: MutableState<*>,
    private val state24: MutableState<*>,
    private val state25: MutableState<*>,
    private val state26: MutableState<*>,
    private val state27: MutableState<*>,
    private val state28: MutableState<*>,
    private val state29: MutableState<*>,
    private val state30: MutableState<*>,
    private val callback1: Function1<*, *>,
    private val callback2: Function1<*, *>,
    private val callback3: Function1<*, *>,
    private val firstFlag: Boolean,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val firstNumber: Int,
    private val state31: MutableState<*>,
    private val gridState: LazyGridState,
    private val secondFlag: Boolean,
    private val state32: MutableState<*>,
    private val state33: MutableState<*>,
    private val state34: MutableState<*>,
    private val state35: MutableState<*>,
    private val state36: MutableState<*>,
    private val intState1: MutableIntState,
    private val intState2: MutableIntState,
    private val state37: MutableState<*>,
    private val state38: MutableState<*>,
    private val state39: MutableState<*>,
    private val state40: MutableState<*>,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val state41: MutableState<*>,
    private val state42: MutableState<*>,
    private val state43: MutableState<*>,
    private val state44: MutableState<*>,
    private val state45: MutableState<*>,
    private val state46: MutableState<*>,
    private val state47: MutableState<*>,
    private val text: String,
    private val secondNumber: Int,
    private val state48: MutableState<*>,
    private val state49: MutableState<*>,
    private val state50: MutableState<*>,
    private val intState3: MutableIntState
) : (BoxWithConstraintsScope, Composer, Int) -> Any? {

    // The call is purely positional, and most parameters share the type MutableState<*>, so
    // swapping two entries here or in the constructor still compiles yet wires the wrong state
    // into the screen. Because of that, the constructor order and this argument list must change
    // together with annotationScreenBoxContent. The Boolean, Int and String fields are immutable
    // values fixed when the object is built, so a new firstFlag, secondFlag, firstNumber,
    // secondNumber or text needs a new instance, while changes inside the state holders are seen
    // on the next call. The changed bitmask passes through untouched, and the result is whatever
    // annotationScreenBoxContent returns.
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int): Any? =
        annotationScreenBoxContent(
            listState, state1, state2, viewModel, state3, state4, state5, state6, state7, state8,
            state9, state10, state11, state12, state13, state14, state15, state16, state17, state18,
            state19, state20, state21, state22, state23, state24, state25, state26, state27, state28,
            state29, state30, callback1, callback2, callback3, firstFlag, clipboardManager, context,
            coroutineScope, firstNumber, state31, gridState, secondFlag, state32, state33, state34,
            state35, state36, intState1, intState2, state37, state38, state39, state40, launcher,
            state41, state42, state43, state44, state45, state46, state47, text, secondNumber,
            state48, state49, state50, intState3, scope, composer, changed
        )
}

package keyinput

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

/** Implements the dispatching of key events to the given callbacks.
 *
 * @param onPreKeyEventCallback callback that will be invoked when we receive a
 * preview key event.
 *
 * @param onKeyEventCallback callback that will be invoked when we receive a key event.
 *
 */
class KeyInputNode(
    var onPreKeyEventCallback: ((KeyEventWrapper) -> Boolean)?,
    var onKeyEventCallback: ((KeyEventWrapper) -> Boolean)?
) : Modifier.Node(), KeyInputModifierNode {

    /**
     * With no callback set, returns false; otherwise returns the callback's result for a new
     * KeyEventWrapper.
     */
    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onPreKeyEventCallback?.invoke(KeyEventWrapper(event.nativeKeyEvent)) ?: false
    }

    /**
     * Same null handling as onPreKeyEvent.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onKeyEventCallback?.invoke(KeyEventWrapper(event.nativeKeyEvent)) ?: false
    }
}

/*
 * Wraps an Android KeyEvent in an inline value class whose toString shows the native event.
 */
package keyinput

import android.view.KeyEvent
import kotlin.jvm.JvmInline

@JvmInline
value class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}

package keyinput

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key

/**
 * @return A Key object with a key value that matches the key code of the KeyEvent.
 */
fun KeyEvent.toKey() = Key(keyCode)

/**
 * @return 2 for a key down, 1 for a key up, 0 for any other action.
 */
fun KeyEvent.toKeyEventType(): Int {
    // ACTION_MULTIPLE and any other action map to 0.
    return when (action) {
        KeyEvent.ACTION_UP -> 1
        KeyEvent.ACTION_DOWN -> 2
        else -> 0
    }
}

package app.clicklisteners

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jyhy.qitubaihuajieyashi.R

/**
 * Editors with a 14-key keypad: focus on the first editor enables keys 1–8, on the second keys
 * 1–7, on the third none (First/Second/AllFocusDisableListener). A key tap (ClickDispatcher kind 0)
 * types the key's text into the focused editor.
 */
class ForwardingCardClickListener : AppCompatActivity() {

    /** The 14 keys of the keypad. */
    class Keyboard(root: View) {
        @JvmField val key1: View = root.findViewById(R.id.card_key1)
        @JvmField val key2: View = root.findViewById(R.id.card_key2)
        @JvmField val key3: View = root.findViewById(R.id.card_key3)
        @JvmField val key4: View = root.findViewById(R.id.card_key4)
        @JvmField val key5: View = root.findViewById(R.id.card_key5)
        @JvmField val key6: View = root.findViewById(R.id.card_key6)
        @JvmField val key7: View = root.findViewById(R.id.card_key7)
        @JvmField val key8: View = root.findViewById(R.id.card_key8)
        @JvmField val key9: View = root.findViewById(R.id.card_key9)
        @JvmField val key10: View = root.findViewById(R.id.card_key10)
        @JvmField val key11: View = root.findViewById(R.id.card_key11)
        @JvmField val key12: View = root.findViewById(R.id.card_key12)
        @JvmField val key13: View = root.findViewById(R.id.card_key13)
        @JvmField val key14: View = root.findViewById(R.id.card_key14)

        val keys = listOf(key1, key2, key3, key4, key5, key6, key7, key8, key9, key10, key11, key12, key13, key14)
    }

    lateinit var keyboard: Keyboard
    private var focusedEditor: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forwarding_card_click)
        keyboard = Keyboard(findViewById(R.id.card_keyboard))
        for (key in keyboard.keys) {
            key.setOnClickListener(ClickDispatcher(this, 0))
        }
        findViewById<View>(R.id.card_edit_first).onFocusChangeListener = FirstFocusEnableListener(this)
        findViewById<View>(R.id.card_edit_second).onFocusChangeListener = SecondFocusEnableListener(this)
        findViewById<View>(R.id.card_edit_third).onFocusChangeListener = AllFocusDisableListener(this)
    }

    /** Keeps the editor that has focus, for the keys to type into. */
    fun onEditorFocus(editor: EditText, hasFocus: Boolean) {
        if (hasFocus) {
            focusedEditor = editor
        } else if (focusedEditor === editor) {
            focusedEditor = null
        }
    }

    /** A key tap: types the key's text into the focused editor. */
    fun onClick(v: View) {
        val editor = focusedEditor ?: return
        if (v is TextView) {
            editor.text.insert(editor.selectionStart.coerceAtLeast(0), v.text)
        }
    }
}

package app.clicklisteners

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.jyhy.qitubaihuajieyashi.R

/**
 * Two-field editor: one TextWatcher, which FirstEditorFocusListener and SecondEditorFocusListener
 * move to the editor that gains focus (activeEditor). Kind 0 of CameraClickListener and
 * QrScanClickListener forwards its clicks here.
 */
class DelegatingClickListener : AppCompatActivity() {

    lateinit var primaryEditor: EditText
    lateinit var secondaryEditor: EditText
    lateinit var activeEditor: EditText

    /** The watcher that follows the focused editor; what the page does with the text is not known. */
    lateinit var watcher: TextWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delegating_click)
        primaryEditor = findViewById(R.id.delegating_primary)
        secondaryEditor = findViewById(R.id.delegating_secondary)
        activeEditor = primaryEditor
        watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        }
        primaryEditor.onFocusChangeListener = FirstEditorFocusListener(this)
        secondaryEditor.onFocusChangeListener = SecondEditorFocusListener(this)
        activeEditor.addTextChangedListener(watcher)
    }

    /** A click forwarded by the kind-0 listeners; its action is not known. */
    fun onClick(v: View) {
    }
}

package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.clicklisteners.DialogCancelListener
import app.clicklisteners.DialogConfirmListener
import com.jyhy.qitubaihuajieyashi.R

/** A message with a confirm and a cancel button; the listener hears which one was pressed. */
class ConfirmDialog(context: Context, message: CharSequence) : Dialog(context, R.style.dialog) {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    var listener: Listener? = null

    init {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { text = message })
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        buttons.addView(TextView(context).apply {
            setText(R.string.取消)
            setPadding(pad, pad, pad, 0)
            setOnClickListener(DialogCancelListener(this@ConfirmDialog, 1))
        })
        buttons.addView(TextView(context).apply {
            setText(R.string.确定)
            setPadding(pad, pad, 0, 0)
            setOnClickListener(DialogConfirmListener(this@ConfirmDialog, 1))
        })
        root.addView(buttons)
        setContentView(root)
    }
}

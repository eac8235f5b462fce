/*
 * A consent dialog that shows the tips string and wires the agree and cancel views to click
 * listeners given this dialog and kind 1. Touches outside do not close it.
 */
package app.tormero

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.click.ColorDialogConfirmListener
import app.click.MultiLightRedClickListener
import com.jyhy.qitubaihuajieyashi.R

class TormeroDialog(context: Context, styleId: Int) : Dialog(context, styleId) {
    companion object{
        const val DEFAULT_STYLE = 0
    }
    @JvmField
    var context: Context? = null
    /**
     * Agree and cancel listener; nothing here invokes it, and it stays null until set.
     */
    var callback: TormeroActionListener? =null


    init {
        this.context = context
        // Inflated with a null parent, so the root layout params from the XML are not applied.
        setContentView(LayoutInflater.from(context).inflate(R.layout.tormero_dialog_layout, null));
        setOnDismissListener(DialogDismissListener(this))
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.protocol_content).text = this.context?.getString(R.string.tormero_tips)
        val confirmListener = ColorDialogConfirmListener(this, 1)
        findViewById<TextView>(R.id.protocol_agree).setOnClickListener(confirmListener)
        val cancelListener = MultiLightRedClickListener(this,1)
        findViewById<TextView>(R.id.protocol_cancel).setOnClickListener(cancelListener)
    }
    interface TormeroActionListener {
        fun onAgree()
        fun onCancel()
    }

}

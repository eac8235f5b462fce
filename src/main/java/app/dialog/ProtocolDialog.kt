/*
 * A permission-explanation dialog whose agree and cancel buttons report back through
 * DialogClickListener. Agree goes through ProtocolClickListener key 2 and cancel through
 * LedClickListener key 3; each calls its callback if a listener is set, then dismisses. The back
 * key still cancels the dialog, and that dismisses it without calling either callback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.listeners.LedClickListener
import app.listeners.ProtocolClickListener
import com.jyhy.qitubaihuajieyashi.R

class ProtocolDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var listener: DialogClickListener? = null;
    var dialogContext: Context?=null;

    init {
        this.dialogContext = context
        val inflate = LayoutInflater.from(context).inflate(R.layout.camera_dialog_layout, null)
        setContentView(inflate)
        setOnDismissListener(ProtocolDismissListener(this))
        //点击外部不消失
        setCanceledOnTouchOutside(false)
        // findViewById on the dialog finds these views only after setContentView, so these lookups
        // must stay below it.
        findViewById<TextView>(R.id.protocol_content).text =
            "为了获取您拍照之后的图片以及本地相册图片来完成您所使用的当前功能，我们会申请存储权限，以及您的相机权限"
        findViewById<TextView>(R.id.protocol_agree).setOnClickListener(ProtocolClickListener(this, 2))
        findViewById<TextView>(R.id.protocol_cancel).setOnClickListener(LedClickListener(this, 3))
    }
    interface DialogClickListener {
        fun onCancel()
        fun onAgree()
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    fun setDialogClickListener(onDialogClickListener: DialogClickListener) {
        listener = onDialogClickListener
    }

}

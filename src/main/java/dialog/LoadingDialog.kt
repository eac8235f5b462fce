package dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A progress indicator shown while a picture is being processed or recognised. */
class LoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    init {
        setContentView(ProgressBar(context))
        setCanceledOnTouchOutside(false)
    }
}

package helper

import android.app.Activity
import com.jyhy.qitubaihuajieyashi.R
import dialog.LoadingDialog

/** Holds the one loading dialog that a processing or save path shows and later dismisses. */
object LoadingDialogHelper {

    lateinit var loadingDialog: LoadingDialog

    /** Creates and shows the loading dialog over the activity. */
    @JvmStatic
    fun show(activity: Activity) {
        loadingDialog = LoadingDialog(activity, R.style.dialog)
        loadingDialog.show()
    }

    @JvmStatic
    fun dismiss() {
        loadingDialog.dismiss()
    }
}

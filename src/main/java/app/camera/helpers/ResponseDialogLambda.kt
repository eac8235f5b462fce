package app.camera.helpers

import android.util.Log
import android.widget.Toast
import app.dialog.PicShowDialog
import com.ralrobex.scanlibrary.bean.MtLandscapeResponse
import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import com.jyhy.qitubaihuajieyashi.R

class ResponseDialogLambda(@JvmField val activity: NewMtCameraMaginActivity) : (Any?) -> Unit {
    override fun invoke(responseObj: Any?) {
        val response = responseObj as MtLandscapeResponse?
        Log.d("HttpManager", "风景去噪》》$response")
        activity.loadingDialog?.dismiss()
        
        // A null response throws at !! before this check. A null or empty list shows the failure
        // toast.
        if (response!!.media_info_list.isNullOrEmpty()) {
            Toast.makeText(activity, "获取信息失败", Toast.LENGTH_SHORT).show()
        } else {
            // Only the first entry is shown.
            val mediaInfo = response.media_info_list[0]
            val picShowDialog = PicShowDialog(activity, R.style.dialog)
            picShowDialog.loadImages(activity.imagePath, mediaInfo.media_data)
            picShowDialog.show()
        }
    }
}

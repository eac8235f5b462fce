/*
 * Starts low-poly processing or finishes an ImgDetailsActivity, chosen by caseIndex. For a
 * PictureLowPolyActivity the click checks selectedImage first and the processed flag second. With
 * no image it shows an alert. With an image that is not yet processed, it shows the loading dialog
 * and starts ImageProcessTask. With a processed image, it shows a different alert.
 */
package app.ui.listeners

import android.graphics.Color
import android.view.View
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import com.ralrobex.scanlibrary.img.ImgDetailsActivity
import helper.LoadingDialogHelper
import task.ImageProcessTask
import com.tapadoo.alerter.Alerter

/**
 * 描述:
 *
 * --- [低多边形功能](PictureLowPolyActivity) ---
 * 未选图片或已处理过时给出提示，否则开始处理
 *
 * --- [图片详情页](ImgDetailsActivity) ---
 * 关闭页面
 *
 * 参数:
 * @param target [Any]
 * @param caseIndex [Int]
 *
 */
class LowPolyGenerateClickListener(val target: Any, val caseIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                (target as ClickDelegateBase).onClick(v)
            }

            1 -> {
                (target as PictureLowPolyActivity).let {
                    if (target.selectedImage == null) {
                        Alerter.create(target).apply {
                            setTitle("温馨提示")
                            setText("请先选择图片")
                            setBackgroundColorInt(Color.parseColor("#F44336"))
                            show()
                        }
                    } else {
                        // LoadingDialogHelper.show runs before start(), so the dialog is already
                        // up when the task begins.
                        if (!target.processed) {
                            LoadingDialogHelper.show(target)
                            ImageProcessTask(target).start()
                        } else {
                            Alerter.create(target).apply {
                                setTitle("温馨提示")
                                setText("请重新选择图片")
                                setBackgroundColorInt(Color.parseColor("#4caf50"))
                                show()
                            }
                        }
                        // processed is set on both branches. After the first click that has an
                        // image, every later click shows the reselect alert until processed is set
                        // back to false somewhere else.
                        target.processed = true
                    }
                }
            }
            else -> (target as ImgDetailsActivity).finish()
        }
    }
}

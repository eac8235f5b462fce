/*
 * Turns each value emitted to this observer into text on the activity's info binding. An empty
 * card number shows a fixed error message in red. Otherwise the text is a multi-line summary of
 * the recognised fields.
 */
package app.camera.helpers

import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.ralrobex.scanlibrary.bean.CardInfoBean
import com.ralrobex.scanlibrary.camera.CardScanActivity

/**
 * Shows the recognised pass information, or an error text when the card number is missing.
 */
class CardInfoObserver(
    val activity: CardScanActivity
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The cast throws if the value is null or is not a CardInfoBean.
        val bean = t as CardInfoBean
        if (TextUtils.isEmpty(bean.cardNum.words)) {
            with(activity.infoBinding!!) {
                infoText.text = "该通行证信息异常，请上传正确的通行证信息"
                infoText.setTextColor(Color.RED)
            }
        } else {
            val msg = buildString {
                append("识别信息：\n")
                append("证件号码：${bean.cardNum.words}\n")
                append("姓名：${bean.nameChn.words}\n")
                append("姓名（英文）：${bean.nameEng.words}\n")
                append("性别：${bean.sex.words}\n")
                // The birthday and validity lines are appended whether or not their fields are
                // filled, with an empty value when the field is empty, so the summary always has
                // the same number of lines.
                if (!TextUtils.isEmpty(bean.birthday.words))
                    append("出生日期：${bean.birthday.words}\n")
                else
                    append("出生日期：\n")
                if (!TextUtils.isEmpty(bean.validDate.words))
                    append("有效期限：${bean.validDate.words}\n")
                else
                    append("有效期限：\n")
            }
            with(activity.infoBinding!!) {
                infoText.text = msg
            }
        }
    }
}

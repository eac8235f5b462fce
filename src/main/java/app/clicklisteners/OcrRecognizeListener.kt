/*
 * Click listener that forwards to a DialogClickHandler when switchId is 0. Otherwise it compresses
 * the image chosen in a CardScanActivity and Base64-encodes it. It then posts the image as a
 * form-encoded request to the exit-entry permit OCR endpoint, and an OcrResultCallback wrapping
 * the activity's ocrModel receives the result.
 */
package app.clicklisteners

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.ralrobex.scanlibrary.camera.CardScanActivity
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import network.HttpClient
import network.OcrResultCallback
import utils.Base64Utils
import compress.ImageCompressor

class OcrRecognizeListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as DialogClickHandler).onClick(v)
            else -> {
                val self = target as CardScanActivity
                if (TextUtils.isEmpty(self.imagePath)) {
                    Toast.makeText(self, "请先上传图片", Toast.LENGTH_SHORT).show()
                    return
                }
                Toast.makeText(self, "正在识别请稍后", Toast.LENGTH_SHORT).show()
                val compressedPath = ImageCompressor.compressQuality(self, self.imagePath)
                // Base64 output can contain +, / and =, which form encoding would misread, so the
                // string is URL-encoded before it goes into the body.
                val imageParams = "image=" + URLEncoder.encode(Base64Utils.encode(ImageCompressor.readFileByBytes(compressedPath)), "UTF-8")
                val requestBody =
                    (imageParams + "&exitentrypermit_type=" + (if (self.cardType == 0) "hk_mc_passport_front" else "tw_passport_front")).toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
                // If there is no ocrModel, the image is still compressed and encoded and the toast
                // still shows, but no request is sent.
                self.ocrModel?.let {
                    val tokenBean = self.tokenBean
                    HttpClient.getInstance().post("rest/2.0/ocr/v1/HK_Macau_exitentrypermit" + "?access_token=" + tokenBean?.getAccess_token(), requestBody, OcrResultCallback(it))
                }
            }
        }
    }
}

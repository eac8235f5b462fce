package network

import com.ralrobex.scanlibrary.bean.CardInfoBean
import ocr.OcrResultHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Reply of the pass recognition: the read fields go to the model's cardInfoLiveData, a failure
 * to its errorLiveData.
 */
class OcrResultCallback(val ocrModel: OcrResultHandler) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        ocrModel.errorLiveData.postValue("识别异常，请稍后重试。")
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val json = JSONObject(response.body?.string() ?: "")
            val words = json.optJSONObject("words_result")
            if (words == null) {
                ocrModel.errorLiveData.postValue(json.optString("error_msg", "识别异常，请稍后重试。"))
                return
            }
            val bean = CardInfoBean()
            bean.cardNum.words = words.optJSONObject("CardNum")?.optString("words")
            bean.nameChn.words = words.optJSONObject("NameChn")?.optString("words")
            bean.nameEng.words = words.optJSONObject("NameEng")?.optString("words")
            bean.sex.words = words.optJSONObject("Sex")?.optString("words")
            bean.birthday.words = words.optJSONObject("Birthday")?.optString("words")
            bean.validDate.words = words.optJSONObject("ValidDate")?.optString("words")
            ocrModel.cardInfoLiveData.postValue(bean)
        } catch (e: JSONException) {
            ocrModel.errorLiveData.postValue("识别异常，请稍后重试。")
        }
    }
}

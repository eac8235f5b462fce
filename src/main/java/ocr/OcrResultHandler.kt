package ocr

import android.app.Application
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jyhy.qitubaihuajieyashi.R
import com.ralrobex.scanlibrary.bean.CardInfoBean
import com.ralrobex.scanlibrary.bean.DiscernTokenBean
import com.ralrobex.scanlibrary.bean.MtLandscapeResponse
import network.HttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.URLEncoder

/**
 * Talks to the recognition and image services: obtains the access token from the API key pair,
 * sends a picture to an endpoint and posts what comes back (read text, a result image, pass
 * fields or an error) to its LiveData.
 */
class OcrResultHandler(application: Application) : AndroidViewModel(application) {

    val errorLiveData = MutableLiveData<String>()
    val resultLiveData = MutableLiveData<MtLandscapeResponse>()
    val wordsLiveData = MutableLiveData<String>()
    val cardInfoLiveData = MutableLiveData<CardInfoBean>()
    val tokenLiveData = MutableLiveData<DiscernTokenBean>()

    @Volatile
    var accessToken: String? = null

    private val http = HttpClient.getInstance()

    init {
        http.baseUrl = application.getString(R.string.ocr_base_url)
    }

    /** Asks for an access token with this key pair; it lands in [accessToken] and [tokenLiveData]. */
    fun setApiKeys(apiKey: String, secretKey: String) {
        val params = "grant_type=client_credentials&client_id=" + encode(apiKey) +
                "&client_secret=" + encode(secretKey)
        http.post("oauth/2.0/token", params.toRequestBody(FORM), JsonCallback { json ->
            val token = json.optString("access_token")
            if (token.isEmpty()) {
                errorLiveData.postValue(json.optString("error_description", "获取授权失败"))
            } else {
                val bean = DiscernTokenBean()
                bean.access_token = token
                accessToken = token
                tokenLiveData.postValue(bean)
            }
        })
    }

    /** 文字识别 */
    fun requestImageConversion(token: String, path: String) {
        requestWords(token, path, "rest/2.0/ocr/v1/general_basic", "")
    }

    fun requestImageRestoration(token: String, path: String, type: Int) {
        requestImage(token, path, "rest/2.0/image-process/v1/image_definition_enhance")
    }

    /** 数字提取 */
    fun requestImageCorrection(token: String, path: String) {
        requestWords(token, path, "rest/2.0/ocr/v1/numbers", "")
    }

    fun requestImageProcess(token: String, path: String, type: Int, endpoint: String) {
        requestImage(token, path, endpoint)
    }

    fun requestDocumentImage(token: String, path: String, type: Int) {
        requestImage(token, path, "rest/2.0/image-process/v1/doc_repair")
    }

    fun requestIdCard(token: String, path: String, type: Int, endpoint: String, side: String) {
        requestWords(token, path, endpoint, "&id_card_side=" + side.ifEmpty { "front" })
    }

    fun requestBankCard(token: String, path: String, type: Int, endpoint: String) {
        requestWords(token, path, endpoint, "")
    }

    fun requestTextRecognition(token: String, path: String, type: Int) {
        requestWords(token, path, "rest/2.0/ocr/v1/accurate_basic", "")
    }

    /** Read text, one line per recognised entry, goes to [wordsLiveData]. */
    private fun requestWords(token: String, path: String, endpoint: String, extra: String) {
        post(token, path, endpoint, extra) { json ->
            val result = json.opt("words_result") ?: json.opt("result")
            val lines = ArrayList<String>()
            if (result is JSONArray) {
                for (i in 0 until result.length()) {
                    lines.add(result.optJSONObject(i)?.optString("words") ?: "")
                }
            } else if (result is JSONObject) {
                for (key in result.keys()) {
                    val value = result.get(key)
                    lines.add(key + "：" + if (value is JSONObject) value.optString("words") else value.toString())
                }
            }
            wordsLiveData.postValue(lines.joinToString("\n"))
        }
    }

    /** The result image (base64), as `media_info_list` or a single `image`, goes to [resultLiveData]. */
    private fun requestImage(token: String, path: String, endpoint: String) {
        post(token, path, endpoint, "") { json ->
            val list = json.optJSONArray("media_info_list")
            val infos = when {
                list != null -> (0 until list.length()).map {
                    MtLandscapeResponse.MediaInfo(list.optJSONObject(it)?.optString("media_data"))
                }
                json.has("image") -> listOf(MtLandscapeResponse.MediaInfo(json.optString("image")))
                else -> null
            }
            resultLiveData.postValue(MtLandscapeResponse(infos))
        }
    }

    private fun post(token: String, path: String, endpoint: String, extra: String, onReply: (JSONObject) -> Unit) {
        val image = try {
            Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
        } catch (e: IOException) {
            errorLiveData.postValue("识别异常，请稍后重试。")
            return
        }
        val params = "image=" + encode(image) + extra
        http.post(endpoint + "?access_token=" + token, params.toRequestBody(FORM), JsonCallback(onReply))
    }

    private fun encode(s: String): String = URLEncoder.encode(s, "UTF-8")

    /** Parses the reply as JSON; a transport failure or a reply with `error_msg` goes to [errorLiveData]. */
    private inner class JsonCallback(val onReply: (JSONObject) -> Unit) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            errorLiveData.postValue("识别异常，请稍后重试。")
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val json = JSONObject(response.body?.string() ?: "")
                if (json.has("error_msg")) {
                    errorLiveData.postValue(json.optString("error_msg"))
                } else {
                    onReply(json)
                }
            } catch (e: JSONException) {
                errorLiveData.postValue("识别异常，请稍后重试。")
            }
        }
    }

    companion object {
        private val FORM = "application/x-www-form-urlencoded".toMediaTypeOrNull()
    }
}

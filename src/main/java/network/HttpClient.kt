package network

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * The app's one HTTP client for the recognition service. [baseUrl] comes from the
 * `ocr_base_url` setting (set by OcrResultHandler); paths are relative to it.
 */
class HttpClient private constructor() {

    @Volatile
    var baseUrl: String = ""

    private val client = OkHttpClient()

    /** POSTs [body] to [path] under the base address; the reply goes to [cb] on a worker thread. */
    fun post(path: String, body: RequestBody, cb: Callback) {
        val request = Request.Builder().url(baseUrl + path).post(body).build()
        client.newCall(request).enqueue(cb)
    }

    companion object {
        private val instance = HttpClient()

        @JvmStatic
        fun getInstance(): HttpClient = instance
    }
}

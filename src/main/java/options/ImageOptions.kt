package options

import com.bumptech.glide.request.RequestOptions

/** Glide options of the round album thumbnail in the camera screens. */
object ImageOptions {
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions.circleCropTransform()
}

/*
 * A dialog that shows two pictures: one that Glide loads from a string source, and one decoded
 * from Base64 into a bitmap. The binding is created in the constructor, so loadImages can be
 * called at any time after construction.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import app.databinding.ActivityPicshowLayoutBinding
import com.bumptech.glide.Glide
import com.jyhy.qitubaihuajieyashi.R

class PicShowDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var binding: ActivityPicshowLayoutBinding? = null

    init {
        val view = LayoutInflater.from(this.context).inflate(R.layout.activity_picshow_layout, null)
        binding = ActivityPicshowLayoutBinding.bind(
            view,
        )
        setContentView(binding!!.root)
    }

    fun loadImages(oldPic: String, newPicBase64: String?) {
        //解码base64图片
        try {
            Glide.with(context).asDrawable().load(oldPic).into(binding!!.oldPicImage)
            // Malformed Base64 throws here, after the old picture's load has started, so only
            // the new image is missing and the error is printed.
            val bytes: ByteArray = Base64.decode(newPicBase64, Base64.DEFAULT)
            // decodeByteArray returns null when the bytes are not a supported image format.
            val newPic = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

            Glide.with(context).load(newPic).into(binding!!.newPicImage)
        }catch ( e:Exception){
            e.printStackTrace()
        }
    }

}

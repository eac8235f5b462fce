package databinding

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

/** View binding of R.layout.activity_pc_compress. */
class CompressBinding(
    /** id compress_seek_bar: the JPEG quality */
    val seekBar: SeekBar,
    /** id compress_image */
    val imageView: ImageView,
    /** id compress_size */
    val sizeText: TextView,
)

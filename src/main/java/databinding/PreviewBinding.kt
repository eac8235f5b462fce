package databinding

import android.widget.ImageView

/** View binding of the picture screens whose code reads only their preview (low-poly, sketch). */
class PreviewBinding(
    /** id preview_image */
    @JvmField val previewImage: ImageView,
)

/*
 * Wraps an already-inflated picture-show view together with its two image views, found by id;
 * nothing is inflated here.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import com.jyhy.qitubaihuajieyashi.R

/** View binding of R.layout.activity_picshow_layout: the before and after pictures. */
class ActivityPicshowLayoutBinding private constructor(
    val root: View,
    val oldPicImage: ImageView,
    val newPicImage: ImageView
) {
    companion object {
        /**
         * The constructor is private, so bind is the only way to obtain a binding.
         */
        @JvmStatic
        fun bind(view: View): ActivityPicshowLayoutBinding = ActivityPicshowLayoutBinding(
            view,
            view.findViewById(R.id.old_pic_image),
            view.findViewById(R.id.new_pic_image)
        )
    }
}

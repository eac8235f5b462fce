/*
 * View binding for the body-scan layout: inflate builds the view tree with no parent and passes it
 * to bind. bind looks up the image, text and close views by id and wraps them together with the
 * root, which the caller attaches itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jyhy.qitubaihuajieyashi.R

/** View binding of R.layout.activity_body_scan. */
class ActivityBodyScanBinding private constructor(
    val root: View,
    val imageView: ImageView,
    val textView: TextView,
    val closeButton: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBodyScanBinding =
            bind(inflater.inflate(R.layout.activity_body_scan, null, false))

        @JvmStatic
        fun bind(view: View): ActivityBodyScanBinding = ActivityBodyScanBinding(
            view,
            view.findViewById(R.id.image_view),
            view.findViewById(R.id.text_view),
            view.findViewById(R.id.close_button)
        )
    }
}

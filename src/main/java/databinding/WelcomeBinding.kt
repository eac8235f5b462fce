package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of R.layout.activity_welcome. */
class WelcomeBinding(
    val root: ConstraintLayout,
    val logo: ImageView,
    val nameText: TextView,
    val versionText: TextView,
)

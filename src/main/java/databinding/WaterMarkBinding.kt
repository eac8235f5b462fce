package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/** View binding of R.layout.activity_water_mark. */
class WaterMarkBinding(
    val root: CoordinatorLayout,
    /** id b1: no line break */
    val noBreakButton: MaterialButton,
    /** id b2: one line break */
    val oneBreakButton: MaterialButton,
    /** id b3: two line breaks */
    val twoBreakButton: MaterialButton,
    /** id img */
    val preview: ImageView,
    /** id root */
    val contentLayout: LinearLayout,
    /** id seekbar1 */
    val textSizeSeekBar: DiscreteSeekBar,
    /** id seekbar2 */
    val rotationSeekBar: DiscreteSeekBar,
    /** id seekbar3 */
    val alphaSeekBar: DiscreteSeekBar,
    /** id textInputEditText */
    val watermarkInput: TextInputEditText,
    /** id textInputLayout */
    val watermarkInputLayout: TextInputLayout,
    /** id toggle */
    val lineBreakGroup: MaterialButtonToggleGroup,
    val toolbar: Toolbar,
    /** id xztp */
    val selectButton: MaterialButton,
    /** id ys: the clickable colour row */
    val colorButton: CardView,
    /** id ys1: the colour swatch inside it */
    val colorCard: CardView,
)

/*
 * Launches ColoringBookActivity with a bigpic value in the form DrawActivity builds and checks
 * that the picture view shows the named asset, using the drawable's expected 48-pixel intrinsic
 * width as proof it loaded. Native graphics mode lets the image decode for real.
 */
package cn.hzw.doodledemo.new_color.activity

import android.content.Intent
import android.widget.ImageView
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColoringBookActivityTest {

    @Test
    fun showsThePictureNamedByBigpic() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ColoringBookActivity::class.java)
            .putExtra("bigpic", "assets://SecretGarden/demo.png").putExtra("LEARN", true)
        val activity = Robolectric.buildActivity(ColoringBookActivity::class.java, intent).setup().get()
        val picture = activity.findViewById<ImageView>(R.id.coloringPicture).drawable
        assertEquals(48, picture.intrinsicWidth)
    }
}

/*
 * Starts the detail screen with an imageUrl and a list of DiscernInfoBean, each holding the given
 * root and a keyword of "k" plus that root. It checks the text the screen builds from them and
 * that the close button finishes it.
 */
package com.ralrobex.scanlibrary.camera

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jyhy.qitubaihuajieyashi.R
import com.ralrobex.scanlibrary.bean.DiscernInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BodyScanDetailsActivityTest {
    private fun start(vararg roots: String?) = Robolectric.buildActivity(BodyScanDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BodyScanDetailsActivity::class.java)
            .putExtra("imageUrl", "/none.png")
            .putExtra("scanInfo", ArrayList(roots.map { r -> DiscernInfoBean().apply { root = r; keyword = "k$r" } }))
    ).setup().get()

    @Test
    fun listsEachBeanWithARootAndCloses() {
        val activity = start("花", null, "")
        // Of the roots "花", null and "", only the first produces output: two lines for it and then
        // a blank line. The null and empty roots add nothing.
        assertEquals("识别标签：花\n识别物体：k花\n\n", activity.findViewById<TextView>(R.id.text_view).text.toString())
        activity.findViewById<View>(R.id.close_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noRootShowsThePlaceholder() {
        val activity = start(null)
        // With no usable root, the text is the placeholder alone.
        assertEquals("暂无识别到相关标签与物体信息", activity.findViewById<TextView>(R.id.text_view).text.toString())
    }
}

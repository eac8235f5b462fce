/*
 * Drives the tools tab of the host activity under Robolectric and checks its Compose tool cards
 * through the semantics tree rather than through views. Each test instance builds the activity,
 * clicks the tools tab, drains the main looper so the fragment can attach, and flattens the
 * ComposeView's semantics nodes into one list. node() finds a card by its exact text. tap() runs
 * that card's click action, drains the looper again and takes the intent the activity started, so
 * every tap consumes exactly one started intent, in order.
 */
package app.coloring.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jyhy.qitubaihuajieyashi.R
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity
import com.ralrobex.pic_toolslibrary.PictureHideActivity
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import com.ralrobex.pic_toolslibrary.PicturePixelActivity
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pre-order, depth-first flattening: a node comes before its children, and children keep their
 * order, so first() in node() returns the earliest match in tree order.
 */
private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ToolsFragmentTest {
    private val activity = Robolectric.buildActivity(PicToolsMainActivity::class.java).setup().get()
    private val nodes: List<SemanticsNode>

    init {
        // The tools fragment appears only after the tab click, and idling runs the pending work
        // before the container is queried.
        activity.findViewById<View>(R.id.main_tab_tools)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The container fragment's root must be a ComposeView, or this cast throws; its first
        // child is the Compose root that owns the semantics.
        val view = activity.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView() as ComposeView
        // The node list is a snapshot taken once here, so nodes created by later recomposition are
        // not in it.
        nodes = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.all()
    }

    /**
     * Matches only a whole text entry equal to the argument; nodes without a Text property count
     * as having none, and no match throws NoSuchElementException.
     */
    private fun node(text: String) =
        nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun tap(text: String): Intent {
        // Calls the node's OnClick action directly instead of dispatching touches, so the card
        // must expose that action.
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each call sees only what this tap
        // started, and it is null if nothing was started.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun everyCardOpensItsScreen() {
        assertEquals(PicturePixelActivity::class.java.name, tap("像素图").component!!.className)
        assertEquals(PictureLowPolyActivity::class.java.name, tap("特效图").component!!.className)
        assertEquals(ToolsPictureBlurActivity::class.java.name, tap("毛玻璃图").component!!.className)
        assertEquals(PictureHideActivity::class.java.name, tap("隐藏图").component!!.className)
        // These two cards are checked by their viewFromType extra rather than by target class; 0
        // is the fallback, so a missing extra fails the check.
        assertEquals(5, tap("文字识别").getIntExtra("viewFromType", 0))
        assertEquals(7, tap("数字提取").getIntExtra("viewFromType", 0))
        val blowUp = tap("放大镜")
        assertEquals(NewCameraMagnifygActivity::class.java.name, blowUp.component!!.className)
        assertTrue(blowUp.getBooleanExtra("isBlowUp", false))
        assertEquals(SpyglassToolsActivity::class.java.name, tap("望远镜").component!!.className)
    }

    @Test
    fun toolsFillTwoPerRowWithNoEmptyRows() {
        // 像素图 and 特效图 share a row; the next category's title follows the 隐藏图 row by just the
        // list's 16dp spacing (an empty row would add 12dp each).
        assertEquals(node("像素图").boundsInRoot.top, node("特效图").boundsInRoot.top)
        // Both values are pixels, so the expected 16dp is scaled by density: at density 2 the gap
        // must be 32px, within a 1px tolerance.
        val gap = node("文字处理").boundsInRoot.top - node("隐藏图").boundsInRoot.bottom
        assertEquals(16 * activity.resources.displayMetrics.density, gap, 1f)
    }
}

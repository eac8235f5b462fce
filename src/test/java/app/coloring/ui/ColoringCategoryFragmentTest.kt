/*
 * Robolectric test of the coloring tab of the main screen: it finds Compose nodes by their text,
 * runs their click action and checks the activity intent each one produces.
 */
package app.coloring.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.example.coloring_book.activity.OffLineTypeActivity
import com.jyhy.qitubaihuajieyashi.R
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Flattens a semantics subtree depth-first, parent before children, so a label is found at any
 * depth.
 */
private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ColoringCategoryFragmentTest {
    /**
     * JUnit makes a new instance per test, so each test gets a freshly set up activity.
     */
    private val activity = Robolectric.buildActivity(PicToolsMainActivity::class.java).setup().get()

    private fun tap(text: String): Intent {
        activity.findViewById<View>(R.id.main_tab_coloring)!!.performClick()
        // Idling lets the tab's fragment transaction and first composition run before the view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The root semantics node is the merged tree, so the node with the label must carry the
        // click action; config[OnClick] throws otherwise.
        val view = activity.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView() as ComposeView
        (view.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.all()
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent off the shadow's queue, so each tap sees only its
        // own launch.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun cardsOpenOffLineTypeShowingClassify() {
        for ((card, classify) in listOf("字母填色" to "字母", "数字填色" to "数字", "水果填色" to "水果")) {
            val intent = tap(card)
            val screen = Robolectric.buildActivity(OffLineTypeActivity::class.java, intent).setup().get()
            assertEquals(classify, screen.findViewById<TextView>(R.id.classifyTitle)!!.text.toString())
        }
    }

    @Test
    fun tilesOpenOffLineTypeWithCategoryIdShowingItsName() {
        val ids = listOf("鲜花", "卡通", "动物", "食物", "交通", "自然").map {
            val intent = tap(it)
            assertEquals(OffLineTypeActivity::class.java.name, intent.component!!.className)
            val screen = Robolectric.buildActivity(OffLineTypeActivity::class.java, intent).setup().get()
            assertEquals(it, screen.findViewById<TextView>(R.id.classifyTitle)!!.text.toString())
            // A missing extra would read as 0 and fail the final list check.
            intent.getIntExtra("categoryId", 0)
        }
        assertEquals(listOf(1, 2, 3, 4, 5, 6), ids)
    }
}

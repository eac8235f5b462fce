/*
 * Robolectric tests for SpacingItemDecoration on a 2-column grid of four blank items laid out at
 * 200x400. Each child's offsets are read back through calculateItemDecorationsForChild. A second
 * test checks equality on six data beans.
 */
package decor

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpacingItemDecorationTest {

    private fun offsets(includeEdge: Boolean): List<Rect> {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 4
        }
        list.addItemDecoration(SpacingItemDecoration(2, 20, includeEdge))
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 200, 400)
        // The Rects are (left, top, right, bottom) for positions 0 to 3. Children are read by
        // index, which here matches their position.
        return (0 until 4).map { i -> Rect().also { list.layoutManager!!.calculateItemDecorationsForChild(list.getChildAt(i), it) } }
    }

    @Test
    fun spacesColumnsOfTheGivenSpanWithOrWithoutEdges() {
        // With edges, column = position % 2 gets left 20 - column*20/2 and right (column+1)*20/2,
        // which gives 20/10 and then 10/20. The first row gets top 20, and every item gets bottom
        // 20.
        assertEquals(listOf(Rect(20, 20, 10, 20), Rect(10, 20, 20, 20), Rect(20, 0, 10, 20), Rect(10, 0, 20, 20)), offsets(true))
        // Without edges, left is column*20/2 and right is 20 - (column+1)*20/2, which gives 0/10
        // and then 10/0. Only the second row gets top 20.
        assertEquals(listOf(Rect(0, 0, 10, 0), Rect(10, 0, 0, 0), Rect(0, 20, 10, 0), Rect(10, 20, 0, 0)), offsets(false))
    }

    @Test
    fun beansCompareByAllFields() {
        // The factory builds the same six beans on each call, and only the fourth XiaoHua argument
        // changes. Equality therefore has to compare that field as well as the others.
        val beans = { t: Long -> listOf(JiTang("a"), NaoJinJiZhuan("q", "r"), SuiJiXiaoHua("t", "c"), XiaoHua("c", 1, t, "u"), XingZuoItem(1, "t"), XingZuoPeiDui("t", 90, "c")) }
        assertEquals(beans(1L), beans(1L))
        assertNotEquals(beans(1L), beans(2L))
    }
}

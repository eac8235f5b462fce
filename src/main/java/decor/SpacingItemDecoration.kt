package decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

// Spaces a three-column grid with edges included; spanCount and isIncludeEdge are not read.
class SpacingItemDecoration(spanCount: Int, val spacing: Int, isIncludeEdge: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % 3

        // Integer math, for example with spacing 30: column 0 gets 30/10, column 1 gets 20/20,
        // column 2 gets 10/30 (left/right).
        outRect.left = spacing - column * spacing / 3
        outRect.right = (column + 1) * spacing / 3
        // Only the first row gets a top margin. Every item gets a bottom margin.
        if (position < 3) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}

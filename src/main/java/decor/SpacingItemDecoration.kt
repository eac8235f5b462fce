package decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

// Spaces a grid of spanCount columns, with or without spacing at its edges.
class SpacingItemDecoration(val spanCount: Int, val spacing: Int, val isIncludeEdge: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (!isIncludeEdge) {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
            return
        }

        // Integer math, for example with 3 columns and spacing 30: column 0 gets 30/10, column 1 gets 20/20,
        // column 2 gets 10/30 (left/right).
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        // Only the first row gets a top margin. Every item gets a bottom margin.
        if (position < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}

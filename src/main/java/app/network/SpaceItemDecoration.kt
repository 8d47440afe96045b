/*
 * Pads all four sides of every item by the same pixel count, 4 dp by default, so adjacent items
 * end up twice that apart.
 */
package app.network

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] pixels around each list item. */
class SpaceItemDecoration(private val space: Int = DensityUtil.dpToPx(4)) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}

package mlb.atbat.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Separates the rows of the vertical favorite-teams list by [separation] pixels: every row but
 * the first gets it as its top offset, so there is no gap above the first row or below the last.
 */
class FavoriteTeamItemDecoration(private val separation: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = separation
        }
    }
}

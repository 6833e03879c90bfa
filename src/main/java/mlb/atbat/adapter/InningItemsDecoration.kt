/*
 * Adds a right margin to each inning cell, using one width for final innings and another
 * otherwise. It reads the innings list assigned by the caller, which must be kept in step with the
 * adapter's items.
 */
package mlb.atbat.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import mlb.atbat.base.R
import mlb.atbat.viewmodel.InningUiModel

class InningItemsDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    var innings = emptyList<InningUiModel>()
    private val finalMargin = resources.getDimension(R.dimen.inning_item_margin_final).toInt()
    private val liveMargin = resources.getDimension(R.dimen.inning_item_margin_live).toInt()
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val inningsData: List<InningUiModel> = innings
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Missing positions and positions past the innings list get no right margin.
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= inningsData.size) {
            outRect.right = 0
            return
        }
        // For a non-final inning the with block returns null, so the elvis operator picks
        // liveMargin, while a final inning gets finalMargin.
        outRect.right = with(inningsData[adapterPosition]) {
            if (isFinal) finalMargin
            else null
        } ?: liveMargin
    }
}

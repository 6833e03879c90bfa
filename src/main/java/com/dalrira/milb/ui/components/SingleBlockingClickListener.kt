/*
 * Click listener that runs its action on the first click only. canClick is never set back to true,
 * so every later click is ignored.
 */
package com.dalrira.milb.ui.components

import android.view.View

class SingleBlockingClickListener(val clickAction: () -> Unit) : View.OnClickListener {

    private var canClick = true

    override fun onClick(view: View?) {
        if (!canClick) {
            return
        }

        canClick = false
        clickAction()
    }

}

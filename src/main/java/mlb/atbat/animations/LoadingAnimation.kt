package mlb.atbat.animations

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.material.imageview.ShapeableImageView
import mlb.atbat.base.R

class LoadingAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    private var avd: AnimatedVectorDrawableCompat? = null

    /**
     * If creation fails avd stays null and every later call is skipped, leaving the view empty.
     */
    init {
        // retrieve and initialize the vector drawable
        avd = AnimatedVectorDrawableCompat.create(context, R.drawable.loading_animation)

        // set the vector drawable as the image source for the ShapeableImageView
        avd?.let {
            // Stopped after being attached, so nothing runs until a VISIBLE change starts it.
            setImageDrawable(it)

            // stop the animation initially
            it.stop()
        }
    }

    /**
     * visibility is that of changedView, which may be an ancestor rather than this view.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // start or stop the animation based on visibility
        when (visibility) {
            VISIBLE -> avd?.start()

            INVISIBLE, GONE -> avd?.stop()
        }
    }
}

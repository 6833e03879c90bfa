/*
 * A layout that shows an error message in place of content and hides one sibling view while an
 * error is set. Setting error to a throwable fills the bound text, makes this view visible and
 * hides the sibling named by the hideOnError attribute; setting error to null hides this view and
 * shows that sibling again. Every constructor calls init, which inflates the binding and reads
 * that attribute.
 */
package mlb.atbat.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import mlb.atbat.base.R
import mlb.atbat.base.databinding.LoadingErrorViewBinding
import timber.log.Timber
import java.io.IOException

@Suppress("unused") // keep all the constructors
class LoadingError : ConstraintLayout {

    data class LoadingErrorData(val displayText: String)

    @IdRes
    private var hideOnErrorReference: Int = 0

    private lateinit var viewBinding: LoadingErrorViewBinding

    private val imageAnimation =
        AnimationUtils.loadAnimation(context, R.anim.rotate_animation)

    var error: Throwable? = null
        set(value) {
            field = value
            if (value != null) {
                updateViewData(value)
                visibility = View.VISIBLE
                hideReferencedView()
            } else {
                visibility = View.GONE
                showReferencedView()
            }
        }

    constructor (context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        init(attrSet)
    }

    constructor(context: Context, attrSet: AttributeSet, attributeSetId: Int) : super(
        context,
        attrSet,
        attributeSetId
    ) {
        init(attrSet)
    }

    fun init(attrSet: AttributeSet?) {
        viewBinding = LoadingErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Placeholder text shown until an error is set.
        viewBinding.data = LoadingErrorData("Something bad happened")
        if (attrSet != null) {
            val ta: TypedArray =
                context.theme.obtainStyledAttributes(attrSet, R.styleable.LoadingError, 0, 0)
            try {
                hideOnErrorReference = ta.getResourceId(R.styleable.LoadingError_hideOnError, 0)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading the attribute
                // throws.
                ta.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Timber.d("Drawing loading error ... ")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Timber.d("Measuring")
    }

    fun refreshClick() {
        // Only spins the error image; it neither clears error nor retries anything.
        viewBinding.errorLoadingImage.startAnimation(imageAnimation)
    }

    private fun updateViewData(e: Throwable) {
        // An IOException, for example a failed connection, shows the network error string; any
        // other throwable shows its toString text, such as its class name and message.
        val errorData: LoadingErrorData = if (e is IOException) {
            LoadingErrorData(resources.getString(R.string.networkErrorMessage))
        } else {
            LoadingErrorData(e.toString())
        }
        viewBinding.data = errorData
    }

    private fun hideReferencedView() {
        findReferencedView()?.visibility = View.GONE
    }

    private fun showReferencedView() {
        findReferencedView()?.visibility = View.VISIBLE
    }

    private fun findReferencedView(): View? {
        try {
            // If parent is null or not a ViewGroup, the cast throws; that is caught and logged,
            // and null is returned, so the show and hide calls change nothing.
            return (parent as ViewGroup).findViewById(hideOnErrorReference)
        } catch (t: Throwable) {
            Timber.w(t, "Referenced view not found")
        }
        return null
    }
}

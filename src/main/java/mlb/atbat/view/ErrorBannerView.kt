/*
 * Banner that inflates its own layout and fills it from an ErrorUiStateModel: a text resource plus
 * up to two optional buttons. Each button is shown with its label and click action when its model
 * is present, and hidden otherwise.
 */
package mlb.atbat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import mlb.atbat.model.error.ErrorButtonModel
import mlb.atbat.model.error.ErrorUiStateModel
import mlb.atbat.uicomponents.databinding.ErrorBannerLayoutBinding

class ErrorBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ErrorBannerLayoutBinding

    init {
        binding = ErrorBannerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * GONE rather than INVISIBLE, so an absent button takes no layout space.
     */
    private fun setErrorButtonVisibility(model: ErrorButtonModel?, view: MaterialButton) {
        if (model != null) {
            with(view) {
                setText(model.labelResourceId)
                setOnClickListener { model.onClick() }
                visibility = View.VISIBLE
            }
        } else {
            view.visibility = View.GONE
        }
    }
    /**
     * Can be called again with a new state. Each call resets the text and both buttons, and the
     * click listener of a shown button is replaced.
     */
    fun setData(errorUiStateModel: ErrorUiStateModel) {
        binding.errorText.setText(errorUiStateModel.labelResourceId)
        val primaryButtonModel = errorUiStateModel.primaryButton
        setErrorButtonVisibility(primaryButtonModel, binding.errorPrimaryButton)

        val secondaryButtonModel = errorUiStateModel.secondaryButton
        setErrorButtonVisibility(secondaryButtonModel, binding.errorSecondaryButton)
    }
}

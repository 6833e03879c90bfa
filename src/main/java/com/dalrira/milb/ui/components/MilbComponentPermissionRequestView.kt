/*
 * Compound view that shows an image, a title and a description for a permission request. It fills
 * them from its XML attributes when built, and the three setters write straight into the bound
 * views for later changes.
 */
package com.dalrira.milb.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrira.milb.R
import com.dalrira.milb.databinding.MilbComponentPermissionRequestViewBinding

class MilbComponentPermissionRequestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        MilbComponentPermissionRequestViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.milb_component_permission_request_view, this, true)
        )

    private val image: Int
    private val title: String
    private val description: String

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MilbComponentPermissionRequestView,
            0,
            0
        )
        try {
            // A missing image attribute gives 0, and setBackgroundResource(0) then clears the
            // image's background.
            image = typedArray.getResourceId(R.styleable.MilbComponentPermissionRequestView_image, 0)
            title = typedArray.getString(R.styleable.MilbComponentPermissionRequestView_title) ?: ""
            description = typedArray.getString(R.styleable.MilbComponentPermissionRequestView_description) ?: ""
        } finally {
            typedArray.recycle()
        }

        // All three values are applied even when empty, so a missing title or description replaces
        // any text the layout declares with an empty one.
        setImage(image)
        setTitle(title)
        setDescription(description)
    }

    fun setImage(@DrawableRes image: Int) {
        with(binding) {
            milbImage.setBackgroundResource(image)
        }
    }

    fun setTitle(title: String) {
        with(binding) {
            milbTitle.text = title
        }
    }

    fun setDescription(description: String) {
        with(binding) {
            milbDescription.text = description
        }
    }

}

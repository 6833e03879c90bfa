/*
 * A custom input view that inflates a text-input layout into itself, reads its XML attributes once
 * in init, and applies the label, description, icons and input type through its public setters.
 * Error text switches the container's error state and shows an error icon. The error icon and end
 * icon are then pushed up by however much the container grew past the height captured after the
 * first layout. Focus changes arrive through the container's listener list and decide whether the
 * description is shown. Saving and restoring the typed text is handled by the base class through
 * getEditTextField.
 */
package com.dalrira.milb.ui.components.input

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.dalrira.milb.R
import com.dalrira.milb.databinding.MilbComponentTextInputViewBinding
import com.dalrira.milb.ui.components.input.core.MilbComponentInputView

/**
 * 입력 UI
 */
class MilbComponentTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MilbComponentInputView(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, the inflated views become children of this view. Property
     * initializers run before the init block declared at the end, so the binding exists when init
     * calls the setters.
     */
    private val binding =
        MilbComponentTextInputViewBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.milb_component_text_input_view, this, true),
        )

    /**
     * These are assigned only inside init's try block; if reading an attribute throws,
     * construction fails after the finally block recycles the array.
     */
    private val label: String
    private val description: String
    private val iconStart: Int
    private val iconEnd: Int
    private val iconTintColor: Int
    private val inputType: Int

    /**
     * Stays 0 until the posted measurement runs; while it is 0, icon margin updates do nothing.
     */
    private var initialHeight = 0

    /**
     * 외부에서 클릭 리스너를 설정하기 위한 메서드
     * 리스너가 설정되면 EditText 의 포커스와 커서를 비활성화하고, 리스너가 없으면 다시 활성화함
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener goes on the inner EditText, not on this layout. While one is set, the field
        // cannot take focus or show a cursor, so a tap only fires the listener; passing null
        // restores normal editing.
        with(binding.milbInputTextValue) {
            isFocusable = listener == null
            isFocusableInTouchMode = listener == null
            isCursorVisible = listener == null
            setOnClickListener(listener)
        }
    }

    /**
     * Reads and writes the EditText directly; setting it does not touch the error or description
     * state.
     */
    var value: String
        get() = binding.milbInputTextValue.text.toString()
        set(newValue) {
            binding.milbInputTextValue.setText(newValue)
        }

    /**
     * 텍스트 필드 라벨 설정
     */
    fun setLabel(text: String) {
        binding.milbInputTextContainer.hint = text
    }

    /**
     * 텍스트 필드 밑에 부가설명 텍스트 설정
     */
    fun setDescription(text: String) {
        binding.milbInputDescription.text = text
    }

    /**
     * 시작 아이콘 설정
     */
    fun setIconStart(
        @DrawableRes icon: Int,
        iconTintColor: Int,
    ) {
        with(binding.milbInputTextContainer) {
            setStartIconDrawable(icon)
            setStartIconTintList(ColorStateList.valueOf(iconTintColor))
        }
    }

    /**
     * 텍스트 뒤에 오는 아이콘 설정
     */
    fun setIconEnd(
        @DrawableRes icon: Int,
        iconTintColor: Int,
    ) {
        // A resource id of 0 means no end icon, so the image is cleared and the view is removed
        // from layout. Mutating the wrapped drawable keeps the tint from spreading to other users
        // of the same resource.
        if (icon != 0) {
            val drawable = AppCompatResources.getDrawable(context, icon)
            val wrappedDrawable = drawable?.let { DrawableCompat.wrap(it).mutate() }
            wrappedDrawable?.setTint(iconTintColor)
            binding.milbInputEndIcon.setImageDrawable(wrappedDrawable)
            binding.milbInputEndIcon.visibility = View.VISIBLE
        } else {
            binding.milbInputEndIcon.setImageDrawable(null)
            binding.milbInputEndIcon.visibility = View.GONE
        }
    }

    /**
     * 에러 문구 설정
     */
    fun setError(text: String) {
        // Blank text, including text of only spaces, counts as clearing the error. Errors are
        // enabled before the text is set and disabled only after it is replaced.
        val isError = text.isBlank().not()

        if (isError) {
            binding.milbInputTextContainer.isErrorEnabled = true
        }

        binding.milbInputTextContainer.error = text

        if (isError.not()) {
            binding.milbInputTextContainer.isErrorEnabled = false
        }

        // Error 에 대한 마진 계산은 화면 레이아웃이 그려진 후 위치
        binding.milbInputErrorIcon.visibility = if (isError) View.VISIBLE else View.GONE
        // Both icons share the same margin calculation, which runs on a later main-thread pass.
        updateIconPositionOnErrorState(binding.milbInputErrorIcon)
        updateIconPositionOnErrorState(binding.milbInputEndIcon)
    }

    override fun getEditTextField(): EditText {
        return binding.milbInputTextValue
    }

    /**
     * initial state 설정
     */
    private fun prepareInitialState(inputType: Int) {
        binding.milbInputTextValue.setInputType(inputType)
        binding.milbInputTextContainer.error = ""
        binding.milbInputTextContainer.isErrorEnabled = false
        // On every focus change, an active error is cleared if a description exists, so the
        // description takes its place. The description is shown only while the field is focused
        // and the description is non-blank; for example, "abc" with focus lost is GONE.
        binding.milbInputTextContainer.addEditTextFocusChangeListener { _, hasFocus ->
            val hasError = binding.milbInputTextContainer.isErrorEnabled
            val descriptionText = binding.milbInputDescription.text

            if (hasError && descriptionText.isBlank().not()) {
                setError("")
            }

            binding.milbInputDescription.visibility =
                if (descriptionText.isBlank() || hasFocus.not()) View.GONE else View.VISIBLE
        }

        // 높이값 가져오는 시점 대응
        postDelayed({
            initialHeight = binding.milbInputTextContainer.measuredHeight
        }, 0)
    }

    // 레이아웃이 측정된 후 늘어난 에러 영역만큼 아이콘의 하단 마진을 조정
    private fun updateIconPositionOnErrorState(view: View) {
        postDelayed({
            val currentHeight = binding.milbInputTextContainer.measuredHeight

            // An unmeasured container reports 0, so the adjustment is skipped rather than computed
            // from a bogus height.
            if (initialHeight <= 0 || currentHeight <= 0) return@postDelayed

            // For example, an initial height of 56 and a current height of 80 give a margin of 24.
            // A height at or below the initial one resets the margin to 0.
            val marginDiff = if (currentHeight > initialHeight) currentHeight - initialHeight else 0
            val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams

            layoutParams?.let {
                it.bottomMargin = marginDiff
                // Reassigning layoutParams makes the margin change take effect in the next layout.
                view.layoutParams = it
            }
        }, 0)
    }

    init {
        val attributes =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.MilbComponentTextInputView,
                0,
                0,
            )

        try {
            // Attributes are read by index from the styleable array. The defaults are empty
            // strings, resource id 0 (no icon), text_secondary for the tint, and 1 for the input
            // type.
            label = attributes.getString(5) ?: ""
            description =
                attributes.getString(4) ?: ""
            iconStart = attributes.getResourceId(2, 0)
            iconEnd = attributes.getResourceId(1, 0)
            iconTintColor =
                attributes.getColor(
                    3,
                    context.getColor(R.color.text_secondary),
                )
            inputType = attributes.getInt(0, 1)
        } finally {
            attributes.recycle()
        }

        setLabel(label)
        setDescription(description)
        setIconStart(iconStart, iconTintColor)
        setIconEnd(iconEnd, iconTintColor)
        // Runs after content is set, so the focus listener and height capture see the label,
        // description and icons already applied.
        prepareInitialState(inputType)
    }
}

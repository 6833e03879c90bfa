package com.dalrira.milb.ui.components.input.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field that reports no autofill type and otherwise behaves as TextInputEditText.
 */
class MilbTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs) {

    // autofill 타입을 NONE 으로 반환하여 android System AutoFill 프로세스 진행을 막음.
    override fun getAutofillType(): Int = View.AUTOFILL_TYPE_NONE
}

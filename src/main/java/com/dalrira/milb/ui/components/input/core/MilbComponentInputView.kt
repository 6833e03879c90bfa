package com.dalrira.milb.ui.components.input.core

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

/**
 * 입력 컴포넌트의 기본 동작과 상태 저장을 담당하는 추상 클래스.
 *
 * View 가 재생성 되었을 때 입력 값들을 유지하기 위해서
 * getEditTextField() 에서 반환하는 EditText 값 또는 커스텀하게 다른 property 를 더해서 상태를 저장할수 있음
 *
 * 이 클래스는 상태를 저장하고 복원하는 공통 기능을 제공하며,
 * 서브클래스는 실제 입력 컴포넌트의 세부 구현을 정의.
 *
 * @property context Context 입력 컴포넌트가 작동하는 Android 컨텍스트.
 * @property attrs AttributeSet 레이아웃 XML 에서 설정한 속성을 설정.
 * @property defStyleAttr Int 기본 스타일을 적용하기 위한 스타일 속성.
 */
abstract class MilbComponentInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val KEY_STATE = "MilbComponentInputView_State_Key"
        private const val KEY_EDIT_TEXT = "MilbComponentInputView_State_Edit_text"
    }

    /**
     * 뷰 계층 구조가 인플레이트된 후 호출됨.
     * 에디트 텍스트의 기본 저장 상태를 비활성화.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The field's text is saved in this view's own Bundle instead. The inflated child keeps
        // its id in every instance, so its own saved state could clash across instances.
        getEditTextField().isSaveEnabled = false
    }

    /**
     * 현재 뷰의 상태를 저장하기 위해 Bundle 형태로 반환
     *
     * @return 현재 상태가 저장된 Bundle
     */
    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the parent state under KEY_STATE next to the text. onRestoreInstanceState unwraps
        // the same keys.
        return bundleOf(
            KEY_STATE to super.onSaveInstanceState(),
            KEY_EDIT_TEXT to getEditTextField().text.toString()
        )
    }

    /**
     * 저장된 인스턴스 상태로부터 UI 를 복원
     * 뷰 상태와 에디트 텍스트 값을 Bundle 으로부터 복원.
     *
     * @param state 복원할 Bundle 객체. 상태 데이터가 포함됨.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a Bundle goes to the parent unchanged, and the text is not touched.
        val instanceState = if (state is Bundle) {
            val editFieldText = state.getString(KEY_EDIT_TEXT)
            val stateParcelable = state.parcelable<Parcelable>(KEY_STATE)

            // 에디트 텍스트 값 복원
            getEditTextField().setText(editFieldText)

            stateParcelable
        } else {
            state
        }

        // 부모 클래스의 상태 복원
        super.onRestoreInstanceState(instanceState)
    }

    // region Private Methods
    /**
     * Bundle 에서 특정 키를 가진 Parcelable 을 안전하게 가져옴.
     *
     * @param key Bundle 에서 데이터를 가져올 키.
     * @return 지정된 타입으로 캐스팅된 Parcelable 또는 null.
     */
    @Suppress("DEPRECATION")
    private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
        // API 33 and higher use the typed getParcelable. Older versions use the deprecated untyped
        // one.
        Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
        else -> getParcelable(key)
    }
    // endregion

    /**
     * 입력 컴포넌트에서 사용하는 텍스트 필드.
     *
     * 이 메서드는 입력 컴포넌트 내부의 실제 텍스트 입력 필드를 반환하며,
     * 상태를 저장하거나 데이터를 복원할 때 사용.
     */
    protected abstract fun getEditTextField(): EditText
}

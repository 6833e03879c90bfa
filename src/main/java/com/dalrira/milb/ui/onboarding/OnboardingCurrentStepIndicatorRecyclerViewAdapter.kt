/*
 * A RecyclerView adapter that draws one dot per onboarding step from a list of indicator UI
 * models. updateCurrentStep replaces the whole list and rebinds every row. Each view holder picks
 * a background from the row's flags and starts a frame animation for the current and previous
 * dots.
 */
package com.dalrira.milb.ui.onboarding

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.ui.onboarding.data.OnboardingStepIndicatorUiModel

class OnboardingCurrentStepIndicatorRecyclerViewAdapter : RecyclerView.Adapter<OnboardingCurrentStepIndicatorRecyclerViewAdapter.OnboardingStepViewHolder>() {
    private val onboardingStepIndicators: ArrayList<OnboardingStepIndicatorUiModel> = arrayListOf()

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not shown until the next call. notifyDataSetChanged rebinds all dots, since any of them
     * may have changed.
     */
    fun updateCurrentStep(newState: List<OnboardingStepIndicatorUiModel>) {
        this.onboardingStepIndicators.clear()
        this.onboardingStepIndicators.addAll(newState)
        notifyDataSetChanged()
    }

    init {
        // Adds nothing, so the adapter shows zero dots until updateCurrentStep is called.
        this.onboardingStepIndicators.addAll(arrayOf())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnboardingStepViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.onboarding_current_page_state, parent, false)
        return OnboardingStepViewHolder(itemView = view)
    }

    override fun getItemCount(): Int {
        return this.onboardingStepIndicators.size
    }

    override fun onBindViewHolder(
        holder: OnboardingStepViewHolder,
        position: Int
    ) {
        holder.bind(
            isCurrentStep = this.onboardingStepIndicators[position].isCurrentStep,
            isPreviousStep = this.onboardingStepIndicators[position].isPreviousStep
        )
    }

    class OnboardingStepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val pageStateIndicator: ImageView =
            itemView.findViewById(R.id.current_state_indicator)

        fun bind(
            isCurrentStep: Boolean, isPreviousStep: Boolean
        ) {
            // isCurrentStep wins when both flags are set. The cast below requires this drawable to
            // be an AnimationDrawable, or binding throws ClassCastException.
            if (isCurrentStep) {
                pageStateIndicator.setBackgroundResource(R.drawable.onboarding_selected_dot)
                val animationDrawableBackgroundColor = pageStateIndicator.background
                (animationDrawableBackgroundColor as AnimationDrawable).start()
            } else if (isPreviousStep) {
                // The deselected drawable must also be an AnimationDrawable for this cast to
                // succeed.
                pageStateIndicator.setBackgroundResource(R.drawable.onboarding_deselected_dot)
                val animationDrawableBackgroundColor = pageStateIndicator.background
                (animationDrawableBackgroundColor as AnimationDrawable).start()
            } else {
                // Dots that are neither current nor previous get a static background, and no
                // animation is started.
                pageStateIndicator.setBackgroundResource(R.drawable.onboarding_selected_dot_0)
            }

        }

    }

}

/*
 * Names the screen that dismissing the feature promotion leads to.
 */
package com.dalrira.milb.ui.promotefeature

enum class PromoteContinueTo {
    ONBOARDING,
    HOME,
}

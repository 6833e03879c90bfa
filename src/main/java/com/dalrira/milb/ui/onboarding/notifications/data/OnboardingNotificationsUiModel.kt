/*
 * Immutable screen data built by the mapper: an icon resource, a title, a description and whether
 * a loading indicator shows.
 */
package com.dalrira.milb.ui.onboarding.notifications.data

import androidx.annotation.DrawableRes

data class OnboardingNotificationsUiModel(@DrawableRes val iconRes: Int,
                                          val title: String,
                                          val description: String,
                                          val isLoading: Boolean)

/*
 * Supplies Elevations to composables, falling back to Elevations() without a provider.
 */
@file:JvmName("ElevationsKt")

package com.dalrira.milb.ui.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalElevations = staticCompositionLocalOf { Elevations() }

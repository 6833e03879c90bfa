/*
 * Material shape slots: small and medium get 8 and 24 dp cut corners, large gets 8 dp rounded
 * corners.
 */
package com.dalrira.milb.ui.compose.theme

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val MilbAppShapes = Shapes(
    small = CutCornerShape(8.dp),
    medium = CutCornerShape(24.dp),
    large = RoundedCornerShape(8.dp)
)

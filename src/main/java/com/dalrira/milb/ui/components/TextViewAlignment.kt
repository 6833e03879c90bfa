/*
 * Three horizontal text alignment choices: start, center and end.
 */
package com.dalrira.milb.ui.components

enum class TextViewAlignment {
    START,
    CENTER,
    END
}

package mlb.atbat.composables

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the typed characters through a mask such as "##/##/####": each '#' takes the next typed
 * character and every other mask character is inserted as it stands. The text itself stays
 * unmasked (the birthdate field keeps at most 8 digits).
 */
class MaskVisualTransformation(private val mask: String) : VisualTransformation {

    private val slots = mask.count { it == SLOT }

    override fun filter(text: AnnotatedString): TransformedText {
        val input = text.text.take(slots)
        val out = StringBuilder()
        var typed = 0
        for (char in mask) {
            if (typed == input.length) break
            if (char == SLOT) {
                out.append(input[typed])
                typed++
            } else {
                out.append(char)
            }
        }
        return TransformedText(AnnotatedString(out.toString()), MaskOffsetMapping(input.length))
    }

    private inner class MaskOffsetMapping(private val typedLength: Int) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Position of the offset-th slot, but never past the end of the shown text.
            var slotsSeen = 0
            for ((index, char) in mask.withIndex()) {
                if (char == SLOT) {
                    if (slotsSeen == offset) return minOf(index, transformedLength())
                    slotsSeen++
                }
            }
            return transformedLength()
        }

        override fun transformedToOriginal(offset: Int): Int =
            mask.take(offset).count { it == SLOT }.coerceAtMost(typedLength)

        private fun transformedLength(): Int {
            if (typedLength == 0) return 0
            var slotsSeen = 0
            for ((index, char) in mask.withIndex()) {
                if (char == SLOT && ++slotsSeen == typedLength) return index + 1
            }
            return mask.length
        }
    }

    private companion object {
        const val SLOT = '#'
    }
}

package mlb.atbat.media.audio

import java.util.UUID

private const val DELIMITER: String = "@"

/**
 * Encode the provided [id] in such a way that it will be "unique" for each request,
 * but can be filtered back out again.
 */
fun encodeBrowserId(id: String): String {
    // Example: "abc" becomes "abc@" plus a random UUID, which holds only hex digits and hyphens,
    // never '@'.
    return id + DELIMITER + UUID.randomUUID()
}

/**
 * Decode the original id from the encoded [id]
 */
fun decodeBrowserId(id: String): String {
    // Returns the text before the first '@'; an input without '@' comes back whole.
    return id.split(DELIMITER).firstOrNull() ?: ""
}

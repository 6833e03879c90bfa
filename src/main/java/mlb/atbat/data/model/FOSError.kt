/*
 * Serializable error text: title, heading and a body with long, short and HTML forms.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FOSError(
    val title: String,
    val heading: String,
    val body: Body,
) {
    @Serializable
    data class Body(
        val long: String,
        val short: String,
        val html: String
    )
}

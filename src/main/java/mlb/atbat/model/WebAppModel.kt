/*
 * Immutable record of a web app's version, name, display mode, OS and API version.
 */
package mlb.atbat.model

data class WebAppModel(
    val version: String,
    val name: String,
    val displayMode: String,
    val os: String,
    val jsAPIVersion: String
)

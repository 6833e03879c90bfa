/*
 * Bundles a user model and an app model into one immutable value.
 */
package mlb.atbat.model

data class WebAppUIDataModel(
    val user: WebUserModel,
    val app: WebAppModel
)

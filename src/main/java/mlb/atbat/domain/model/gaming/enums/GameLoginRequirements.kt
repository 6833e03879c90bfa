/*
 * Five login levels, where REQUIRED and OPTIONAL each also have a bearer-token variant.
 */
package mlb.atbat.domain.model.gaming.enums

enum class GameLoginRequirements {
     REQUIRED,
     REQUIRED_BEARERTOKEN,
     OPTIONAL,
     OPTIONAL_BEARERTOKEN,
     NONE
}

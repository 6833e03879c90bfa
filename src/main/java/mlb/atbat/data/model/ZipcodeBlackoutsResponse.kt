/*
 * Holds a list of team strings from a zipcode blackouts response.
 */
package mlb.atbat.data.model

data class ZipcodeBlackoutsResponse(val teams: List<String>)

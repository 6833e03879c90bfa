/*
 * Wraps the given token in a nested Authorization object, held privately as credentials.
 */
package mlb.atbat.data.model.chromecast

class RequestCustomData(val jwtToken: String = "") {
    private val credentials = Authorization(jwtToken)

    class Authorization(private val authorization: String)
}

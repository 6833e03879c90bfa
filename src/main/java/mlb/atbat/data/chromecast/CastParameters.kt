/*
 * Extension that turns any object into a JSONObject by serializing it with Gson and parsing the
 * resulting string.
 */
package mlb.atbat.data.chromecast

import com.google.gson.Gson
import com.google.gson.JsonIOException

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Transform [Any] into a [JSONObject]
 */
fun Any.toJSONObject(): JSONObject {
    // On a Gson IO failure or a JSON parse failure, the error is logged and an empty JSONObject is
    // returned instead of the exception.
    return try {
        JSONObject(Gson().toJson(this))
    } catch (e: JsonIOException) {
        Timber.e(e)
        JSONObject()
    } catch (e: JSONException) {
        Timber.e(e)
        JSONObject()
    }
}

/*
 * Models a user's identity and tokens, with identity defined by uid alone: equals and hashCode use
 * only uid, so instances that differ in name, email or tokens still count as equal. hashedUid
 * derives a lowercase hex SHA-256 of the uid, and toString hides field values in release builds.
 */
package mlb.atbat.domain.model

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import mlb.atbat.util.runtimeException
import com.dalrira.milb.BuildConfig

import timber.log.Timber

data class UserInfo(val fullName: String,
                    val email: String,
                    val uid: String,
                    val ipid: Int,
                    val isMlbTvSubscriber: Boolean = true,
                    var accessToken: BearerToken? = null,
                    // Current do not want to expose refresh tokens. Just the bearer tokens
                    internal var refreshToken: String? = null) {
    /**
     * Recomputed on every read, not cached; the 32 digest bytes become 64 hex characters.
     */
    val hashedUid: String
        get() {
            // An empty uid gives an empty string without hashing.
            if (uid.isEmpty()) {
                return ""
            }
            try {
                val messageDigest = MessageDigest.getInstance(UID_HASH_TYPE)
                val hash = messageDigest.digest(uid.toByteArray(charset(UID_ENCODING)))
                var hexString = ""
                hash.indices.forEach {
                    // The mask turns a signed byte into 0..255, and the leading 0 plus takeLast(2)
                    // pads it to two digits: byte -1 gives 255, then "0ff", then "ff"; byte 10
                    // gives "0a".
                    hexString += ("0" + Integer.toHexString(HEX_MASK and hash[it].toInt())).takeLast(2)
                }
                return hexString
            } catch (e: NoSuchAlgorithmException) {
                Timber.e(runtimeException("Unable to calculate sha-256 of uid"))
            } catch (e: UnsupportedEncodingException) {
                Timber.e(runtimeException("Unable to decode uid ast UTF-8 bytes"))
            }
            // Reached only after one of the exceptions above is caught, so callers get an empty
            // string instead of an exception.
            return ""
        }

    /**
     * When the build type contains "release", this falls back to Any's toString, which gives the
     * class name and hex hash, so name, email, uid and token are not printed.
     */
    override fun toString(): String =
            if (BuildConfig.BUILD_TYPE.contains("release")) {
                super.toString()
            } else {
                "name: $fullName \nemail: $email \nuid: $uid \naccess token: $accessToken"
            }

    override fun equals(other: Any?): Boolean = when (other) {
        is UserInfo -> other.uid == uid
        else -> false
    }

    override fun hashCode(): Int = uid.hashCode()

    companion object {
        const val DEFAULT_UID = "_none_"
        // A placeholder user with an empty name and email, DEFAULT_UID as its uid, and no
        // subscription; it equals any UserInfo whose uid is DEFAULT_UID.
        val Default: UserInfo = UserInfo("", "", DEFAULT_UID, ipid = 0, isMlbTvSubscriber = false)
        private const val HEX_MASK = 0xff

        private const val UID_ENCODING = "UTF-8"
        private const val UID_HASH_TYPE = "sha-256"
    }
}

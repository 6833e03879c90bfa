package mlb.atbat.auth

import android.content.Context
import com.okta.oidc.storage.security.EncryptionManager
import javax.crypto.Cipher

/**
 * Encryption manager of the Okta session client. It keeps keys and values as they are:
 * [MlbSharedPreferenceStorage] looks the token response up by its plain key and writes the
 * migrated legacy session there as plain JSON.
 */
class MlbEncryptionManager : EncryptionManager {
    private var cipher: Cipher? = null

    override fun encrypt(value: String?): String? = value

    override fun decrypt(value: String?): String? = value

    override fun getHashed(value: String?): String? = value

    override fun isHardwareBackedKeyStore(): Boolean = false

    override fun recreateCipher() {}

    override fun setCipher(cipher: Cipher?) {
        this.cipher = cipher
    }

    override fun getCipher(): Cipher? = cipher

    override fun removeKeys() {}

    override fun recreateKeys(context: Context?) {}

    override fun isUserAuthenticatedOnDevice(): Boolean = true

    override fun isValidKeys(): Boolean = true
}

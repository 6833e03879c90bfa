// Stand-in for the device's Android keystore, which the host (Robolectric) does not have: a JCA
// provider named "AndroidKeyStore" that keeps generated AES keys and RSA key pairs (with a
// self-signed certificate) in memory under their alias. Okta's storage (security-crypto master
// key, Tink; the legacy client's RSA key) needs it at start-up.
package com.dalrira.milb

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

object HostKeyStore {
    internal val keys = ConcurrentHashMap<String, Key>()
    internal val certificates = ConcurrentHashMap<String, Certificate>()

    fun install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(HostKeyStoreProvider())
    }

    const val NAME = "AndroidKeyStore"
}

class HostKeyStoreProvider : Provider(HostKeyStore.NAME, "1.0", "In-memory Android keystore of the host") {
    init {
        put("KeyStore.${HostKeyStore.NAME}", HostKeyStoreSpi::class.java.name)
        put("KeyGenerator.AES", HostAesKeyGeneratorSpi::class.java.name)
        put("KeyPairGenerator.RSA", HostRsaKeyPairGeneratorSpi::class.java.name)
    }
}

class HostKeyStoreSpi : KeyStoreSpi() {
    override fun engineGetKey(alias: String, password: CharArray?): Key? = HostKeyStore.keys[alias]
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
        HostKeyStore.certificates[alias]?.let { arrayOf(it) }
    override fun engineGetCertificate(alias: String): Certificate? = HostKeyStore.certificates[alias]
    override fun engineGetCreationDate(alias: String): Date? = if (engineContainsAlias(alias)) Date() else null
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        HostKeyStore.keys[alias] = key
        chain?.firstOrNull()?.let { HostKeyStore.certificates[alias] = it }
    }
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
        throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    override fun engineDeleteEntry(alias: String) {
        HostKeyStore.keys.remove(alias)
        HostKeyStore.certificates.remove(alias)
    }
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(HostKeyStore.keys.keys.toList())
    override fun engineContainsAlias(alias: String): Boolean = HostKeyStore.keys.containsKey(alias)
    override fun engineSize(): Int = HostKeyStore.keys.size
    override fun engineIsKeyEntry(alias: String): Boolean = engineContainsAlias(alias)
    override fun engineIsCertificateEntry(alias: String): Boolean = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
}

class HostAesKeyGeneratorSpi : KeyGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var keySize = 256

    override fun engineInit(random: SecureRandom?) {}
    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        spec = params as? KeyGenParameterSpec
        spec?.keySize?.takeIf { it > 0 }?.let { keySize = it }
    }
    override fun engineInit(keysize: Int, random: SecureRandom?) {
        keySize = keysize
    }
    override fun engineGenerateKey(): SecretKey {
        val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(keySize) }.generateKey()
        spec?.keystoreAlias?.let { HostKeyStore.keys[it] = key }
        return key
    }
}

class HostRsaKeyPairGeneratorSpi : KeyPairGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var keySize = 2048

    override fun initialize(keysize: Int, random: SecureRandom?) {
        keySize = keysize
    }

    override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        spec = params as? KeyGenParameterSpec
        spec?.keySize?.takeIf { it > 0 }?.let { keySize = it }
    }

    override fun generateKeyPair(): KeyPair {
        val pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(keySize) }.generateKeyPair()
        spec?.keystoreAlias?.let { alias ->
            val name = X500Name("CN=$alias")
            val now = System.currentTimeMillis()
            val holder = JcaX509v3CertificateBuilder(
                name, BigInteger.ONE, Date(now - 60_000), Date(now + 3_650L * 86_400_000), name, pair.public
            ).build(JcaContentSignerBuilder("SHA256withRSA").build(pair.private))
            HostKeyStore.keys[alias] = pair.private
            HostKeyStore.certificates[alias] = JcaX509CertificateConverter().getCertificate(holder)
        }
        return pair
    }
}

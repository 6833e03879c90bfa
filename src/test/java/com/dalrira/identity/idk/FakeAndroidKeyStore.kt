/*
 * Registers a security provider named AndroidKeyStore whose key store and generators share one
 * in-memory map from alias to key and optional certificate chain. A generator writes the key it
 * creates into the map under the alias taken from its KeyGenParameterSpec, and the Store reads it
 * back by that alias, so code that generates a key and then loads it by alias gets the same key.
 * The map belongs to the object rather than to a Store instance, so every Store the framework
 * creates sees the same entries. install must run before anything asks for the AndroidKeyStore
 * provider.
 */
package com.dalrira.identity.idk

import android.security.keystore.KeyGenParameterSpec
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Principal
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Test stand-in for the device's "AndroidKeyStore" (absent under Robolectric): an in-memory key
 * store whose AES and RSA generators store software keys under the spec's alias, so encrypted
 * preferences and the legacy Okta storage can run.
 */
object FakeAndroidKeyStore {
    /**
     * Keyed by alias; the chain is null for AES keys and a single wrapper certificate for RSA
     * keys.
     */
    private val entries = mutableMapOf<String, Pair<Key, Array<Certificate>?>>()

    fun install() {
        // The check by name means only the first call registers the provider.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
    }

    /**
     * Each put maps a service type and algorithm to a class name, which the framework instantiates
     * by reflection, so these classes need public no-argument constructors.
     */
    class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "Test key store") {
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
            put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.second
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.second?.firstOrNull()
        /**
         * No creation time is stored, so each call reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            entries[alias] = key to chain
        }
        /**
         * Only key objects can be stored; raw encoded keys and certificate-only entries throw.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        /**
         * The aliases are copied to a list first, so later changes to the map do not affect an
         * enumeration already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in entries
        override fun engineSize(): Int = entries.size
        /**
         * Every stored entry is a key entry, so this gives the same answer as containsAlias, and
         * certificate entries never exist.
         */
        override fun engineIsKeyEntry(alias: String): Boolean = alias in entries
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        /**
         * Loading and storing do nothing, because the contents are only the shared map.
         */
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Set by the spec-taking engineInit, which has to run before engineGenerateKey, or the
         * lateinit read throws.
         */
        private lateinit var spec: KeyGenParameterSpec

        /**
         * Initialising without a spec throws, since no alias would be known.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A spec of any other type throws ClassCastException here.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineGenerateKey(): SecretKey {
            // keySize is in bits: 256 gives 32 bytes and 128 gives 16, while a size of zero or
            // less falls back to 32 bytes.
            val key = SecretKeySpec(ByteArray(spec.keySize.takeIf { it > 0 }?.div(8) ?: 32).also { SecureRandom().nextBytes(it) }, "AES")
            // Replaces any earlier entry under the same alias.
            entries[spec.keystoreAlias] = key to null
            return key
        }
    }

    class RsaGenerator : KeyPairGeneratorSpi() {
        private var alias: String? = null

        /**
         * A size-only initialize leaves alias null, so the pair is returned but not stored.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A spec of another type also leaves alias null.
            alias = (params as? KeyGenParameterSpec)?.keystoreAlias
        }
        override fun generateKeyPair(): KeyPair {
            // The pair comes from the named SunRsaSign provider, and is always 2048 bits, whatever
            // size initialize was given.
            val pair = java.security.KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
            // The public key travels in the wrapper certificate, so
            // getCertificate(alias).publicKey returns it.
            alias?.let { entries[it] = pair.private to arrayOf<Certificate>(KeyCertificate(pair.public)) }
            return pair
        }
    }

    /**
     * Only carries the public key, as the device's self-signed certificate does for its user.
     */
    private class KeyCertificate(private val key: PublicKey) : X509Certificate() {
        override fun getPublicKey(): PublicKey = key
        override fun getEncoded(): ByteArray = key.encoded
        /**
         * Verification and validity checks accept everything; the validity runs from the epoch to
         * the largest Date.
         */
        override fun verify(key: PublicKey?) = Unit
        override fun verify(key: PublicKey?, sigProvider: String?) = Unit
        override fun toString(): String = "KeyCertificate"
        override fun checkValidity() = Unit
        override fun checkValidity(date: Date?) = Unit
        override fun getVersion(): Int = 3
        override fun getSerialNumber(): BigInteger = BigInteger.ONE
        override fun getIssuerDN(): Principal = Principal { "CN=test" }
        override fun getSubjectDN(): Principal = Principal { "CN=test" }
        override fun getNotBefore(): Date = Date(0)
        override fun getNotAfter(): Date = Date(Long.MAX_VALUE)
        /**
         * There are no to-be-signed bytes and no signature, so both are empty.
         */
        override fun getTBSCertificate(): ByteArray = ByteArray(0)
        override fun getSignature(): ByteArray = ByteArray(0)
        override fun getSigAlgName(): String = "SHA256withRSA"
        override fun getSigAlgOID(): String = "1.2.840.113549.1.1.11"
        override fun getSigAlgParams(): ByteArray? = null
        override fun getIssuerUniqueID(): BooleanArray? = null
        override fun getSubjectUniqueID(): BooleanArray? = null
        override fun getKeyUsage(): BooleanArray? = null
        override fun getBasicConstraints(): Int = -1
        override fun hasUnsupportedCriticalExtension(): Boolean = false
        override fun getCriticalExtensionOIDs(): MutableSet<String>? = null
        override fun getNonCriticalExtensionOIDs(): MutableSet<String>? = null
        override fun getExtensionValue(oid: String?): ByteArray? = null
    }
}

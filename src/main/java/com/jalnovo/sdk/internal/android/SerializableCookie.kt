/*
 * Converts an OkHttp Cookie to and from a URL-safe Base64 string by Java-serializing this wrapper,
 * whose private writeObject and readObject hooks write and read the cookie's fields in one fixed
 * order. encode stores the cookie in the transient field, then serializes this object. decode
 * deserializes a fresh instance and returns the cookie its readObject rebuilt. IOException in
 * either direction, or ClassNotFoundException in decode, yields null.
 */
package com.jalnovo.sdk.internal.android

import android.util.Base64
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import okhttp3.Cookie
import okio.Buffer

internal class SerializableCookie : Serializable {

  /**
   * Transient, so default serialization skips it and only the custom hooks below carry the cookie.
   */
  @Transient private var cookie: Cookie? = null

  fun encode(cookie: Cookie): String? {
    this.cookie = cookie

    return try {
      Buffer().use {
        // Closing the object stream flushes it into the buffer before readByteArray drains it.
        ObjectOutputStream(it.outputStream()).use { it.writeObject(this) }

        // consume buffer
        Base64.encodeToString(it.readByteArray(), Base64.URL_SAFE)
      }
    } catch (e: IOException) {
      null
    }
  }

  fun decode(encodedCookie: String): Cookie? {
    val bytes =
      Base64.decode(
        encodedCookie,
        Base64.URL_SAFE
      )

    return try {
      Buffer().use {
        it.write(bytes)

        ObjectInputStream(it.inputStream()).use { (it.readObject() as SerializableCookie).cookie }
      }
    } catch (e: IOException) {
      null
    } catch (e: ClassNotFoundException) {
      null
    }
  }

  @Throws(IOException::class)
  private fun writeObject(stream: ObjectOutputStream) {
    with(stream) {
      writeObject(cookie!!.name)
      writeObject(cookie!!.value)
      // Session cookies are written with the sentinel, so readObject leaves expiresAt unset and
      // rebuilds them as session cookies.
      writeLong(if (cookie!!.persistent) cookie!!.expiresAt else NON_VALID_EXPIRES_AT)
      writeObject(cookie!!.domain)
      writeObject(cookie!!.path)
      writeBoolean(cookie!!.secure)
      writeBoolean(cookie!!.httpOnly)
      // readObject reads these values back in exactly this order.
      writeBoolean(cookie!!.hostOnly)
    }
  }

  @Throws(IOException::class, ClassNotFoundException::class)
  private fun readObject(stream: ObjectInputStream) {
    val builder = Cookie.Builder()

    builder.name(stream.readObject() as String)
    builder.value(stream.readObject() as String)

    val expiresAt = stream.readLong()
    if (expiresAt != NON_VALID_EXPIRES_AT) {
      builder.expiresAt(expiresAt)
    }

    // Kept in a local because hostOnlyDomain needs the same domain again below.
    val domain = stream.readObject() as String
    builder.domain(domain)
    builder.path(stream.readObject() as String)

    if (stream.readBoolean()) builder.secure()
    if (stream.readBoolean()) builder.httpOnly()
    if (stream.readBoolean()) builder.hostOnlyDomain(domain)

    cookie = builder.build()
  }

  companion object {
    private val NON_VALID_EXPIRES_AT = -1L
  }
}

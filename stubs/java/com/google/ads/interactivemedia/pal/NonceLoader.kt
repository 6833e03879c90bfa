// Stand-in for the Google PAL SDK (com.google.ads.interactivemedia.pal), which no served package
// provides: only the members the app calls. There is no PAL engine behind it: each load hands a nonce
// manager with a fresh random nonce (URL-safe Base64 of 24 random bytes), which the ad server takes as
// an opaque value.
package com.google.ads.interactivemedia.pal

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom
import java.util.Base64

class NonceManager internal constructor(val nonce: String)

class NonceRequest private constructor(val values: Map<String, Any>) {
    class Builder internal constructor() {
        private val values = mutableMapOf<String, Any>()
        fun descriptionURL(url: String) = apply { values["descriptionURL"] = url }
        fun playerType(type: String) = apply { values["playerType"] = type }
        fun playerVersion(version: String) = apply { values["playerVersion"] = version }
        fun ppid(ppid: String) = apply { values["ppid"] = ppid }
        fun videoPlayerHeight(height: Int) = apply { values["videoPlayerHeight"] = height }
        fun videoPlayerWidth(width: Int) = apply { values["videoPlayerWidth"] = width }
        fun willAdAutoPlay(autoPlay: Boolean) = apply { values["willAdAutoPlay"] = autoPlay }
        fun willAdPlayMuted(muted: Boolean) = apply { values["willAdPlayMuted"] = muted }
        fun omidVersion(version: String) = apply { values["omidVersion"] = version }
        fun omidPartnerName(name: String) = apply { values["omidPartnerName"] = name }
        fun omidPartnerVersion(version: String) = apply { values["omidPartnerVersion"] = version }
        fun build(): NonceRequest = NonceRequest(values.toMap())
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class NonceLoader(private val context: Context) {
    fun loadNonceManager(request: NonceRequest): Task<NonceManager> {
        val bytes = ByteArray(24).also { random.nextBytes(it) }
        return Tasks.forResult(NonceManager(Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)))
    }

    private companion object {
        val random = SecureRandom()
    }
}

// Stand-in for the Google Mobile Ads SDK: an Ad Manager request, which also carries custom
// targeting key-values (a list value is joined with commas).
package com.google.android.gms.ads.admanager

import android.os.Bundle
import com.google.android.gms.ads.AdRequest

class AdManagerAdRequest private constructor(builder: Builder) : AdRequest(builder) {

    val customTargeting: Bundle = Bundle(builder.targeting)

    class Builder : AdRequest.Builder() {
        internal val targeting = Bundle()

        fun addCustomTargeting(key: String, value: String): Builder {
            targeting.putString(key, value)
            return this
        }

        fun addCustomTargeting(key: String, values: List<String>): Builder {
            targeting.putString(key, values.joinToString(","))
            return this
        }

        override fun build(): AdManagerAdRequest = AdManagerAdRequest(this)
    }
}

// Stand-in for the Adobe Target request types (com.adobe.marketing.mobile.target), which no served
// package provides: only the members the app calls. See com.adobe.marketing.mobile.Target.
package com.adobe.marketing.mobile.target

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.AdobeError

interface AdobeTargetDetailedCallback {
    fun call(content: String?, data: Map<String, Any>?)
    fun fail(error: AdobeError?)
}

class TargetParameters private constructor(val parameters: Map<String, String>) {
    class Builder {
        private var parameters: Map<String, String> = emptyMap()
        fun parameters(parameters: Map<String, String>?): Builder = apply { this.parameters = parameters.orEmpty() }
        fun build(): TargetParameters = TargetParameters(parameters)
    }
}

class TargetRequest private constructor(
    val mboxName: String,
    val targetParameters: TargetParameters?,
    val defaultContent: String,
    private val contentCallback: AdobeCallback<String?>?,
    private val detailedCallback: AdobeTargetDetailedCallback?
) {
    constructor(mboxName: String, targetParameters: TargetParameters?, defaultContent: String, contentCallback: AdobeCallback<String?>) :
        this(mboxName, targetParameters, defaultContent, contentCallback, null)

    constructor(mboxName: String, targetParameters: TargetParameters?, defaultContent: String, callback: AdobeTargetDetailedCallback) :
        this(mboxName, targetParameters, defaultContent, null, callback)

    /** Hands [content] to the request's callback; null (no offer) hands the default content. */
    internal fun deliverContent(content: String?) {
        contentCallback?.call(content ?: defaultContent)
        detailedCallback?.call(content ?: defaultContent, null)
    }
}

/*
 * Error reason for unavailable thumbnails, with a fixed code and an optional, changeable
 * description.
 */
package com.jalnovo.sdk

import com.jalnovo.sdk.service.ErrorReason

data class ThumbnailsNotAvailable (
    override var description: String? = null
) : ErrorReason {
    override val code: String = "thumbnailsNotAvailable"
}

/*
 * Error reason for an empty content ID list, with code "400" by default; the constructor can
 * override both values.
 */
package com.jalnovo.sdk.bookmarks

import com.jalnovo.sdk.service.ErrorReason

public class ContentIdsMissingError(
    override val code: String = "400",
    override val description: String? = "ContentIds should not be empty"
) : ErrorReason

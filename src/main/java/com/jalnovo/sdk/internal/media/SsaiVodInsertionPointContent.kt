package com.jalnovo.sdk.internal.media

/**
 * Content of an SSAI VOD insertion point.
 */
internal interface SsaiVodInsertionPointContent : InsertionPointContent

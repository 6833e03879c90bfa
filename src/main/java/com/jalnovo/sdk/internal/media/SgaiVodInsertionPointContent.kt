package com.jalnovo.sdk.internal.media

/**
 * Content of an SGAI VOD insertion point.
 */
interface SgaiVodInsertionPointContent : InsertionPointContent

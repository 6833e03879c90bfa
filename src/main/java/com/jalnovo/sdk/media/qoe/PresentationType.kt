package com.jalnovo.sdk.media.qoe

/**
 * The type of presentation enclosed in video session.
 */
enum class PresentationType {
    /**
     * Ad type
     */
    ad,

    /**
     * Bumper type
     */
    bumper,

    /**
     * Main type
     */
    main,

    /**
     * Dubcard type
     */
    dubcard,

    /**
     * Promo type
     */
    promo,

    /**
     * Slug type
     */
    slug,

    /**
     * Unknown type
     */
    unknown
}

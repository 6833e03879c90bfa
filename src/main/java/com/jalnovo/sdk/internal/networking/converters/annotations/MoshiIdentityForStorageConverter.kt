/*
 * Runtime-retained injection qualifier that picks one binding of a type.
 */
package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MoshiIdentityForStorageConverter

package com.jalnovo.sdk.internal.annotations

import javax.inject.Scope

/** One instance per SDK session: the scope of the SDK's components. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SdkScope

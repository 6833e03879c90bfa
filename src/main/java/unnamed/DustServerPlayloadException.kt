/*
 * Exception that carries a DustServerPayload, so a handler that catches it can read the payload.
 */
package unnamed

import com.jalnovo.sdk.internal.telemetry.dust.DustServerPayload

internal class DustServerPlayloadException(
    val dustServerPayload: DustServerPayload
) : Exception()

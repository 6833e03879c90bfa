/*
 * Records one service call with its request, optional response, endpoint configuration, timing and
 * optional error reasons. The nested Builder collects these through chained setters in any order,
 * and build then checks that request and timing are set before it creates the record.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ServiceInteraction(
  public val request: ServiceRequest,
  public val response: ServiceResponse?,
  public val configuration: ServiceConfiguration,
  public val timing: ServiceTiming,
  public val errors: List<ErrorReason>?
) {
  public class Builder {
    private var request: ServiceRequest? = null
    private var response: ServiceResponse? = null
    private var configurationEndpoint: String? = null
    private var configurationOperationName: String? = null
    private var timing: ServiceTiming? = null
    private var errors: MutableList<ErrorReason>? = null

    public fun request(request: ServiceRequest): Builder = apply { this.request = request }

    public fun response(response: ServiceResponse): Builder = apply { this.response = response }

    public fun configurationEndpoint(endpoint: String): Builder = apply { this.configurationEndpoint =
        endpoint }

    public fun configurationOperationName(operationName: String): Builder = apply {
        this.configurationOperationName = operationName }

    public fun timing(timing: ServiceTiming): Builder = apply { this.timing = timing }

    /**
     * The list is created on first use, so with no addError calls errors stays null rather than
     * empty, and two calls give a list of two.
     */
    public fun addError(reason: ErrorReason): Builder = apply { this.errors =
        this.errors ?: mutableListOf()
        this.errors?.add(reason)
    }

    @Throws(Throwable::class)
    public fun build(): ServiceInteraction {
      val request = this.request
      val response = this.response
      // A missing endpoint becomes "n/a" instead of failing, so only request and timing are
      // required.
      val configuration = ServiceConfiguration(endpoint = this.configurationEndpoint ?: "n/a",
          operationName = this.configurationOperationName)
      val timing = this.timing

      // Response may still be null here. If request or timing is missing, build throws a plain
      // Throwable rather than an Exception.
      return if (request != null && timing != null) {
        ServiceInteraction(request, response, configuration, timing, this.errors)
      } else throw Throwable("ServiceInteraction not fully initialized")
    }
  }
}

/*
 * Builds the GraphQL request body for the updateDeviceOperatingSystem mutation from a fixed query
 * text, one input wrapped in a variables object, and an operation name that defaults to the
 * mutation's name. init fills in the query, so callers supply only the input.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.internal.graphql.GraphQlRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateDeviceOperatingSystemMutationRequest(
    override val query: String,
    override val variables: UpdateDeviceOperatingSystemMutationRequestVariables,
    override val operationName: String = "updateDeviceOperatingSystem",
): GraphQlRequest<UpdateDeviceOperatingSystemMutationRequestVariables> {
    companion object {
        /**
         * The query declares a single non-null variable and selects only accepted. That variable
         * name must match the property in the variables class.
         */
        private const val QUERY: String =
            "\n" +
            "     mutation updateDeviceOperatingSystem(\$updateDeviceOperatingSystem:" +
                " UpdateDeviceOperatingSystemInput!) {\n" +
            "       updateDeviceOperatingSystem(updateDeviceOperatingSystem:" +
                " \$updateDeviceOperatingSystem) {\n" +
            "         accepted\n" +
            "         \n" +
            "       }\n" +
            "     }\n" +
            "     "

        fun init(
            updateDeviceOperatingSystem: UpdateDeviceOperatingSystemInput
        ): UpdateDeviceOperatingSystemMutationRequest {
            return UpdateDeviceOperatingSystemMutationRequest(
                query = QUERY,
                variables = UpdateDeviceOperatingSystemMutationRequestVariables(
                    updateDeviceOperatingSystem = updateDeviceOperatingSystem,
                )
            )
        }
    }
}

/*
 * Describes, as Apollo Kotlin compiled selections, the initSession mutation: the arguments it
 * sends and the response fields it asks for. Small private lists for the nested entitlements and
 * location objects are attached under initSession, which in turn hangs under the single root field
 * in __root. Apollo Kotlin walks such compiled trees when it writes a response into its normalized
 * cache or reads it back.
 */
package mlb.atbat.data.model.fosserver.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import mlb.atbat.data.model.fosserver.type.ClientExperience
import mlb.atbat.data.model.fosserver.type.Entitlement
import mlb.atbat.data.model.fosserver.type.GraphQLString
import mlb.atbat.data.model.fosserver.type.LocationInfo
import mlb.atbat.data.model.fosserver.type.SessionResponse

/**
 * Group of selections for `Mutation`.
 */
object InitSessionMutationSelections {
    /**
     * Sub-selection applied to each element of the entitlements list, where only the code string
     * is requested. It is declared above initSession because an object's properties initialize top
     * to bottom, so a list used before its own initializer has run would still be null.
     */
    private val entitlements = listOf(
        CompiledField.Builder(
            name = "code",
            type = GraphQLString.type
        )
        .build()
    )

    private val location = listOf(
        CompiledField.Builder(
            name = "countryCode",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "zipCode",
            type = GraphQLString.type
        )
        .build()
    )

    /**
     * Fields selected on the SessionResponse. features is a list of plain strings and needs no
     * sub-selection, while entitlements and location are object types and carry the lists above.
     */
    private val initSession = listOf(
        CompiledField.Builder(
            name = "deviceId",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "sessionId",
            type = GraphQLString.type
        )
        .build(),
        CompiledField.Builder(
            name = "clientExperience",
            type = ClientExperience.type
        )
        .build(),
        CompiledField.Builder(
            name = "entitlements",
            type = Entitlement.type.list()
        )
        .selections(entitlements)
        .build(),
        CompiledField.Builder(
            name = "location",
            type = LocationInfo.type
        )
        .selections(location)
        .build(),
        CompiledField.Builder(
            name = "features",
            type = GraphQLString.type.list()
        )
        .build()
    )

    /**
     * Entry point of the tree, declared last so every list it reaches is already initialized.
     * clientType is passed through as a variable. device is an input object written as a map whose
     * values are variables, and the names need not match: the input field language is filled from
     * the variable deviceLanguage.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "initSession",
            type = SessionResponse.type
        )
        .arguments(listOf(
            CompiledArgument.Builder(
                name = "clientType",
                value = CompiledVariable("clientType")
            )
            .build(),
            CompiledArgument.Builder(
                name = "device",
                value = mapOf(
                    "appVersion" to CompiledVariable("appVersion"), 
                    "deviceFamily" to CompiledVariable("deviceFamily"), 
                    "knownDeviceId" to CompiledVariable("knownDeviceId"), 
                    "language" to CompiledVariable("deviceLanguage"), 
                    "manufacturer" to CompiledVariable("manufacturer"), 
                    "model" to CompiledVariable("model"), 
                    "os" to CompiledVariable("os"), 
                    "osVersion" to CompiledVariable("osVersion")
                )
            )
            .build()
        ))
        .selections(initSession)
        .build()
    )
}

// Small replacement of a GraphQL server, for tests, on 127.0.0.1. It parses each operation it is
// sent (fields, aliases, arguments, variables, fragments) and answers it from the data it holds.
package servers.graphql

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/**
 * A field resolver: gets the field's arguments (variables already substituted) and gives its value.
 */
typealias Resolver = (Map<String, Any?>) -> Any?

/**
 * Serves POST /graphql. [query] and [mutation] are the root objects: each value is a scalar, a
 * list, a nested object (a map, whose "__typename" entry is its type), or a [Resolver].
 */
class GraphQLServer(
    private val query: Map<String, Any?>,
    private val mutation: Map<String, Any?> = emptyMap(),
) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/graphql"

    init {
        server.createContext("/graphql") { exchange ->
            val answer = try {
                val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val variables = (request["variables"] as? JsonObject)?.let { toValue(it) as Map<String, Any?> }.orEmpty()
                val document = Parser((request["query"] as JsonPrimitive).content).document()
                val operationName = (request["operationName"] as? JsonPrimitive)?.content
                // With no operationName this takes the first operation of the document, whereas a
                // GraphQL server rejects a document that holds several operations and names none.
                val operation = document.operations.firstOrNull { operationName == null || it.name == operationName }
                    ?: error("No operation named $operationName")
                val root = if (operation.type == "mutation") mutation else query
                JsonObject(mapOf("data" to Executor(document.fragments, variables).resolve(root, operation.selections)))
            } catch (e: Exception) {
                JsonObject(mapOf("errors" to JsonArray(listOf(JsonObject(mapOf("message" to JsonPrimitive(e.toString())))))))
            }
            val bytes = answer.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private class Executor(val fragments: Map<String, Fragment>, val variables: Map<String, Any?>) {
        fun resolve(value: Map<*, *>, selections: List<Selection>): JsonObject {
            val out = LinkedHashMap<String, JsonElement>()
            collect(value, selections, out)
            return JsonObject(out)
        }

        private fun collect(value: Map<*, *>, selections: List<Selection>, out: MutableMap<String, JsonElement>) {
            for (selection in selections) {
                when (selection) {
                    is Selection.Field -> {
                        // There is no schema, so a field missing from the data resolves to null
                        // instead of failing validation as it would in GraphQL.
                        val raw = if (selection.name == "__typename") value["__typename"] else value[selection.name]
                        val arguments = selection.arguments.mapValues { substitute(it.value) }
                        @Suppress("UNCHECKED_CAST")
                        val fieldValue = if (raw is Function1<*, *>) (raw as Resolver)(arguments) else raw
                        // A repeated response key overwrites the earlier entry, while GraphQL
                        // merges the sub-selections of fields that share a key.
                        out[selection.alias ?: selection.name] = toJson(fieldValue, selection.selections)
                    }
                    is Selection.Spread -> {
                        val fragment = fragments.getValue(selection.name)
                        // Type conditions match only on exact __typename equality, so a fragment
                        // on an interface or union never applies here, unlike GraphQL, where it
                        // applies to each possible type of that interface or union.
                        if (value["__typename"] == fragment.typeCondition) collect(value, fragment.selections, out)
                    }
                    is Selection.Inline -> {
                        if (selection.typeCondition == null || value["__typename"] == selection.typeCondition) {
                            collect(value, selection.selections, out)
                        }
                    }
                }
            }
        }

        private fun toJson(value: Any?, selections: List<Selection>): JsonElement = when (value) {
            null -> JsonNull
            is Map<*, *> -> if (selections.isEmpty()) toJsonValue(value) else resolve(value, selections)
            is List<*> -> JsonArray(value.map { toJson(it, selections) })
            else -> toJsonValue(value)
        }

        private fun substitute(value: Any?): Any? = when (value) {
            is Variable -> variables[value.name]
            is List<*> -> value.map { substitute(it) }
            is Map<*, *> -> value.mapValues { substitute(it.value) }
            else -> value
        }
    }

    private companion object {
        fun toValue(element: JsonElement): Any? = when (element) {
            is JsonNull -> null
            is JsonObject -> element.mapValues { toValue(it.value) }
            is JsonArray -> element.map { toValue(it) }
            is JsonPrimitive -> if (element.isString) element.content
            else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull
        }

        fun toJsonValue(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonValue(it.value) })
            is List<*> -> JsonArray(value.map { toJsonValue(it) })
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Enum<*> -> JsonPrimitive(value.name)
            else -> JsonPrimitive(value.toString())
        }
    }
}

internal class Variable(val name: String)

internal sealed class Selection {
    class Field(val alias: String?, val name: String, val arguments: Map<String, Any?>, val selections: List<Selection>) : Selection()
    class Spread(val name: String) : Selection()
    class Inline(val typeCondition: String?, val selections: List<Selection>) : Selection()
}

internal class Operation(val type: String, val name: String?, val selections: List<Selection>)

internal class Fragment(val typeCondition: String, val selections: List<Selection>)

internal class Document(val operations: List<Operation>, val fragments: Map<String, Fragment>)

/**
 * Parses the executable part of GraphQL: operations, fragments, selection sets and values.
 * Variable definitions are read past; their values come from the request's variables.
 */
internal class Parser(private val source: String) {
    private val tokens: List<String> = tokenize()
    private var position = 0

    fun document(): Document {
        val operations = mutableListOf<Operation>()
        val fragments = mutableMapOf<String, Fragment>()
        while (position < tokens.size) {
            when (peek()) {
                "{" -> operations += Operation("query", null, selectionSet())
                "fragment" -> {
                    next()
                    val name = next()
                    expect("on")
                    fragments[name] = Fragment(next(), selectionSet())
                }
                else -> {
                    val type = next()
                    val name = if (peek() != "(" && peek() != "{") next() else null
                    // Variable definitions, defaults included, are skipped, so variable types go
                    // unchecked and an omitted variable resolves to null rather than to its
                    // default.
                    if (peek() == "(") skipBalanced("(", ")")
                    operations += Operation(type, name, selectionSet())
                }
            }
        }
        return Document(operations, fragments)
    }

    private fun selectionSet(): List<Selection> {
        expect("{")
        val selections = mutableListOf<Selection>()
        while (peek() != "}") {
            if (peek() == "...") {
                next()
                selections += if (peek() == "on" || peek() == "{") {
                    val condition = if (peek() == "on") { next(); next() } else null
                    Selection.Inline(condition, selectionSet())
                } else {
                    Selection.Spread(next())
                }
            } else {
                var name = next()
                var alias: String? = null
                if (peek() == ":") {
                    next()
                    alias = name
                    name = next()
                }
                val arguments = if (peek() == "(") arguments() else emptyMap()
                val children = if (peek() == "{") selectionSet() else emptyList()
                selections += Selection.Field(alias, name, arguments, children)
            }
        }
        expect("}")
        return selections
    }

    private fun arguments(): Map<String, Any?> {
        expect("(")
        val arguments = LinkedHashMap<String, Any?>()
        while (peek() != ")") {
            val name = next()
            expect(":")
            arguments[name] = value()
        }
        expect(")")
        return arguments
    }

    private fun value(): Any? {
        val token = next()
        return when {
            token == "$" -> Variable(next())
            token == "[" -> buildList { while (peek() != "]") add(value()); next() }
            token == "{" -> buildMap { while (peek() != "}") { val key = next(); expect(":"); put(key, value()) }; next() }
            // Quotes are stripped without handling escapes: the tokenizer ends a string at the
            // next quote, so escaped quotes and block strings are not read as GraphQL defines
            // them.
            token.startsWith("\"") -> token.substring(1, token.length - 1)
            token == "true" || token == "false" -> token.toBoolean()
            token == "null" -> null
            token.first().isDigit() || token.first() == '-' -> token.toLongOrNull() ?: token.toDouble()
            else -> token
        }
    }

    private fun skipBalanced(open: String, close: String) {
        var depth = 0
        do {
            when (next()) {
                open -> depth++
                close -> depth--
            }
        } while (depth > 0)
    }

    private fun peek(): String = tokens[position]

    private fun next(): String = tokens[position++]

    private fun expect(token: String) = check(next() == token) { "Expected $token at token ${position - 1}" }

    private fun tokenize(): List<String> {
        val out = mutableListOf<String>()
        var i = 0
        while (i < source.length) {
            val c = source[i]
            when {
                c.isWhitespace() || c == ',' -> i++
                c == '#' -> while (i < source.length && source[i] != '\n') i++
                source.startsWith("...", i) -> { out += "..."; i += 3 }
                c == '"' -> {
                    val end = source.indexOf('"', i + 1)
                    out += source.substring(i, end + 1)
                    i = end + 1
                }
                c.isLetterOrDigit() || c == '_' || c == '-' -> {
                    val start = i
                    while (i < source.length && (source[i].isLetterOrDigit() || source[i] == '_' || source[i] == '.' || source[i] == '-')) i++
                    out += source.substring(start, i)
                }
                else -> { out += c.toString(); i++ }
            }
        }
        return out
    }
}

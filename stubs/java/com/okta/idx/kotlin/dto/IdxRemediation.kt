// Stand-in for the Okta IDX SDK (com.okta.idx.kotlin), which no served package provides: only the
// members the identity kit calls.
package com.okta.idx.kotlin.dto

/**
 * A step the user can take next: its fields are filled in, then the remediation is proceeded
 * with, which posts the fields to [href].
 */
class IdxRemediation(
    val type: Type,
    val name: String,
    val href: String,
    val form: Form,
    val authenticators: IdxAuthenticatorCollection,
) {
    enum class Type(internal val raw: String) {
        IDENTIFY("identify"),
        SELECT_AUTHENTICATOR_AUTHENTICATE("select-authenticator-authenticate"),
        CHALLENGE_AUTHENTICATOR("challenge-authenticator"),
        CANCEL("cancel"),
        ISSUE("issue"),
        UNKNOWN("");

        internal companion object {
            fun of(raw: String): Type = entries.firstOrNull { it.raw == raw } ?: UNKNOWN
        }
    }

    /**
     * The field named [name]; a dotted name ("credentials.passcode") reaches a nested field.
     */
    operator fun get(name: String): Form.Field? {
        val path = name.split(".")
        var field = form[path.first()]
        for (part in path.drop(1)) {
            field = field?.form?.get(part)
        }
        return field
    }

    class Form(val fields: List<Field>) {
        operator fun get(name: String): Field? = fields.firstOrNull { it.name == name }

        class Field(
            val name: String?,
            val label: String?,
            var value: Any?,
            val form: Form?,
            val options: List<Field>?,
            val authenticator: IdxAuthenticator?,
        ) {
            /**
             * For a field with options, the chosen one; its authenticator is what is sent.
             */
            var selectedOption: Field? = null
        }
    }
}

/**
 * The remediations of a response, looked up by type.
 */
class IdxRemediationCollection(private val remediations: List<IdxRemediation>) : Iterable<IdxRemediation> {
    operator fun get(type: IdxRemediation.Type): IdxRemediation? = remediations.firstOrNull { it.type == type }

    override fun iterator(): Iterator<IdxRemediation> = remediations.iterator()
}

package com.dalrira.milb.data.config

object ConfigUtil {

    fun replacePlaceholdersWithValues(
        placeholderValues: Map<ConfigParamPlaceholder, String>,
        fullString: String
    ): String {
        var resultingString = fullString
        placeholderValues.forEach { (key, replacementValue) ->
            val placeholder: String
            // When there is no substitution value, the EXTRA slash should be removed.
            if (replacementValue.isEmpty()) {
                // For example, "a/TEAMID/b" with "" gives "a/b", and with "7" gives "a/7/b".
                placeholder = key.key + "/" // substitution + the "extra" slash
            } else {
                placeholder = key.key // well-formed substitution
            }
            // Replaces every occurrence, in map order; TEAMURLPARAM occurs inside
            // MILBAPPTEAMURLPARAMETER, so order matters.
            resultingString = resultingString.replace(oldValue = placeholder, newValue = replacementValue)
        }
        return resultingString
    }

}

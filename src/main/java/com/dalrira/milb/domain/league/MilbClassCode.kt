package com.dalrira.milb.domain.league

enum class MilbClassCode {

    TRIPLEA, DOUBLEA, HIGHA, LOWA;

    /**
     * Handles conversion between responses from API and representation of the class codes in enum form
     */
    companion object {
        /**
         * Translates league names received in JSON from MLB endpoints to the equivalent classCode enum. Returns
         * null if no match is found
         *
         * @param classCodeStringFromJSON The string representation of the class code returned via JSON
         * @return A MilbClassCode enum, or null if no match is found.
         */
        fun classCodeFromSportCodeString(classCodeStringFromJSON: String?): MilbClassCode? {

            // Matching is exact and case-sensitive. Null or any other string gives null. Each
            // string must mirror sportCodeStringFromClassCode so that values round-trip.
            return when (classCodeStringFromJSON) {
                "aaa" -> {
                    TRIPLEA
                }
                "aax" -> {
                    DOUBLEA
                }
                "afa" -> {
                    HIGHA
                }
                "afx" -> {
                    LOWA
                }
                else -> null
            }

        }

        fun classCodeFromDisplayString(classCodeStringFromJSON: String?): MilbClassCode? {

            return when (classCodeStringFromJSON) {
                "Triple-A" -> {
                    TRIPLEA
                }
                "Double-A" -> {
                    DOUBLEA
                }
                "High-A" -> {
                    HIGHA
                }
                "Single-A" -> {
                    LOWA
                }
                else -> null
            }

        }

        /**
         * Translates a MilbClassCode to the appropriate API query string to send to the MLB data APIs
         */
        fun sportCodeStringFromClassCode(milbClassCode: MilbClassCode): String {
            // This when is exhaustive, so a new constant fails to compile here, but the lookups
            // from strings need a branch added by hand.
            return when (milbClassCode) {
                TRIPLEA -> {
                    "aaa"
                }
                DOUBLEA -> {
                    "aax"
                }
                HIGHA -> {
                    "afa"
                }
                LOWA -> {
                    "afx"
                }
            }
        }

        fun displayStringFromClassCode(milbClassCode: MilbClassCode): String {
            return when (milbClassCode) {
                TRIPLEA -> {
                    "Triple-A"
                }
                DOUBLEA -> {
                    "Double-A"
                }
                HIGHA -> {
                    "High-A"
                }
                // LOWA is shown as "Single-A", and classCodeFromDisplayString maps that text back,
                // so the two must change together.
                LOWA -> {
                    "Single-A"
                }
            }
        }
    }
}

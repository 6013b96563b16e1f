/*
 * Lists the supported app languages, each with a language code and a country code, and looks one
 * up by its code.
 */
package eu.velromex.driver.util

enum class Language(
    val code: String,
    val country: String
) {
    Romana(
        code = "ro",
        country = "RO"
    ),
    English(
        code = "en",
        country = "EN"
    ),
    Francaise(
        code = "fr",
        country = "FR"
    );

    override fun toString(): String = when (this) {
        Romana -> "Romana"
        English -> "English"
        Francaise -> "Francaise"
    }

    companion object {
        /**
         * Matches only the code field, case-sensitively, and returns null for anything else; "en"
         * finds English, but "EN" finds nothing.
         */
        fun fromString(value: String): Language? = Language.entries
            .firstOrNull { it.code == value }
    }
}

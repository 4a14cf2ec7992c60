package app.log

/** The text with its first character upper-cased and the rest as it is, e.g. "acme" gives "Acme". */
fun String.toCapitalizeFirst(): String = replaceFirstChar { it.uppercase() }

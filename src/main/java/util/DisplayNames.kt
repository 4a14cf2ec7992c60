package util

/**
 * The user's name as the account screen shows it: runs of spaces collapsed and the ends trimmed;
 * empty when there is no name.
 */
fun formatDisplayName(name: String?): String =
    name?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }?.joinToString(" ").orEmpty()

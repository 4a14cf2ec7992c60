package re

/**
 * One page of entities read back from the secured store: the entities that fit the page, the JSON array text of
 * their payloads, and their names.
 */
data class PageResult(
    val entities: List<Any>,
    val json: String,
    val names: List<String?>,
)

package app.pagedresult

import com.jalletia.common.model.Page

/**
 * Generic paged result.
 * @param T type of the entity.
 */
data class ReturnObject<T>(
    val entities: List<T>,
    val entity: T,
    val page: Page
)

/*
 * Implements CartRepositoryContract. authRepository and dispatchers become public properties,
 * while cartDb is only a constructor parameter and is not stored.
 */
package app.community

import app.auth2.AuthRepository
import app.log.DispatcherProvider
import app.community.contract.CartRepositoryContract
import mu.KotlinLogging
import com.jalletia.one.community.db.CartDb

class CartRepository(
    cartDb: CartDb,
    val authRepository: AuthRepository,
    val dispatchers: DispatcherProvider
) : CartRepositoryContract {

    init {
        // The returned value is not kept
        KotlinLogging.logger {}
    }

}

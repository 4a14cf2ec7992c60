/*
 * Joins the table booking and table repository contracts over an API service and an auth
 * repository; its init only creates a KotlinLogging logger and discards it.
 */
package tablebooking

import app.auth2.AuthRepository
import mu.KotlinLogging
import tablebookingapi.TableBookingApiService
import tablebookingcontract.TableBookingRepositoryContract
import table.TableRepository

class TableBookingRepository(
    private val tableBookingApiService: TableBookingApiService,
    private val authRepository: AuthRepository
) : TableBookingRepositoryContract, TableRepository {

    init {
        KotlinLogging.logger {}
    }
}

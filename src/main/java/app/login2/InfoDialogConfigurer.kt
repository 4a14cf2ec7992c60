/*
 * Writes one info entry to the given logger, built by SignUpLogSupplier(4).
 */
package app.login2

import app.logging2.Logger2
import app.ui.SignUpLogSupplier

class InfoDialogConfigurer : Function1<Logger2,Unit> {

    override fun invoke(logger: Logger2) {
        logger.info(SignUpLogSupplier(4))
    }

}

package app.repositories

import app.splash.SnackbarLogSupplier
import oi.a_2
import oi.b_2

object RepositoryHolder {
    @JvmField
    val repository: a_2 = b_2.a(SnackbarLogSupplier(2))
}

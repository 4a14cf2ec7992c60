package app.listener

import app.ui.SignUpLogSupplier
import oi.a_2
import oi.b_2

object ProviderHolder {
    @JvmField
    val provider: a_2 = b_2.a(SignUpLogSupplier(2))
}

package app.logmessages

/**
 * Debug message logged when the cart database is provided. The id is the variant the DI graph passes.
 */
class CartDbLogMessage(private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "provideCartDb: name = \"cart.db\""
}

package app.event

/**
 * Single shared holder whose state is created once, the first time the object is used.
 */
object StateHolder {
        val state = oi.b_2.a(UnitActionLogger(0))
    }

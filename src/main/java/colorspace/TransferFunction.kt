package colorspace

/** A colour-space transfer function: maps one colour component value to another. */
fun interface TransferFunction {
    fun apply(x: Double): Double
}

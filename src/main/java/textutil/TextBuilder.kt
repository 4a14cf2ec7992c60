package textutil

/**
 * Builds a string from a first part and the parts appended to it, in order.
 */
class TextBuilder private constructor(private val builder: StringBuilder) {

    fun append(part: Any?): TextBuilder = apply { builder.append(part) }

    override fun toString(): String = builder.toString()

    companion object {
        @JvmStatic
        fun of(first: String): TextBuilder = TextBuilder(StringBuilder(first))
    }
}

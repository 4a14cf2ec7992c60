package app.logging2

/** Text shown for a value: a dash when the value is missing or blank, else the value itself. */
@JvmName("dashIfBlankText")
fun String?.dashIfBlank(): String = if (isNullOrBlank()) "-" else this

fun dashIfBlank(text: String?): String = text.dashIfBlank()

object DisplayText {
    @JvmStatic
    fun dashIfBlank(text: String?): String = text.dashIfBlank()
}

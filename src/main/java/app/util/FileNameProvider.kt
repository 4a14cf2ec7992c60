package app.util

/** Names of the files the app keeps per user. */
object FileNameProvider {
    /** The file name for [id] between [prefix] and [suffix], e.g. "avatar-42.png". */
    @JvmStatic
    fun fileName(id: Long, prefix: String, suffix: String): String = prefix + id + suffix
}

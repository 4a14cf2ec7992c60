package app.log

// Lazy log lines of the URL opener.

class OpenUrlMessage(private val url: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "openUrlExternally: url = $url"
}

class DetachedFragmentUrlMessage(private val url: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "openUrl: Fragment not attached, cannot open \"$url\"."
}

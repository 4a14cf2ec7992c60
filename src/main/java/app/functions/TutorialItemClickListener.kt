package app.functions

/** Told when a page of the tutorial asks to close it. */
fun interface TutorialItemClickListener {
    fun onItemClick()
}

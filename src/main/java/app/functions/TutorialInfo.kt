/*
 * Data for one tutorial page: the image resource it shows and its optional caption.
 */
package app.functions

data class TutorialInfo(
    val imageID: Int,
    val description: String?
)

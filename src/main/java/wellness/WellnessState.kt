package wellness

/**
 * Wellness feature state.
 */

data class WellnessState(
  val openSessions: Any? = null,
  val communityGames: Any? = null
)

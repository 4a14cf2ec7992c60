package app.log

/**
 * Common supertype of the repositories, API sources and view models that hold cached user data;
 * [clear] drops that data (on sign-out or account switch).
 */
interface BaseApi {
    fun clear()
}

package app.ui

/**
 * Runs once the signed-in user's profile is available, cached or freshly loaded.
 */
interface ProfileLoadedAction : () -> Any?

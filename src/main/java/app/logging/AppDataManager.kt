package app.logging

/** The app data reset: the device id (registration token) the app holds after its data were cleared. */
class AppDataManager(val deviceId: String?)

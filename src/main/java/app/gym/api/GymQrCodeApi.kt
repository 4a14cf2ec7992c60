package app.gym.api

/**
 * Retrofit interface of the gym membership and gym QR code backend. No endpoint is called yet.
 */
interface GymQrCodeApi

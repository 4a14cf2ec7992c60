package app.qrcode.db

/**
 * Data-access contract of the gym QR code database (com.jalletia.one.gym.db.QrCodeDatabase); the
 * app calls no query through it yet.
 */
interface QrCodeDao

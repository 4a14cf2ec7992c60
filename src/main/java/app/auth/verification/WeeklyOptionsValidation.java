package app.auth.verification;

/**
 * Hilt entry point for QuickGalderixBookingFragment; it declares no injection method.
 */
public interface WeeklyOptionsValidation {
}

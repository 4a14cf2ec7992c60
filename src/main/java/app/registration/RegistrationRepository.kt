package app.registration

/**
 * The registration data source (in the DI graph, registrationRepository). No operation is called on it yet.
 */
interface RegistrationRepository

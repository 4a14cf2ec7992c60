package app.enrollment.api

/**
 * Retrofit interface of the activities / enrolment backend. No endpoint is called yet.
 */
interface EnrollmentApi

package app.enrollment

/**
 * The activities / enrolment data source handed to ActivitiesViewModel;
 * [activities.ActivitiesRepository] implements it. No operation is called on it yet.
 */
interface EnrollmentRepository

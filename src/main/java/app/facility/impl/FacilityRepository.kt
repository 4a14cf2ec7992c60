package app.facility.impl

/** Data behind the smart devices of facilities; DI holds it, and nothing calls a member of it yet. */
interface FacilityRepository

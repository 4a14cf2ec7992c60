package app.visitor.impl

import app.auth2.AuthRepository
import app.visitor.VisitorRepository
import app.visitor.api.VisitorApi

/**
 * Visitors repository over [VisitorApi].
 */
class VisitorRepositoryImpl(
    val apiService: VisitorApi,
    val authRepository: AuthRepository,
) : VisitorRepository

package ir.dalrotor.models

/**
 * One row of /users/login-attempts: where and with which client a sign-in was tried, and whether
 * it succeeded ("Successful" or "Failed").
 */
data class LoginAttempt(
    val ip: String,
    val userAgent: String,
    val status: String,
    val createdAt: String
)

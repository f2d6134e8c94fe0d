package `fun`.adaptive.auth.model

/**
 * Why authentication failed.
 */
enum class AuthenticationResult {
  InvalidCredentials,
  InvalidSecurityCode
}

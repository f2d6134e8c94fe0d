// Example: signs in to the stand-in auth server (account alice / secret) with the name and password given.
import `fun`.adaptive.auth.api.AuthSessionApi
import `fun`.adaptive.auth.model.AuthenticationFail
import `fun`.adaptive.auth.server.StandInAuthServer
import `fun`.adaptive.utility.UUID
import kotlinx.coroutines.runBlocking

/**
 * Expects a name and a password as the first two arguments; with fewer, indexing args throws
 * before any call is made. Only alice/secret signs in, and anything else prints the
 * AuthenticationFail refusal.
 */
fun main(args: Array<String>) = runBlocking<Unit> {
    val api = AuthSessionApi.Consumer()
    api.serviceCallTransport = StandInAuthServer(StandInAuthServer.Account("alice", "secret", setOf(UUID())))
    try {
        val session = api.signIn(args[0], args[1])
        println("signIn: $session")
        println("getSession: ${api.getSession()}")
        println("owner: ${api.owner()}")
        println("roles: ${api.roles()}")
        println("activateSession: ${api.activateSession(session.securityCode)}")
        // The server drops the current session on sign-out, so the next line prints null.
        api.signOut()
        println("signOut, then getSession: ${api.getSession()}")
    } catch (fail: AuthenticationFail) {
        println("refused: $fail")
    }
}

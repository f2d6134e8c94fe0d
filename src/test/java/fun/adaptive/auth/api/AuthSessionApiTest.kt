/*
 * Checks the consumer side of the session API against StandInAuthServer holding one account:
 * alice, password secret, one random role. Each test method runs on a new instance, so every test
 * starts with no current session. The tests cover three things: sign-in filling in the session,
 * owner and roles; activation followed by sign-out clearing them; and the refusal reason for bad
 * credentials and for unknown security codes.
 */
package `fun`.adaptive.auth.api

import `fun`.adaptive.auth.model.AuthenticationFail
import `fun`.adaptive.auth.model.AuthenticationResult
import `fun`.adaptive.auth.model.AuthenticationResult.InvalidCredentials
import `fun`.adaptive.auth.model.AuthenticationResult.InvalidSecurityCode
import `fun`.adaptive.auth.server.StandInAuthServer
import `fun`.adaptive.utility.UUID
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

class AuthSessionApiTest {

    private val account = StandInAuthServer.Account("alice", "secret", setOf(UUID()))

    private val api = AuthSessionApi.Consumer().apply { serviceCallTransport = StandInAuthServer(account) }

    /**
     * Asserts that the call throws AuthenticationFail and that the exception's result equals the
     * expected reason.
     */
    private inline fun refused(result: AuthenticationResult, call: () -> Unit) =
        assertEquals(result, assertFailsWith<AuthenticationFail> { call() }.result)

    @Test
    fun signInMakesTheCurrentSession() = runBlocking<Unit> {
        assertNull(api.getSession())
        val session = api.signIn("alice", "secret")
        assertEquals(account.owner, session.owner)
        assertEquals(account.roles, session.roles)
        assertEquals(session, api.getSession())
        assertEquals(account.owner, api.owner())
        assertEquals(account.roles, api.roles())
    }

    @Test
    fun activateThenSignOut() = runBlocking<Unit> {
        val session = api.signIn("alice", "secret")
        assertEquals(session, api.activateSession(session.securityCode))
        api.signOut()
        assertNull(api.getSession())
        assertNull(api.owner())
        assertTrue(api.roles().isEmpty())
        // The code was removed from the server's sessions at sign-out, so activating it again is
        // refused.
        refused(InvalidSecurityCode) { api.activateSession(session.securityCode) }
    }

    @Test
    fun refusals() = runBlocking<Unit> {
        refused(InvalidCredentials) { api.signIn("alice", "wrong") }
        refused(InvalidCredentials) { api.signIn("bob", "secret") }
        // An empty name and password match no account and are refused the same way as a wrong
        // password.
        refused(InvalidCredentials) { api.signIn("", "") }
        refused(InvalidSecurityCode) { api.activateSession("unknown") }
        // Refused calls leave no current session behind.
        assertNull(api.getSession())
    }
}

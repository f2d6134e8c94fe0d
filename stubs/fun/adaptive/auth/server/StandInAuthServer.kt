// Stand-in for the auth session server: answers the six AuthSessionApi calls from accounts and sessions in memory.
package `fun`.adaptive.auth.server

import `fun`.adaptive.auth.model.AuthenticationFail
import `fun`.adaptive.auth.model.AuthenticationResult.InvalidCredentials
import `fun`.adaptive.auth.model.AuthenticationResult.InvalidSecurityCode
import `fun`.adaptive.auth.model.Session
import `fun`.adaptive.service.transport.ServiceCallTransport
import `fun`.adaptive.utility.UUID
import `fun`.adaptive.value.AvValue
import `fun`.adaptive.wireformat.WireFormatDecoder
import `fun`.adaptive.wireformat.WireFormatRegistry
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class StandInAuthServer(vararg val accounts: Account) : ServiceCallTransport {

    class Account(val name: String, val password: String, val roles: Set<UUID<AvValue<*>>>) {
        val owner = UUID<AvValue<*>>()
    }

    private val sessions = mutableMapOf<String, Session>()

    private var current: Session? = null

    override suspend fun call(serviceName: String, funName: String, payload: ByteArray): ByteArray {
        val arguments = WireFormatDecoder(payload)
        val value = try {
            when (funName) {
                "signIn(TT)Lfun.adaptive.auth.model.Session;" -> signIn(arguments.string("name"), arguments.string("password"))
                "activateSession(T)Lfun.adaptive.auth.model.Session;" ->
                    (sessions[arguments.string("securityCode")] ?: throw AuthenticationFail(InvalidSecurityCode)).also { current = it }
                "getSession()Lfun.adaptive.auth.model.Session;?" -> current
                "owner()U?" -> current?.owner
                "roles()Lkotlin.collections.Set<U>;" -> current?.roles ?: emptySet<Nothing>()
                "signOut()0" -> current?.let { sessions.remove(it.securityCode); current = null }
                else -> error("unknown call: $funName")
            }
        } catch (fail: AuthenticationFail) {
            return answer("exception" to JsonPrimitive(fail.adatCompanion.wireFormatName), "value" to AuthenticationFail.toJson(fail))
        }
        return answer("value" to WireFormatRegistry.forSignature(funName.substringAfter(')')).encode(value))
    }

    private fun signIn(name: String, password: String): Session {
        val account = accounts.firstOrNull { it.name == name && it.password == password } ?: throw AuthenticationFail(InvalidCredentials)
        return Session(account.owner, account.roles, java.util.UUID.randomUUID().toString()).also { sessions[it.securityCode] = it; current = it }
    }

    private fun answer(vararg fields: Pair<String, JsonElement>) = JsonObject(mapOf(*fields)).toString().encodeToByteArray()
}

/*
 * Declares a suspendable authentication-session service and its client-side Consumer, which turns
 * each interface call into a wire-format request. Each Consumer method builds a payload (empty for
 * parameterless calls, otherwise a pseudo-instance holding numbered string fields), passes it to
 * callService with a signature string naming the method, and decodes the reply with the wire
 * format that matches the declared return type. The serviceCallTransport field starts as null.
 */
package `fun`.adaptive.auth.api

import `fun`.adaptive.auth.model.Session
import `fun`.adaptive.service.ServiceApi
import `fun`.adaptive.service.ServiceConsumer
import `fun`.adaptive.service.transport.ServiceCallTransport
import `fun`.adaptive.utility.UUID
import `fun`.adaptive.value.AvValue
import `fun`.adaptive.wireformat.builtin.SetWireFormat
import `fun`.adaptive.wireformat.builtin.UnitWireFormat
import `fun`.adaptive.wireformat.builtin.UuidWireFormat
import `fun`.adaptive.wireformat.signature.WireFormatTypeArgument

@ServiceApi
interface AuthSessionApi {

    suspend fun owner() : UUID<AvValue<*>>?

    suspend fun roles() : Set<UUID<AvValue<*>>>

    suspend fun signIn(name : String, password : String) : Session

    suspend fun activateSession(securityCode : String) : Session

    suspend fun getSession() : Session?

    suspend fun signOut()

    class Consumer : AuthSessionApi, ServiceConsumer {

        // qualifiedName is nullable, so toString() would give the text "null" for a class without
        // a qualified name; here it is the interface's full name.
        override var serviceName = AuthSessionApi::class.qualifiedName.toString()

        override var serviceCallTransport : ServiceCallTransport? = null

        override suspend fun owner(): UUID<AvValue<*>>? {
            val payload = wireFormatEncoder()

            return wireFormatDecoder(callService("owner()U?", payload))
                .asInstanceOrNull(UuidWireFormat)
        }

        override suspend fun roles() : Set<UUID<AvValue<*>>> {
            val payload = wireFormatEncoder()

            // The set reply is decoded with a SetWireFormat whose element format is
            // UuidWireFormat, matching the Set<UUID> return type.
            return wireFormatDecoder(callService("roles()Lkotlin.collections.Set<U>;",  payload))
                .asInstance(SetWireFormat(WireFormatTypeArgument(UuidWireFormat, false)))
        }

        override suspend fun signIn(name : String, password : String) : Session {
            // Field numbers 1 and 2 follow parameter order, and the field names match the
            // parameter names.
            val payload = wireFormatEncoder()
                .pseudoInstanceStart()
                .string(1, "name", name)
                .string(2, "password", password)
                .pseudoInstanceEnd()

            return wireFormatDecoder(callService("signIn(TT)Lfun.adaptive.auth.model.Session;", payload))
                .asInstance(Session)
        }

        override suspend fun activateSession(securityCode : String) : Session {
            val payload = wireFormatEncoder()
                .pseudoInstanceStart()
                .string(1, "securityCode", securityCode)
                .pseudoInstanceEnd()

            return wireFormatDecoder(callService("activateSession(T)Lfun.adaptive.auth.model.Session;", payload))
                .asInstance(Session)
        }

        override suspend fun getSession() : Session? {
            val payload = wireFormatEncoder()

            // Because the declared result is nullable, the reply is decoded with asInstanceOrNull,
            // as in owner().
            return wireFormatDecoder(callService("getSession()Lfun.adaptive.auth.model.Session;?", payload))
                .asInstanceOrNull(Session)
        }

        override suspend fun signOut() {
            // No value is returned, but the reply is still decoded as Unit.
            wireFormatDecoder(callService("signOut()0", wireFormatEncoder()))
                .asInstance(UnitWireFormat)
        }
    }
}

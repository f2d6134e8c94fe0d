/*
 * Checks that the auth models round-trip through JSON, both through their own companion and
 * through the format found by name in WireFormatRegistry. It also pins the exact JSON of three
 * models. A second test checks adat equality, hashing and text, copy, setting a property by index,
 * and the descriptor parameters of one BasicSignIn property.
 */
package `fun`.adaptive.auth.model

import `fun`.adaptive.adat.AdatClass
import `fun`.adaptive.adat.AdatCompanion
import `fun`.adaptive.auth.model.basic.BasicSignIn
import `fun`.adaptive.utility.UUID
import `fun`.adaptive.wireformat.WireFormatRegistry
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonObject
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals

class ModelWireTest {

    @Test
    fun modelsGoToJsonAndBack() {
        // Looked up by name before anything touches the class: loading it registers its companion.
        assertEquals(AccessDenied(), WireFormatRegistry["fun.adaptive.auth.model.AccessDenied"].fromJson(JsonObject(emptyMap())))

        val credential = Credential("password", "secret", Instant.parse("2026-01-02T03:04:05Z"))
        val session = Session(null, setOf(UUID(), UUID()), "code")
        val fail = AuthenticationFail(AuthenticationResult.InvalidSecurityCode)
        // Each model is encoded once and decoded twice; equality compares property values, so a
        // decoded copy equals the original.
        for (model in listOf(credential, BasicSignIn("alice", "secret", true), fail, AccessDenied(), session)) {
            @Suppress("UNCHECKED_CAST")
            val companion = model.adatCompanion as AdatCompanion<AdatClass>
            val json = companion.toJson(model)
            assertEquals(model, companion.fromJson(json))
            assertEquals(model, WireFormatRegistry[companion.wireFormatName].fromJson(json))
        }
        // Fields appear in metadata property order, so the expected text lists type, value and
        // createdAt in that order.
        assertEquals("""{"type":"password","value":"secret","createdAt":"2026-01-02T03:04:05Z"}""", Credential.toJson(credential).toString())
        assertEquals("""{"result":"InvalidSecurityCode"}""", AuthenticationFail.toJson(fail).toString())
        // The two role ids are random, so the expected text is built from the set's own iteration
        // order rather than fixed strings.
        assertEquals("""{"owner":null,"roles":["${session.roles.first()}","${session.roles.last()}"],"securityCode":"code"}""", Session.toJson(session).toString())
    }

    @Test
    fun valuesMakeEqualityTextAndCopies() {
        val credential = Credential("password", "secret", Instant.parse("2026-01-02T03:04:05Z"))
        assertEquals(credential.hashCode(), credential.copy().hashCode())
        assertNotEquals(credential, credential.copy(value = "other"))
        assertEquals("AuthenticationFail(result=InvalidCredentials)", AuthenticationFail(AuthenticationResult.InvalidCredentials).toString())

        // Index 2 is createdAt, and the assertion below expects the instance itself to change.
        credential.genSetValue(2, Instant.parse("2027-01-01T00:00:00Z"))
        assertEquals(Instant.parse("2027-01-01T00:00:00Z"), credential.createdAt)

        assertEquals(mapOf("StringSecret" to "true", "StringBlank" to "false"), BasicSignIn.adatDescriptors[1].descriptors)
    }
}

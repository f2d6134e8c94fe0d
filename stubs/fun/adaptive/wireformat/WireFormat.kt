// Stand-in for the wire format framework: formats to and from JSON, their registry by name, and the call payloads.
package `fun`.adaptive.wireformat

import `fun`.adaptive.wireformat.builtin.*
import `fun`.adaptive.wireformat.signature.WireFormatTypeArgument
import kotlinx.serialization.json.*

interface WireFormat<T> {
    val wireFormatName: String
    fun toJson(value: T): JsonElement
    fun fromJson(json: JsonElement): T
}

object WireFormatRegistry {
    private val formats = mutableMapOf<String, WireFormat<*>>(InstantWireFormat.wireFormatName to InstantWireFormat)

    fun set(name: String, wireFormat: WireFormat<*>) {
        formats[name] = wireFormat
    }

    /**
     * A name not set yet loads its class, so that an adat companion registers itself; an enum goes by constant name.
     */
    operator fun get(name: String): WireFormat<*> = formats[name] ?: Class.forName(name).let { type ->
        if (type.isEnum) set(name, ValueWireFormat<Enum<*>>(name, { JsonPrimitive(it.name) }) { json ->
            type.enumConstants.map { it as Enum<*> }.first { it.name == json.jsonPrimitive.content }
        })
        formats.getValue(name)
    }

    /**
     * T String, Z Boolean, U UUID, 0 Unit, Lkotlin.collections.Set<X>; a set, Lname; by name, a trailing ? nullable.
     */
    fun forSignature(signature: String): WireFormatTypeArgument<*> {
        val type = signature.removeSuffix("?")
        val element = type.removePrefix("Lkotlin.collections.Set<")
        val wireFormat = when {
            type == "T" -> StringWireFormat
            type == "Z" -> BooleanWireFormat
            type == "U" -> UuidWireFormat
            type == "0" -> UnitWireFormat
            element != type -> SetWireFormat(forSignature(element.removeSuffix(">;")))
            else -> get(type.removePrefix("L").removeSuffix(";"))
        }
        return WireFormatTypeArgument(wireFormat, type != signature)
    }
}

/**
 * Call arguments: one JSON object by field name.
 */
class WireFormatEncoder {
    private val fields = mutableMapOf<String, JsonElement>()

    fun pseudoInstanceStart() = this

    fun string(fieldNumber: Int, fieldName: String, value: String) = apply { fields[fieldName] = JsonPrimitive(value) }

    fun pseudoInstanceEnd() = this

    fun pack() = JsonObject(fields).toString().encodeToByteArray()
}

/**
 * Reads an answer's value, or the argument fields of a call on the server's side.
 */
class WireFormatDecoder(bytes: ByteArray) {
    val json = Json.parseToJsonElement(bytes.decodeToString()).jsonObject

    fun <T> asInstance(wireFormat: WireFormat<T>): T = wireFormat.fromJson(json.getValue("value"))

    fun <T> asInstanceOrNull(wireFormat: WireFormat<T>): T? = WireFormatTypeArgument(wireFormat, true).decode(json.getValue("value"))

    fun string(fieldName: String) = json.getValue(fieldName).jsonPrimitive.content
}

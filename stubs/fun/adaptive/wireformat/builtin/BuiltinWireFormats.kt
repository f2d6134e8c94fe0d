// Stand-in for the wire format framework: the built-in formats that the signatures name.
package `fun`.adaptive.wireformat.builtin

import `fun`.adaptive.utility.UUID
import `fun`.adaptive.wireformat.WireFormat
import `fun`.adaptive.wireformat.signature.WireFormatTypeArgument
import kotlinx.datetime.Instant
import kotlinx.serialization.json.*

class ValueWireFormat<T>(
    override val wireFormatName: String,
    private val encode: (T) -> JsonElement,
    private val decode: (JsonElement) -> T
) : WireFormat<T> {
    override fun toJson(value: T) = encode(value)
    override fun fromJson(json: JsonElement) = decode(json)
}

val StringWireFormat = ValueWireFormat<String>("kotlin.String", { JsonPrimitive(it) }) { it.jsonPrimitive.content }

val BooleanWireFormat = ValueWireFormat<Boolean>("kotlin.Boolean", { JsonPrimitive(it) }) { it.jsonPrimitive.boolean }

val InstantWireFormat = ValueWireFormat<Instant>("kotlinx.datetime.Instant", { JsonPrimitive(it.toString()) }) {
    Instant.parse(it.jsonPrimitive.content)
}

val UuidWireFormat = ValueWireFormat<UUID<Nothing>>("fun.adaptive.utility.UUID", { JsonPrimitive(it.toString()) }) {
    UUID(java.util.UUID.fromString(it.jsonPrimitive.content))
}

val UnitWireFormat = ValueWireFormat<Unit>("kotlin.Unit", { JsonNull }) { }

class SetWireFormat<T>(val typeArgument: WireFormatTypeArgument<T>) : WireFormat<Set<T>> {
    override val wireFormatName = "kotlin.collections.Set"
    override fun toJson(value: Set<T>) = JsonArray(value.map { typeArgument.encode(it) })
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(json: JsonElement) = json.jsonArray.map { typeArgument.decode(it) as T }.toSet()
}

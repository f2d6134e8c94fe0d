// Stand-in for the wire format framework: a format with whether its value may be null (JSON null).
package `fun`.adaptive.wireformat.signature

import `fun`.adaptive.wireformat.WireFormat
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

class WireFormatTypeArgument<T>(val wireFormat: WireFormat<T>, val nullable: Boolean) {

    @Suppress("UNCHECKED_CAST")
    fun encode(value: Any?): JsonElement = if (value == null) JsonNull else wireFormat.toJson(value as T)

    fun decode(json: JsonElement): T? = if (json is JsonNull) null else wireFormat.fromJson(json)
}

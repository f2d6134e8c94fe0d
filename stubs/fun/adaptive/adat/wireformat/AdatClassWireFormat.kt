// Stand-in for the adat framework: an adat instance as a JSON object, each property by the format of its signature.
package `fun`.adaptive.adat.wireformat

import `fun`.adaptive.adat.AdatClass
import `fun`.adaptive.adat.AdatCompanion
import `fun`.adaptive.adat.metadata.AdatClassMetadata
import `fun`.adaptive.wireformat.WireFormat
import `fun`.adaptive.wireformat.WireFormatRegistry
import kotlinx.serialization.json.*

class AdatClassWireFormat<A : AdatClass>(
    val companion: AdatCompanion<A>,
    val metadata: AdatClassMetadata
) : WireFormat<A> {

    override val wireFormatName get() = metadata.name

    // Resolved on first use: a signature may name a class whose companion is still initializing.
    private val formats by lazy { metadata.properties.map { it to WireFormatRegistry.forSignature(it.signature) } }

    override fun toJson(value: A) =
        JsonObject(formats.associate { (property, format) ->
            property.name to format.encode(value.genGetValue(property.index))
        })

    override fun fromJson(json: JsonElement): A {
        val values = arrayOfNulls<Any?>(metadata.properties.size)
        formats.forEach { (property, format) ->
            values[property.index] = format.decode(json.jsonObject[property.name] ?: JsonNull)
        }
        return companion.newInstance(values)
    }
}

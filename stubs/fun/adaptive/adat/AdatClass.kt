// Stand-in for the adat framework: the annotation, the class and the companion contract the models use.
package `fun`.adaptive.adat

import `fun`.adaptive.adat.descriptor.AdatDescriptorSet
import `fun`.adaptive.adat.metadata.AdatClassMetadata
import `fun`.adaptive.adat.wireformat.AdatClassWireFormat
import `fun`.adaptive.wireformat.WireFormat
import kotlinx.serialization.json.JsonElement

annotation class Adat

class AdatContext

interface AdatClass {
    var adatContext: AdatContext?
    val adatCompanion: AdatCompanion<*>

    fun genGetValue(index: Int): Any?
    fun genSetValue(index: Int, value: Any?)

    fun adatEquals(other: Any?) =
        other is AdatClass && other.adatCompanion === adatCompanion && other.adatValues() == adatValues()

    fun adatHashCode() = adatValues().hashCode()

    fun adatToString() =
        adatCompanion.adatMetadata.properties.joinToString(", ", "${javaClass.simpleName}(", ")") {
            "${it.name}=${genGetValue(it.index)}"
        }

    private fun adatValues() = adatCompanion.adatMetadata.properties.map { genGetValue(it.index) }
}

interface AdatCompanion<A : AdatClass> : WireFormat<A> {
    val adatMetadata: AdatClassMetadata
    val adatWireFormat: AdatClassWireFormat<A>
    val adatDescriptors: Array<AdatDescriptorSet>

    fun newInstance(values: Array<Any?>): A

    fun decodeMetadata(json: String) = AdatClassMetadata.decode(json)

    fun generateDescriptors() = adatMetadata.properties.map { AdatDescriptorSet(it.descriptors) }.toTypedArray()

    override fun toJson(value: A) = adatWireFormat.toJson(value)

    override fun fromJson(json: JsonElement) = adatWireFormat.fromJson(json)
}

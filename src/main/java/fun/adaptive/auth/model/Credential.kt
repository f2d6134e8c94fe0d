/*
 * Holds a credential value with its type and creation time as an adat class that the runtime can
 * build from a value array, read and write by property index, compare and serialize. Indexes 0, 1
 * and 2 map to type, value and createdAt in the array constructor, genGetValue, genSetValue and
 * the decoded metadata, so reordering properties means changing all four together. Once its
 * metadata and wire format are set, the companion registers itself in WireFormatRegistry under
 * wireFormatName.
 */
package `fun`.adaptive.auth.model

import `fun`.adaptive.adat.Adat
import `fun`.adaptive.adat.AdatClass
import `fun`.adaptive.adat.AdatCompanion
import `fun`.adaptive.adat.AdatContext
import `fun`.adaptive.adat.descriptor.AdatDescriptorSet
import `fun`.adaptive.adat.metadata.AdatClassMetadata
import `fun`.adaptive.adat.wireformat.AdatClassWireFormat
import `fun`.adaptive.wireformat.WireFormatRegistry

import kotlinx.datetime.Instant

@Adat
class Credential(
  val type: String,
  val value: String,
  var createdAt: Instant
) : AdatClass {
  constructor(values: Array<out Any?>) : this(values[0] as String, values[1] as String, values[2] as Instant)

  override var adatContext: AdatContext? = null

  override val adatCompanion: AdatCompanion<Credential>
    get() = Companion

  fun copy(type: String = this.type, value: String = this.value, createdAt: Instant = this.createdAt): Credential =
    Credential(type, value, createdAt)

  override fun equals(other: Any?): Boolean = adatEquals(other)

  override fun hashCode(): Int = adatHashCode()

  override fun toString(): String = adatToString()

  override fun genGetValue(index: Int): Any? =
    when (index) {
      0 -> type
      1 -> value
      2 -> createdAt
      else -> null
    }

  /**
   * Only index 2, createdAt, is writable; writes to type, value or unknown indexes are silently
   * ignored, and a non-Instant value for index 2 throws ClassCastException.
   */
  override fun genSetValue(index: Int, value: Any?) {
    when (index) {
      2 -> createdAt = value as Instant
      else -> {}
    }
  }

  companion object : AdatCompanion<Credential> {
    override val adatMetadata: AdatClassMetadata =
      decodeMetadata("{\"version\":1,\"name\":\"fun.adaptive.auth.model.Credential\",\"flags\":0,\"properties\":[{\"name\":\"type\",\"index\":0,\"flags\":3,\"signature\":\"T\",\"descriptors\":[]},{\"name\":\"value\",\"index\":1,\"flags\":3,\"signature\":\"T\",\"descriptors\":[]},{\"name\":\"createdAt\",\"index\":2,\"flags\":2,\"signature\":\"Lkotlinx.datetime.Instant;\",\"descriptors\":[]}]}")
    override val adatWireFormat: AdatClassWireFormat<Credential> = AdatClassWireFormat(Companion, adatMetadata)
    override val adatDescriptors: Array<AdatDescriptorSet> =
      generateDescriptors()

    override fun newInstance(values: Array<Any?>): Credential {
      return Credential(values)
    }

    override val wireFormatName: String =
      "fun.adaptive.auth.model.Credential"

    init {
      WireFormatRegistry.set(wireFormatName, this)
    }
  }
}

/*
 * Holds a signed-in session as an adat value: the owner's id (which may be null), a set of role
 * ids and a security code. The companion's metadata lists the three properties by index. Equality,
 * hashing, text and the wire format all read values through genGetValue by those indexes.
 * newInstance rebuilds a session from an array in the same index order. The companion registers
 * itself in WireFormatRegistry under the class name when it initializes.
 */
package `fun`.adaptive.auth.model

import `fun`.adaptive.adat.Adat
import `fun`.adaptive.adat.AdatClass
import `fun`.adaptive.adat.AdatCompanion
import `fun`.adaptive.adat.AdatContext
import `fun`.adaptive.adat.descriptor.AdatDescriptorSet
import `fun`.adaptive.adat.metadata.AdatClassMetadata
import `fun`.adaptive.adat.wireformat.AdatClassWireFormat
import `fun`.adaptive.utility.UUID
import `fun`.adaptive.value.AvValue
import `fun`.adaptive.wireformat.WireFormatRegistry

@Adat
class Session(
  val owner: UUID<AvValue<*>>?,
  val roles: Set<UUID<AvValue<*>>>,
  val securityCode: String
) : AdatClass {
  override var adatContext: AdatContext? = null

  override val adatCompanion: AdatCompanion<Session>
    get() = Companion

  override fun equals(other: Any?): Boolean = adatEquals(other)

  override fun hashCode(): Int = adatHashCode()

  override fun toString(): String = adatToString()

  /**
   * The indexes must match the metadata: owner 0, roles 1, securityCode 2; any other index gives
   * null.
   */
  override fun genGetValue(index: Int): Any? =
    when (index) {
      0 -> owner
      1 -> roles
      2 -> securityCode
      else -> null
    }

  override fun genSetValue(index: Int, value: Any?) {
  }

  companion object : AdatCompanion<Session> {
    override val adatMetadata: AdatClassMetadata =
      decodeMetadata("{\"name\":\"fun.adaptive.auth.model.Session\",\"properties\":[{\"name\":\"owner\",\"index\":0,\"signature\":\"U?\",\"descriptors\":[]},{\"name\":\"roles\",\"index\":1,\"signature\":\"Lkotlin.collections.Set<U>;\",\"descriptors\":[]},{\"name\":\"securityCode\",\"index\":2,\"signature\":\"T\",\"descriptors\":[]}]}")
    override val adatWireFormat: AdatClassWireFormat<Session> = AdatClassWireFormat(Companion, adatMetadata)
    override val adatDescriptors: Array<AdatDescriptorSet> =
      generateDescriptors()

    @Suppress("UNCHECKED_CAST")
    override fun newInstance(values: Array<Any?>): Session {
      // The casts are unchecked, so the array must hold values in metadata index order, as
      // AdatClassWireFormat.fromJson fills it.
      return Session(values[0] as UUID<AvValue<*>>?, values[1] as Set<UUID<AvValue<*>>>, values[2] as String)
    }

    override val wireFormatName: String =
      "fun.adaptive.auth.model.Session"

    init {
      // Registration happens only when the companion initializes, so a lookup by name finds this
      // format only after the class has loaded.
      WireFormatRegistry.set(wireFormatName, this)
    }
  }
}

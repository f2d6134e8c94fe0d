/*
 * Defines a service error result with no properties and wires it into the Adat framework, which
 * provides its equality, hashing, text form and wire format. The companion builds metadata, wire
 * format and descriptors from an empty property list and registers itself by name so the type can
 * be resolved during serialization.
 */
package `fun`.adaptive.auth.model

import `fun`.adaptive.adat.Adat
import `fun`.adaptive.adat.AdatClass
import `fun`.adaptive.adat.AdatCompanion
import `fun`.adaptive.adat.AdatContext
import `fun`.adaptive.adat.descriptor.AdatDescriptorSet
import `fun`.adaptive.adat.metadata.AdatClassMetadata
import `fun`.adaptive.adat.wireformat.AdatClassWireFormat
import `fun`.adaptive.service.model.ReturnException
import `fun`.adaptive.wireformat.WireFormatRegistry

@Adat
class AccessDenied : ReturnException(), AdatClass {

  override var adatContext: AdatContext? = null

  override val adatCompanion: AdatCompanion<AccessDenied>
    get() = Companion

  override fun equals(other: Any?): Boolean = adatEquals(other)

  override fun hashCode(): Int = adatHashCode()

  override fun toString(): String = adatToString()

  /**
   * No properties exist, so any index reads as null and writes are ignored.
   */
  override fun genGetValue(index: Int): Any? = null

  override fun genSetValue(index: Int, value: Any?) {
  }

  companion object : AdatCompanion<AccessDenied> {
    override val adatMetadata: AdatClassMetadata =
      decodeMetadata("{\"name\":\"fun.adaptive.auth.model.AccessDenied\",\"properties\":[]}")
    override val adatWireFormat: AdatClassWireFormat<AccessDenied> = AdatClassWireFormat(Companion, adatMetadata)
    override val adatDescriptors: Array<AdatDescriptorSet> =
      generateDescriptors()

    /**
     * The values array is ignored because there is no state to restore.
     */
    override fun newInstance(values: Array<Any?>): AccessDenied {
      return AccessDenied()
    }

    override val wireFormatName: String =
      "fun.adaptive.auth.model.AccessDenied"

    /**
     * Registration runs when the companion object is initialized.
     */
    init {
      WireFormatRegistry.set(wireFormatName, this)
    }
  }

}

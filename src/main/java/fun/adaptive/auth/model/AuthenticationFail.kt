/*
 * Wraps an AuthenticationResult in a ReturnException that the adat runtime can also build, read by
 * index, compare and serialize. Values come in through the array constructor, which newInstance
 * calls, and go out through genGetValue, where index 0 matches the property index in the decoded
 * metadata. When the companion is first loaded, it decodes the metadata, builds the wire format
 * from it and registers itself under wireFormatName.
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
@Suppress("unused")
class AuthenticationFail(
  val result: AuthenticationResult
) : ReturnException(), AdatClass {
  /**
   * Element 0 must be an AuthenticationResult: any other type throws ClassCastException, and an
   * empty array throws an index exception.
   */
  constructor(values: Array<out Any?>) : this(values[0] as AuthenticationResult)

  override var adatContext: AdatContext? = null

  override val adatCompanion: AdatCompanion<AuthenticationFail>
    get() = Companion

  fun copy(result: AuthenticationResult = this.result): AuthenticationFail =
    AuthenticationFail(result)

  override fun equals(other: Any?): Boolean = adatEquals(other)

  override fun hashCode(): Int = adatHashCode()

  override fun toString(): String = adatToString()

  override fun genGetValue(index: Int): Any? =
    when (index) {
      0 -> result
      else -> null
    }

  /**
   * Does nothing for every index, because result is read-only.
   */
  override fun genSetValue(index: Int, value: Any?) {
    when (index) {
      else -> {}
    }
  }

  companion object : AdatCompanion<AuthenticationFail> {
    override val adatMetadata: AdatClassMetadata =
      decodeMetadata("{\"version\":1,\"name\":\"fun.adaptive.auth.model.AuthenticationFail\",\"flags\":1,\"properties\":[{\"name\":\"result\",\"index\":0,\"flags\":3,\"signature\":\"Lfun.adaptive.auth.model.AuthenticationResult;\",\"descriptors\":[]}]}")
    /**
     * Declared after adatMetadata because initializers run in source order, so the metadata is
     * already set when the wire format is built.
     */
    override val adatWireFormat: AdatClassWireFormat<AuthenticationFail> = AdatClassWireFormat(Companion, adatMetadata)
    override val adatDescriptors: Array<AdatDescriptorSet> =
      generateDescriptors()

    override fun newInstance(values: Array<Any?>): AuthenticationFail {
      return AuthenticationFail(values)
    }

    override val wireFormatName: String =
      "fun.adaptive.auth.model.AuthenticationFail"

    init {
      WireFormatRegistry.set(wireFormatName, this)
    }
  }
}

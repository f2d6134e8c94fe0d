/*
 * Holds sign-in credentials as an immutable Adat class: account name, password and a remember
 * flag. Its companion builds the metadata, wire format and descriptors, and registers itself under
 * the qualified name. Generic code reads fields by index through genGetValue and rebuilds
 * instances from value arrays through newInstance. Equality, hashing and text all come from the
 * adat helpers.
 */
package `fun`.adaptive.auth.model.basic

import `fun`.adaptive.adat.Adat
import `fun`.adaptive.adat.AdatClass
import `fun`.adaptive.adat.AdatCompanion
import `fun`.adaptive.adat.AdatContext
import `fun`.adaptive.adat.wireformat.AdatClassWireFormat
import `fun`.adaptive.wireformat.WireFormatRegistry

@Adat
class BasicSignIn(val accountName: String = "", val password: String = "", val remember: Boolean = false) : AdatClass {
    companion object : AdatCompanion<BasicSignIn> {
        override val adatMetadata = decodeMetadata("{\"version\":1,\"name\":\"fun.adaptive.auth.model.basic.BasicSignIn\",\"flags\":1,\"properties\":[{\"name\":\"accountName\",\"index\":0,\"flags\":19,\"signature\":\"T\",\"descriptors\":[{\"name\":\"StringBlank\",\"parameters\":\"false\"}]},{\"name\":\"password\",\"index\":1,\"flags\":19,\"signature\":\"T\",\"descriptors\":[{\"name\":\"StringSecret\",\"parameters\":\"true\"},{\"name\":\"StringBlank\",\"parameters\":\"false\"}]},{\"name\":\"remember\",\"index\":2,\"flags\":19,\"signature\":\"Z\",\"descriptors\":[]}]}")
        /**
         * Must stay below adatMetadata, because companion properties initialize in declaration
         * order and this reads that value.
         */
        override val adatWireFormat = AdatClassWireFormat(BasicSignIn, adatMetadata)
        override val adatDescriptors = generateDescriptors()
        override val wireFormatName = "fun.adaptive.auth.model.basic.BasicSignIn"
        /**
         * Runs when the companion is first initialized, so the registry entry exists only after
         * BasicSignIn is first referenced.
         */
        init { WireFormatRegistry.set(wireFormatName, BasicSignIn) }
        override fun newInstance(values: Array<Any?>): BasicSignIn {
            return BasicSignIn(values)
        }
    }
    
    override var adatContext: AdatContext? = null
    
    /**
     * Array positions follow the metadata indexes 0 to 2, and a null entry gets the primary
     * constructor's default. For example, [null, "pw", null] gives accountName "" and remember
     * false.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(values: Array<Any?>) : this(
        (values[0] ?: "") as String,
        (values[1] ?: "") as String,
        (values[2] ?: false) as Boolean,
    )
    
    @Suppress("Reformat")
    override val adatCompanion: AdatCompanion<BasicSignIn>
        get() = BasicSignIn
    
    fun descriptor() {
    }

    /**
     * Indexes match the metadata property indexes, and any other index returns null instead of
     * throwing.
     */
    override fun genGetValue(index: Int) : Any? =
        when(index) {
            0 -> accountName
            1 -> password
            2 -> remember
            else -> null
        }
    
    override fun genSetValue(index: Int, value: Any?) {
    }
    
    override fun equals(other: Any?) = adatEquals(other)
    
    override fun hashCode() = adatHashCode()
    
    override fun toString() = adatToString()

    fun copy(accountName: String = this.accountName, password: String = this.password, remember: Boolean = this.remember): BasicSignIn =
        BasicSignIn(accountName, password, remember)
}

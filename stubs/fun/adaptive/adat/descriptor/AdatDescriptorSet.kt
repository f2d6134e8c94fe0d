// Stand-in for the adat framework: the descriptors of one property, by descriptor name to its parameters.
package `fun`.adaptive.adat.descriptor

class AdatDescriptorSet(val descriptors: Map<String, String>)

// Stand-in for the utility framework: a typed UUID, random unless given, equal by value.
package `fun`.adaptive.utility

data class UUID<out T>(val value: java.util.UUID = java.util.UUID.randomUUID()) {
    override fun toString() = value.toString()
}

// Stand-in for the service framework: an exception that a service call returns to its caller.
package `fun`.adaptive.service.model

open class ReturnException : RuntimeException()

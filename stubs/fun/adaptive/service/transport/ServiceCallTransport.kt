// Stand-in for the service framework: carries one call to the service and brings back its answer.
package `fun`.adaptive.service.transport

interface ServiceCallTransport {
    suspend fun call(serviceName: String, funName: String, payload: ByteArray): ByteArray
}

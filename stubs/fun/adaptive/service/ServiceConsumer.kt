// Stand-in for the service framework: the service annotation and the consumer side of a call.
package `fun`.adaptive.service

import `fun`.adaptive.service.transport.ServiceCallTransport
import `fun`.adaptive.wireformat.WireFormatDecoder
import `fun`.adaptive.wireformat.WireFormatEncoder
import `fun`.adaptive.wireformat.WireFormatRegistry
import kotlinx.serialization.json.jsonPrimitive

annotation class ServiceApi

interface ServiceConsumer {
    var serviceName: String
    var serviceCallTransport: ServiceCallTransport?

    fun wireFormatEncoder() = WireFormatEncoder()

    fun wireFormatDecoder(bytes: ByteArray) = WireFormatDecoder(bytes)

    /**
     * Sends the call; an answer that names an exception is decoded by that name and thrown here.
     */
    suspend fun callService(funName: String, encoder: WireFormatEncoder): ByteArray {
        val answer = serviceCallTransport!!.call(serviceName, funName, encoder.pack())
        val json = wireFormatDecoder(answer).json
        json["exception"]?.let { throw WireFormatRegistry[it.jsonPrimitive.content].fromJson(json.getValue("value")) as Throwable }
        return answer
    }
}

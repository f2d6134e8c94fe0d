// Stand-in for the adat framework: the class name and the properties read from an adat class's metadata JSON.
package `fun`.adaptive.adat.metadata

import kotlinx.serialization.json.*

class AdatPropertyMetadata(val name: String, val index: Int, val signature: String, val descriptors: Map<String, String>)

class AdatClassMetadata(val name: String, val properties: List<AdatPropertyMetadata>) {
    companion object {
        private fun JsonElement.text(key: String) = jsonObject.getValue(key).jsonPrimitive.content

        private fun JsonElement.array(key: String) = jsonObject.getValue(key).jsonArray

        fun decode(json: String): AdatClassMetadata {
            val root = Json.parseToJsonElement(json)
            return AdatClassMetadata(root.text("name"), root.array("properties").map {
                AdatPropertyMetadata(it.text("name"), it.text("index").toInt(), it.text("signature"),
                    it.array("descriptors").associate { descriptor -> descriptor.text("name") to descriptor.text("parameters") })
            })
        }
    }
}

/*
 * Declares a remote service contract for saving and listing role specifications stored as AvValue
 * entries, with subscribe and unsubscribe calls keyed by a caller-supplied subscription id.
 */
package `fun`.adaptive.auth.api

import `fun`.adaptive.auth.model.RoleSpec
import `fun`.adaptive.service.ServiceApi
import `fun`.adaptive.utility.UUID
import `fun`.adaptive.value.AvSubscribeCondition
import `fun`.adaptive.value.AvSubscription
import `fun`.adaptive.value.AvValue
import `fun`.adaptive.value.remote.AvPublisher

@ServiceApi
interface AuthRoleApi : AvPublisher {

    suspend fun save(roleId: UUID<AvValue<*>>?, name: String, spec: RoleSpec)

    suspend fun all(): List<AvValue<RoleSpec>>

    /**
     * Callers should keep the id they pass here, because unsubscribe takes the same
     * UUID<AvSubscription> type.
     */
    suspend fun subscribe(subscriptionId: UUID<AvSubscription>): List<AvSubscribeCondition>

    suspend fun unsubscribe(subscriptionId: UUID<AvSubscription>)

}

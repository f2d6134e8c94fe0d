package `fun`.adaptive.auth.model

import `fun`.adaptive.adat.Adat

/**
 * Role specification: optional context, whether the role is a group and its display order.
 */
@Adat
data class RoleSpec(
    var context: String? = null,
    var group: Boolean = false,
    var displayOrder: Int = 0
)

package `fun`.adaptive.auth.model

import `fun`.adaptive.adat.Adat
import `fun`.adaptive.adat.AdatClass
import `fun`.adaptive.adat.AdatCompanion
import `fun`.adaptive.service.model.ReturnException

/**
 * Declares no properties, so every AccessDenied carries only its type.
 */
@Adat
class AccessDenied : ReturnException(), AdatClass {

  companion object : AdatCompanion<AccessDenied>

}

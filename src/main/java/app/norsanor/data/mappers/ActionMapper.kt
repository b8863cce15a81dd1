/*
 * Converts a homepage action DTO into the domain Action, turning a missing value into an empty
 * string and the nullable type string into an ActionType.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.ActionDto
import app.norsanor.domain.model.norsanor.homepage.Action

fun ActionDto.toAction() = Action(text, value ?: "", type.toActionType())

/**
 * Matching is exact and case-sensitive, so null or any unlisted string, such as "Product", falls
 * back to None instead of failing.
 */
private fun String?.toActionType() : Action.ActionType {
    return when(this) {
        "product"       -> Action.ActionType.Product
        "blog"          -> Action.ActionType.Blog
        "collection"    -> Action.ActionType.Collection
        "website"       -> Action.ActionType.Website
        "copy"          -> Action.ActionType.Copy
        else            -> Action.ActionType.None
    }

}

/*
 * Homepage action: optional label text, a required value, and one of six action types.
 */
package app.norsanor.domain.model.norsanor.homepage

data class Action(val text: String?, val value: String, val type: ActionType) {
    enum class ActionType {
        Product,
        Collection,
        Website,
        Copy,
        Blog,
        None
    }
}

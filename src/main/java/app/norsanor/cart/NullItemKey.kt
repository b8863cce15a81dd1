/*
 * Gives null for every item.
 */
package app.norsanor.cart

/**
 * Returning Nothing? lets it stand wherever (Any) -> Any? is expected.
 */
object NullItemKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}

/*
 * A content-type function that returns null for any item it receives.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}

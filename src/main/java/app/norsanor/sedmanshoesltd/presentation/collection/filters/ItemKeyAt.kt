/*
 * Turns a per-item key function into a lookup by index over the given list.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>
): (Int) -> Any{
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

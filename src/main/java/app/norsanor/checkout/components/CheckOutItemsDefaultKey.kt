package app.norsanor.checkout.components

// Default content type for checkout items: every item shares the same (null) type.
internal object CheckOutItemsDefaultKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so one object serves any item type.
     */
    override fun invoke(item: Any?): Any? = null
}

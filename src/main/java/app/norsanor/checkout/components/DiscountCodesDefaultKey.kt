package app.norsanor.checkout.components

// Default content type for discount codes: every item shares the same (null) type.
internal object DiscountCodesDefaultKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so one object serves any item type.
     */
    override fun invoke(item: Any?): Any? = null
}

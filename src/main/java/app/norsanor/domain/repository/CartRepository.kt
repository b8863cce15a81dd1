/*
 * Declares the suspend cart operations: create a cart from one variant, fetch it by id, and add,
 * change or remove its lines, each answered with the resulting Cart in a Resource.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.storelabcore.variantOptions.model.VariantOption

interface CartRepository {
    /**
     * quantity defaults to 1, and sellingPlanId may be null.
     */
    suspend fun createCart(variantId: String, sellingPlanId: String?, attributes: Map<String, String>, quantity: Int = 1): Resource<Cart>
    suspend fun fetchCart(id: String): Resource<Cart>
    /**
     * Unlike the two update calls, quantity comes first here, and option selections take the place
     * of an attribute list.
     */
    suspend fun addProduct(
        quantity: Int,
        cartId: String,
        variantId: String,
        sellingPlanId: String?,
        optionsState: Map<String, VariantOption.OptionItem.OptionValue>
    ): Resource<Cart>
    suspend fun updateProductQuantity(cartId: String, lineId: String, quantity: Int, attributes: List<Attribute>): Resource<Cart>
    suspend fun updateProductVariant(cartId: String, lineId: String, variantId: String, attributes: List<Attribute>): Resource<Cart>
    suspend fun deleteProduct(cartId: String, lineId: String): Resource<Cart>
}

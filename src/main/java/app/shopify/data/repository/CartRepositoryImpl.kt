/*
 * Wraps the Shopify Buy SDK's callback-based GraphQL client in suspend functions that create, read
 * and change a storefront cart. Each public method first reads the store language and country once
 * from DataStoreManager. It then builds a Storefront mutation or query with buildMutation or
 * buildQuery, passing those two values, and enqueues it on the graphClient held by
 * ShopifyInitializer. The SDK callback resumes a suspendCancellableCoroutine with Resource.Success
 * holding the mapped Cart, or with Resource.Error holding a message. fetchCart chains two network
 * calls: a buyer-identity mutation, then the cart query run by its internal overload with the same
 * continuation.
 */
package app.shopify.data.repository

import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.helpers.buildMutation
import app.shopify.data.helpers.buildQuery
import app.shopify.data.helpers.fragmentForCart
import app.shopify.data.helpers.toCountryCode
import app.shopify.data.mapper.toCart
import app.shopify.data.mapper.toStoreFrontAttributeInputs
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.storelabcore.variantOptions.model.VariantOption

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Input

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.first

/**
 * Keeps no cart state of its own; callers pass the cart id and line ids into every call after
 * createCart.
 */
class CartRepositoryImpl @Inject constructor(
    private val shopify: ShopifyInitializer,
    private val dataStoreManager: DataStoreManager,
) : CartRepository {

    override suspend fun createCart(
        variantId: String,
        sellingPlanId: String?,
        attributes: Map<String, String>,
        quantity: Int,
    ): Resource<Cart> {
        // first() takes the value the stored flow emits first and stops collecting, so both
        // settings are read before the coroutine suspends for the network call.
        val lang = dataStoreManager.getStoreLanguage().first()
        val country = dataStoreManager.getStoreCountry().first()
        // The coroutine stays suspended until the enqueue callback resumes it, and each branch of
        // that callback resumes once.
        return suspendCancellableCoroutine { cont ->
            val attributeInputs = attributes.entries.map {
                Storefront.AttributeInput(it.key, it.value)
            }
            // The variant with its quantity, attributes and an optional selling plan.
            val input = Storefront.CartLineInput(ID(variantId)).setQuantityInput(Input.value(quantity))
                .setAttributes(attributeInputs)
            // Set only when a selling plan id is given; with null the field is left unset on the
            // line.
            sellingPlanId?.let { input.setSellingPlanId(ID(it)) }
            // The new cart starts with exactly one line.
            val cartInput = Storefront.CartInput().setLinesInput(Input.value(listOf(input)))

            // The selection asks for the cart through fragmentForCart together with the message of
            // each user error, which the callback reads when no cart comes back.
            val query = buildMutation(country, lang) { mutation ->
                mutation.cartCreate({ args -> args.input(cartInput) }) { payload ->
                    payload.cart(fragmentForCart()).userErrors { error -> error.message() }
                }
            }
            shopify.graphClient.mutateGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> {
                        // Both data and cartCreate may be null; any missing piece leaves cart null
                        // and falls through to the error branch.
                        val payload = result.response.data?.cartCreate
                        val cart = payload?.cart
                        if (cart != null) {
                            cont.resume(Resource.Success(cart.toCart()))
                        } else {
                            // Only the first user error's message is kept; with no payload or an
                            // empty error list the message is empty, for example a null cartCreate
                            // gives Resource.Error("").
                            cont.resume(Resource.Error(payload?.userErrors?.firstOrNull()?.message.orEmpty()))
                        }
                    }
                    is GraphCallResult.Failure -> cont.resume(Resource.Error(result.error.message.orEmpty()))
                }
            }
        }
    }

    override suspend fun fetchCart(id: String): Resource<Cart> {
        val lang = dataStoreManager.getStoreLanguage().first()
        val country = dataStoreManager.getStoreCountry().first()
        // A stored country the Storefront API doesn't know (or none) leaves the buyer's country unset.
        val buyerRegion =
            Storefront.CartBuyerIdentityInput().setCountryCode(country.toCountryCode())
        // This mutation selects only userErrors, and its response is never read.
        val mutationAssociate = buildMutation(country, lang) { mutation ->
            mutation.cartBuyerIdentityUpdate(ID(id), buyerRegion) { payload ->
                payload.userErrors { error -> error.message() }
            }
        }
        // Built before suspending and handed to the internal fetchCart from the mutation's
        // callback, which ignores its result, so the cart query runs whether the country update
        // succeeded or failed.
        val cartQuery = buildQuery(country, lang) { query ->
            query.cart(ID(id), fragmentForCart())
        }

        // The buyer's country is attached to the cart first, then the cart is queried.
        return suspendCancellableCoroutine { cont ->
            shopify.graphClient.mutateGraph(mutationAssociate)
                .enqueue { fetchCart(cartQuery, cont) }
        }
    }

    /**
     * Runs the cart query and resumes a continuation owned by the caller instead of suspending
     * itself, so cont must not be resumed anywhere else.
     */
    internal fun fetchCart(
        query: Storefront.QueryRootQuery,
        cont: CancellableContinuation<Resource<Cart>>
    ) {
        shopify.graphClient.queryGraph(query).enqueue { result ->
            when (result) {
                is GraphCallResult.Success -> {
                    // The query selects the cart with fragmentForCart, so the mapping through
                    // toCart is the same as in the mutation methods.
                    val cart = result.response.data?.cart
                    if (cart != null) {
                        cont.resume(Resource.Success(cart.toCart()))
                    } else {
                        // A cart that no longer exists resumes with Success(null), so the caller
                        // can clear its stored cart.
                        cont.resume(Resource.Success(null))
                    }
                }
                is GraphCallResult.Failure -> cont.resume(Resource.Error(result.error.message.orEmpty()))
            }
        }
    }

    override suspend fun addProduct(
        quantity: Int,
        cartId: String,
        variantId: String,
        sellingPlanId: String?,
        optionsState: Map<String, VariantOption.OptionItem.OptionValue>
    ): Resource<Cart> {
        val lang = dataStoreManager.getStoreLanguage().first()
        val country = dataStoreManager.getStoreCountry().first()
        // Holds the selected variant first and then one extra line per option that is linked to a
        // variant.
        val lines = mutableListOf<Storefront.CartLineInput>()
        return suspendCancellableCoroutine { cont ->
            val addProduct = Storefront.CartLineInput(ID(variantId))
                .setQuantityInput(Input.value(quantity))
                .setAttributes(optionsState.map { Storefront.AttributeInput(it.key, it.value.label) })
            // Set only when given; a null selling plan leaves the field unset.
            sellingPlanId?.let { addProduct.setSellingPlanId(ID(it)) }

            lines.add(addProduct)
            // The option keys are not used here, only each value's linked variant.
            optionsState.forEach { (_, optionValue) ->
                val variant = optionValue.variant?.variantId
                // Skips a null id, an empty id and the literal text "null", so an option without a
                // linked variant adds no line.
                if (!variant.isNullOrEmpty() && variant != "null") {
                    lines.add(Storefront.CartLineInput(ID("gid://shopify/ProductVariant/" + variant)))
                }
            }
            // All lines go to the server in a single cartLinesAdd call.
            val query = buildMutation(country, lang) { mutation ->
                mutation.cartLinesAdd(ID(cartId), lines) { payload ->
                    payload.cart(fragmentForCart()).userErrors { error -> error.message() }
                }
            }
            shopify.graphClient.mutateGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> {
                        val payload = result.response.data?.cartLinesAdd
                        val cart = payload?.cart
                        if (cart != null) {
                            cont.resume(Resource.Success(cart.toCart()))
                        } else {
                            // As in createCart, only the first user error is reported, and the
                            // message is empty when none is present.
                            cont.resume(Resource.Error(payload?.userErrors?.firstOrNull()?.message.orEmpty()))
                        }
                    }
                    is GraphCallResult.Failure -> cont.resume(Resource.Error(result.error.message.orEmpty()))
                }
            }
        }
    }

    /**
     * Changes an existing line, identified by its cart line id rather than a variant id, sending
     * the new quantity and the converted attributes in a one-element update list.
     */
    override suspend fun updateProductQuantity(
        cartId: String,
        lineId: String,
        quantity: Int,
        attributes: List<Attribute>
    ): Resource<Cart> {
        val lang = dataStoreManager.getStoreLanguage().first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val carts = listOf(
                Storefront.CartLineUpdateInput(ID(lineId))
                    .setQuantityInput(Input.value(quantity))
                    .setAttributes(attributes.toStoreFrontAttributeInputs())
            )
            // This uses the same cartLinesUpdate mutation as updateProductVariant; only the fields
            // set on the line input differ.
            val query = buildMutation(country, lang) { mutation ->
                mutation.cartLinesUpdate(ID(cartId), carts) { payload ->
                    payload.cart(fragmentForCart()).userErrors { error -> error.message() }
                }
            }
            shopify.graphClient.mutateGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> {
                        val payload = result.response.data?.cartLinesUpdate
                        val cart = payload?.cart
                        if (cart != null) {
                            cont.resume(Resource.Success(cart.toCart()))
                        } else {
                            // Only the first user error is reported, and the message is empty when
                            // there is none.
                            cont.resume(Resource.Error(payload?.userErrors?.firstOrNull()?.message.orEmpty()))
                        }
                    }
                    is GraphCallResult.Failure -> cont.resume(Resource.Error(result.error.message.orEmpty()))
                }
            }
        }
    }

    /**
     * Keeps the line id but points the line at another variant through setMerchandiseId. The
     * quantity is not set in this update.
     */
    override suspend fun updateProductVariant(
        cartId: String,
        lineId: String,
        variantId: String,
        attributes: List<Attribute>
    ): Resource<Cart> {
        val lang = dataStoreManager.getStoreLanguage().first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val carts = listOf(
                Storefront.CartLineUpdateInput(ID(lineId))
                    .setMerchandiseId(ID(variantId))
                    .setAttributes(attributes.toStoreFrontAttributeInputs())
            )
            // This is the same mutation shape as updateProductQuantity, so the response is read
            // from cartLinesUpdate in both methods.
            val query = buildMutation(country, lang) { mutation ->
                mutation.cartLinesUpdate(ID(cartId), carts) { payload ->
                    payload.cart(fragmentForCart()).userErrors { error -> error.message() }
                }
            }
            shopify.graphClient.mutateGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> {
                        val payload = result.response.data?.cartLinesUpdate
                        val cart = payload?.cart
                        if (cart != null) {
                            cont.resume(Resource.Success(cart.toCart()))
                        } else {
                            cont.resume(Resource.Error(payload?.userErrors?.firstOrNull()?.message.orEmpty()))
                        }
                    }
                    is GraphCallResult.Failure -> cont.resume(Resource.Error(result.error.message.orEmpty()))
                }
            }
        }
    }

    /**
     * Removes a single line by its line id; on success the returned cart is the state after the
     * removal.
     */
    override suspend fun deleteProduct(cartId: String, lineId: String): Resource<Cart> {
        val lang = dataStoreManager.getStoreLanguage().first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val ids = listOf(ID(lineId))
            val query = buildMutation(country, lang) { mutation ->
                mutation.cartLinesRemove(ID(cartId), ids) { payload ->
                    payload.cart(fragmentForCart()).userErrors { error -> error.message() }
                }
            }
            shopify.graphClient.mutateGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> {
                        // A null payload or cart falls through to the error branch. There, as in
                        // the other mutations, the first user error message or an empty text
                        // becomes the Resource.Error.
                        val payload = result.response.data?.cartLinesRemove
                        val cart = payload?.cart
                        if (cart != null) {
                            cont.resume(Resource.Success(cart.toCart()))
                        } else {
                            cont.resume(Resource.Error(payload?.userErrors?.firstOrNull()?.message.orEmpty()))
                        }
                    }
                    is GraphCallResult.Failure -> cont.resume(Resource.Error(result.error.message.orEmpty()))
                }
            }
        }
    }
}

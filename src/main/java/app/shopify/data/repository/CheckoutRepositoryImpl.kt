/*
 * Implements the checkout repository on top of the Shopify Storefront GraphQL client. Each method
 * reads the store language and country from DataStoreManager, builds a query or mutation with them
 * through buildQuery or buildMutation, and sends it with the client's callback-based enqueue.
 * suspendCancellableCoroutine turns that callback into a suspend call, and each callback branch
 * resumes it with a Resource. Checkout-changing mutations map their payload with
 * toCheckoutPayload, the two checkout reads map the node with toCheckout, and the insurance lookup
 * maps products with toRouteVariant. No state is kept between calls.
 */
package app.shopify.data.repository

import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.helpers.buildMutation
import app.shopify.data.helpers.buildQuery
import app.shopify.data.mapper.toCheckout
import app.shopify.data.mapper.toCheckoutPayload
import app.shopify.data.mapper.toStorefrontMailingAddress
import app.shopify.data.mapper.toRouteVariant
import app.shopify.data.mapper.toStoreFrontAttributeInputs
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.model.shopify.CheckoutLineItems
import app.norsanor.domain.model.shopify.CheckoutPayload
import app.norsanor.domain.model.shopify.RouteVariant
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.domain.repository.DataStoreManager
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.RetryHandler
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Input
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds only the two injected collaborators and no mutable fields. The GraphQL client is read from
 * shopify.graphClient at each call, not kept in a field here.
 */
class CheckoutRepositoryImpl @Inject constructor(
    private val shopify: ShopifyInitializer,
    private val dataStoreManager: DataStoreManager
) : CheckoutRepository {

    /**
     * Builds one line item per cart product and creates a new checkout from them. An empty
     * products list still sends the mutation, with an empty line-item list. If data is null or
     * checkoutCreate is null and there are no top-level errors, the result is Resource.Error with
     * an empty message, because joinToString over no errors gives an empty string.
     */
    override suspend fun createCheckOut(
        products: List<CartProduct>
    ): Resource<CheckoutPayload> {
        // first() takes the current value of each flow and suspends until one is emitted. The two
        // reads run one after the other, language then country. Because they are read on every
        // call, a changed store setting affects the next request but not one already sent.
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()

        // Quantity and variant ID come straight from the cart product, and its attributes are
        // converted with toStoreFrontAttributeInputs, the same mapper addZapietToLineItems uses. A
        // quantity of zero or below is not checked here.
        val lineItems = products.map { product ->
            Storefront.CheckoutLineItemInput(
                product.quantitySelected,
                ID(product.variantId)
            ).setCustomAttributes(product.attributes.toStoreFrontAttributeInputs())
        }

        // Input.value marks the line items as an explicitly set field of the create input. Nothing
        // else on the input, such as email or address, is set; those have their own mutations
        // further down in this class.
        val input = Storefront
            .CheckoutCreateInput()
            .setLineItemsInput(Input.value(lineItems))

        // The full checkout and its user errors are selected, every field toCheckoutPayload reads.
        // User errors arrive inside a successful response, so they come back in Resource.Success,
        // not as Resource.Error.
        val query = CheckoutCreateMutation(input)
        // buildMutation receives the mutation definition together with the store country and
        // language read above. Every mutation in this class passes the same three arguments.
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // Suspends until the enqueue callback resumes it, and each branch resumes once. Success
        // with a non-null checkoutCreate becomes Resource.Success. Success with null data or a
        // null checkoutCreate becomes Resource.Error with the top-level GraphQL error messages
        // joined by ", ". Failure becomes Resource.Error with the exception message, or an empty
        // string when it has none. Every later method uses this same three-way mapping.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient.mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutCreate
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Looks up the insurance product and returns the variant that toRouteVariant selects for
     * insurancePrice. The request is a query, not a mutation, so it goes through buildQuery and
     * queryGraph. The whole products connection from the search is handed to the mapper, so the
     * handling of no matching product, or no variant matching the price, is decided there.
     */
    override suspend fun getRouteVariant(
        insurancePrice: String
    ): Resource<RouteVariant> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        // The insurance product is looked up by type and vendor; the price only picks the variant
        val query = RouteQueryRootQuery("product_type:Insurance AND vendor:Route")
        val payloadQuery = buildQuery(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // An empty products connection is still non-null data and reaches toRouteVariant. Only a
        // null products field, or null data, turns into Resource.Error.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient.queryGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.products
                                ?.let { Resource.Success(it.toRouteVariant(insurancePrice)) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Adds one unit of the given ID to an existing checkout. productId fills the variant-ID
     * position of CheckoutLineItemInput, the same slot createCheckOut fills from
     * CartProduct.variantId. Calling this twice sends two separate mutations, each with quantity
     * 1.
     */
    override suspend fun addProductToCheckout(
        checkoutId: String,
        productId: String
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        val lineItemInput = listOf(
            Storefront.CheckoutLineItemInput(
                1,
                ID(productId)
            )
        )
        // The checkout ID is handed to AddLineItemsMutationDefinition as a plain String. It is not
        // wrapped in ID here, unlike the inline mutation definitions further down.
        val query = AddLineItemsMutationDefinition(lineItemInput, checkoutId)
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // Result mapping matches createCheckOut, but reads checkoutLineItemsAdd instead of
        // checkoutCreate.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient.mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutLineItemsAdd
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Removes lines from a checkout. productId is wrapped in ID and passed in a one-element list
     * of line-item IDs, not as a line-item input. No quantity is sent, so this cannot lower a
     * quantity. Quantity changes go through line updates, like the one in addZapietToLineItems,
     * which carry a quantity.
     */
    override suspend fun removeProductFromCheckout(
        checkoutId: String,
        productId: String
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        val lineItemIdsToRemove = listOf(
            ID(productId)
        )
        // The checkout ID comes first here and the ID list second, which is the reverse of the
        // order used by AddLineItemsMutationDefinition.
        val query = LineItemsRemoveMutation(checkoutId, lineItemIdsToRemove)
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient.mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutLineItemsRemove
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Applies a discount code to a checkout. In checkoutDiscountCodeApplyV2 the code comes first
     * and the checkout ID second. Both start as plain strings, so swapping the two variables would
     * still compile.
     */
    override suspend fun applyDiscountCode(
        checkoutId: String,
        discountCode: String
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        // DiscountCodeQuery is referenced as a single value, not constructed, so every call reuses
        // it. It supplies the payload selection that toCheckoutPayload later reads.
        val payload = DiscountCodeQuery
        // The lambda selects exactly one mutation field on the builder. The callback below reads
        // back only checkoutDiscountCodeApplyV2, so any other field added here would be fetched
        // but ignored.
        val query = Storefront.MutationQueryDefinition { mutation ->
            mutation.checkoutDiscountCodeApplyV2(discountCode, ID(checkoutId), payload)
        }
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient.mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutDiscountCodeApplyV2
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Takes only the checkout ID, because checkoutDiscountCodeRemove is given no code. Calling it
     * on a checkout with no discount still sends the request, and the outcome arrives through the
     * usual mapping.
     */
    override suspend fun removeDiscountCode(
        checkoutId: String,
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        // DiscountCodeRemoveSelection is a shared selection value, like DiscountCodeQuery above,
        // reused by every call.
        val payload = DiscountCodeRemoveSelection
        val query = Storefront.MutationQueryDefinition { mutation ->
            mutation.checkoutDiscountCodeRemove(ID(checkoutId), payload)
        }
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // Result mapping reads checkoutDiscountCodeRemove; a null field there becomes
        // Resource.Error with the joined messages.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient.mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutDiscountCodeRemove
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Appends one gift card code to the checkout. checkoutGiftCardsAppend takes a list of codes,
     * and listOf(giftCard) sends exactly one. The code goes first and the checkout ID second, the
     * same order as applyDiscountCode.
     */
    override suspend fun applyGiftCard(
        checkoutId: String,
        giftCard: String
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        val payload = GiftCardQuery
        val query = Storefront.MutationQueryDefinition { mutation ->
            mutation.checkoutGiftCardsAppend(listOf(giftCard), ID(checkoutId), payload)
        }
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // Result mapping reads checkoutGiftCardsAppend and otherwise matches the other mutations.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient.mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutGiftCardsAppend
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Removes a gift card identified by giftCardId, which is wrapped in ID, whereas applyGiftCard
     * sends its value as a plain string inside a list. The gift card ID comes first and the
     * checkout ID second. Both are IDs, so swapping them compiles without complaint.
     */
    override suspend fun removeGiftCard(
        checkoutId: String,
        giftCardId: String
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        val payload = GiftCardRemoveSelection
        val query = Storefront.MutationQueryDefinition { mutation ->
            mutation.checkoutGiftCardRemoveV2(ID(giftCardId), ID(checkoutId), payload)
        }
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // Result mapping reads checkoutGiftCardRemoveV2.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient.mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutGiftCardRemoveV2
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Fetches the checkout node by ID and returns it as a domain Checkout through toCheckout, not
     * as a CheckoutPayload. It is the only method here that attaches a RetryHandler, so one call
     * may make several requests before it resumes.
     */
    override suspend fun getShippingRatesForCheckout(checkoutId: String): Resource<Checkout> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        // The full checkout with its shipping rates; rates are only read once ready is true, so the
        // ready field must stay in this selection, or the retry condition can never clear.
        val checkoutPayload = ShippingRatesQueryRoot(checkoutId)
        val query = buildQuery(
            graphQuery = checkoutPayload,
            country = appCountry,
            language = appLanguage
        )
        // enqueue here takes three arguments: null for the first parameter, the retry handler, and
        // the callback. The callback runs only with the result that stops the retries, so it never
        // sees the not-ready checkouts in between. The retry condition returns false when the node
        // is null or not a Checkout, so an unknown checkoutId ends at once in Resource.Error.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient
                .queryGraph(query)
                .enqueue(
                    null,
                    // Shipping rates are calculated asynchronously, so the query is repeated until they are ready
                    RetryHandler.build<Storefront.QueryRoot>(
                        300L,
                        TimeUnit.MILLISECONDS
                    ) {
                        // retryWhen returning true means "retry". Only a returned Checkout whose
                        // availableShippingRates is null or has ready == false counts as not ready
                        // and is retried after 300 ms. A Failure result or a node that is not a
                        // Checkout is not retried and resolves straight away.
                        retryWhen { result ->
                            val checkout = (result as? GraphCallResult.Success)
                                ?.response?.data?.node as? Storefront.Checkout
                            // For example, a null availableShippingRates makes the safe call yield
                            // null, and null != true is true, so the query runs again. ready ==
                            // false also gives true. ready == true gives false, which ends the
                            // retries and lets the callback map the checkout.
                            checkout != null && checkout.availableShippingRates?.ready != true
                        }
                    }
                ) { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            (result.response.data?.node as? Storefront.Checkout)
                                ?.let { Resource.Success(it.toCheckout()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Sets the shipping line of a checkout from a shipping-rate handle. The handle is passed as a
     * plain string, not wrapped in ID. The checkout ID comes first here, unlike the discount and
     * gift-card mutations.
     */
    override suspend fun addShippingToCheckout(
        checkoutId: String,
        shippingHandle: String
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        val payload = ShippingLineUpdatePayloadDefinition
        val query = Storefront.MutationQueryDefinition { mutation ->
            mutation.checkoutShippingLineUpdate(ID(checkoutId), shippingHandle, payload)
        }
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // Result mapping reads checkoutShippingLineUpdate and otherwise matches the other
        // mutations.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient
                .mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutShippingLineUpdate
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Writes zapietId into the _ZapietId custom attribute of each given line, all in one
     * checkoutLineItemsUpdate mutation. Only the lines in lineItems are sent. An empty list sends
     * an update with no lines.
     */
    override suspend fun addZapietToLineItems(
        zapietId: String,
        checkoutId: String,
        lineItems: List<CheckoutLineItems>
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        val payload = AddZapietLineItemsQuery
        // Each line's ID, variant ID, quantity and other attributes are sent back unchanged
        // alongside the attribute, so the update keeps the line as it was. An earlier _ZapietId
        // is replaced.
        val itemsToUpdate = lineItems.map { item ->
            Storefront.CheckoutLineItemUpdateInput()
                .setId(ID(item.id))
                .setVariantId(ID(item.variant.id))
                .setQuantity(item.quantity)
                .setCustomAttributes(item.customAttributes.filter { it.key != "_ZapietId" }
                    .toStoreFrontAttributeInputs() + Storefront.AttributeInput("_ZapietId", zapietId))
        }

        // Example: a line with attributes gift=yes and _ZapietId=old, given zapietId Z, is sent as
        // gift=yes and _ZapietId=Z. The key match is exact and case-sensitive, so a key such as
        // _zapietid is kept beside the new one.
        val query = Storefront.MutationQueryDefinition { mutation ->
            mutation.checkoutLineItemsUpdate(ID(checkoutId), itemsToUpdate, payload)
        }
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // Result mapping reads checkoutLineItemsUpdate, the same field the mutation above selects.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient.mutateGraph(
                payloadQuery
            ).enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> continuation.resume(
                        result.response.data?.checkoutLineItemsUpdate
                            ?.let { Resource.Success(it.toCheckoutPayload()) }
                            ?: Resource.Error(result.response.errors.joinToString { it.message() })
                    )
                    is GraphCallResult.Failure -> continuation.resume(
                        Resource.Error(result.error.message.orEmpty())
                    )
                }
            }
        }
    }

    /**
     * Sends updatedAddress, mapped through toStorefrontMailingAddress, as the checkout's shipping
     * address. A null updatedAddress skips the mapper and is passed as null straight into
     * checkoutShippingAddressUpdateV2. There is no early return for that case.
     */
    override suspend fun updateCheckoutShippingAddress(
        checkoutId: String,
        updatedAddress: ShippingAddress?
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        val payload = ShippingAddressPayloadQuery
        val query = Storefront.MutationQueryDefinition { mutation ->
            mutation.checkoutShippingAddressUpdateV2(
                updatedAddress?.toStorefrontMailingAddress(),
                ID(checkoutId),
                payload
            )
        }
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // Result mapping reads checkoutShippingAddressUpdateV2.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient
                .mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutShippingAddressUpdateV2
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Sends every entry of attributes as a custom checkout attribute through
     * checkoutAttributesUpdateV2. Only the custom attributes are set on the input; its other
     * fields stay unset.
     */
    override suspend fun addCustomCheckoutAttributes(
        checkoutId: String,
        attributes: Map<String, String>
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        val payload = CustomCheckoutAttributesPayloadDefinition
        // Each map entry becomes one AttributeInput, in the map's iteration order. Keys are unique
        // because they come from a Map. An empty map sends an empty list.
        val newAttributes = attributes.map { pair ->
            Storefront.AttributeInput(pair.key, pair.value)
        }
        val checkoutAttributesUpdateV2Input = Storefront.CheckoutAttributesUpdateV2Input()
            .setCustomAttributes(newAttributes)
        val query = Storefront.MutationQueryDefinition { mutation ->
            mutation.checkoutAttributesUpdateV2(ID(checkoutId), checkoutAttributesUpdateV2Input, payload)
        }
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // Result mapping reads checkoutAttributesUpdateV2.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient
                .mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutAttributesUpdateV2
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Sets the checkout email. The string is sent as given, with no local format check. A rejected
     * address can only come back from the server, inside the mapped payload.
     */
    override suspend fun addEmailToCheckout(
        checkoutId: String,
        email: String
    ): Resource<CheckoutPayload> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        val payload = EmailUpdatePayloadDefinition
        val query = Storefront.MutationQueryDefinition { mutation ->
            mutation.checkoutEmailUpdateV2(ID(checkoutId), email, payload)
        }
        val payloadQuery = buildMutation(
            graphQuery = query,
            country = appCountry,
            language = appLanguage
        )
        // Result mapping reads checkoutEmailUpdateV2.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient
                .mutateGraph(payloadQuery)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            result.response.data?.checkoutEmailUpdateV2
                                ?.let { Resource.Success(it.toCheckoutPayload()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }

    /**
     * Each call sends one query. Unlike getShippingRatesForCheckout, no RetryHandler is attached,
     * so repeating the request until an order appears is left to the caller. A Checkout with no
     * order yet still maps to Resource.Success.
     */
    override suspend fun pollForCompletedOrder(checkoutId: String): Resource<Checkout> {
        val appLanguage = dataStoreManager.getStoreLanguage().first()
        val appCountry = dataStoreManager.getStoreCountry().first()
        // The full checkout; its order field is as the server reports it, and the order may not
        // exist yet.
        val payload = PollCompletedOrderQuery(checkoutId)
        val query = buildQuery(
            graphQuery = payload,
            country = appCountry,
            language = appLanguage
        )
        // A null node, or a node that is not a Checkout, ends in Resource.Error with the joined
        // error messages, which may be an empty string.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient
                .queryGraph(query)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> continuation.resume(
                            (result.response.data?.node as? Storefront.Checkout)
                                ?.let { Resource.Success(it.toCheckout()) }
                                ?: Resource.Error(result.response.errors.joinToString { it.message() })
                        )
                        is GraphCallResult.Failure -> continuation.resume(
                            Resource.Error(result.error.message.orEmpty())
                        )
                    }
                }
        }
    }
}

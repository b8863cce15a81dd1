/*
 * Runs the product detail screen by keeping one ProductDetailUiState that every coroutine updates
 * through copy. On creation it waits for the client's page layout, then loads the product using
 * the layout's MetaField entries. A successful load selects the first variant, records the product
 * as recently viewed and derives infinite options and selling-plan state. Wishlist, message and
 * loading flows are collected for the view model's lifetime, and each state emission is passed to
 * ProductDetailsFilter. Public methods handle variant changes, cart adds, wishlist toggles,
 * back-in-stock subscriptions, share logging and message dismissal.
 */
package app.norsanor.productdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.interactor.cart.AddToCart
import app.norsanor.domain.interactor.products.GetInfiniteOptions
import app.norsanor.domain.interactor.products.GetVariantBySelectedOptions
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.local.ProductSubscription
import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.OneSignalRepository
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.domain.repository.SubscriptionRepository
import app.norsanor.domain.utils.doTagsSatisfyCondition
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.productdetail.subscriptions.SubscriptionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

/**
 * Members marked internal (productId, _uiState, subscriptionRepository, getInfiniteOptions,
 * shouldDisplayElement) are visible across the module, and the helper classes below receive this
 * view model.
 */
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    private val savedProductsRepository: SavedProductsRepository,
    internal val subscriptionRepository: SubscriptionRepository,
    private val oneSignalRepository: OneSignalRepository,
    private val clientRepository: ClientRepository,
    private val repository: ProductRepository,
    private val dataStoreManager: DataStoreManager,
    private val toggleWishlist: ToggleWishlist,
    private val addToCart: AddToCart,
    private val analytics: AnalyticsRepository,
    private val norsaNorCore: NorsaNorCoreInitializer,
    internal val getInfiniteOptions: GetInfiniteOptions,
    private val getVariantBySelectedOptions: GetVariantBySelectedOptions,
    savedStateHandle: SavedStateHandle,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Messages emitted here reach uiState.message through setupObservables. The manager is also
     * passed to the variant lookup and cart use cases, so their errors land in the same state.
     */
    private val uiMessageManager = UiMessageManager()
    /**
     * Its observable drives isLoading, but subscribeToProduct and checkProductSubscription also
     * write isLoading directly, so the two sources can overwrite each other.
     */
    private val loadingState = ObservableLoadingCounter()

    /**
     * Read once at construction. Product lookup, recently viewed and variant resolution use this
     * value, while subscribeToProduct uses product.id from its argument.
     */
    internal val productId: String = savedStateHandle["productId"] ?: ""

    /**
     * Writes go through update, which retries on conflict, so coroutines on the IO and default
     * dispatchers don't lose each other's changes.
     */
    internal val _uiState = MutableStateFlow(ProductDetailUiState())
    val uiState: StateFlow<ProductDetailUiState> = _uiState.asStateFlow()

    /**
     * Each call launches its own coroutine. Only getProduct is ordered, because getProductPage
     * starts it after the layout result.
     */
    init {
        getProductPage()
        getWishlistProducts()
        updateReviewsState()
        setupObservables()
    }

    /**
     * An element shows only when visible is exactly 1. A Page element must also have its condition
     * satisfied by the tags, and a null condition counts as satisfied. For example, visible 0
     * gives false whatever the condition, and visible 1 with a null condition gives true.
     */
    internal fun shouldDisplayElement(element: ProductPage.ProductDetail, tags: List<String>): Boolean {
        return when(element.visible) {
            1 -> {
                when (element) {
                    is ProductPage.Page -> {
                        element.condition?.let { doTagsSatisfyCondition(tags, it) } ?: true
                    }

                    else -> true
                }
            }
            else -> false
        }
    }

    /**
     * Suspends until the first client id is emitted, then fetches the layout. An Error result
     * becomes a message, and a Loading result changes nothing.
     */
    private fun getProductPage() {
        viewModelScope.launch(ioDispatcher) {
            val clientId = dataStoreManager.getClientId().first()
            when(val resource = clientRepository.getProductPage(clientId)) {
                is Resource.Error -> _uiState.update { it.copy(message = UiMessage(resource.message ?: "")) }
                is Resource.Loading -> {}
                is Resource.Success -> _uiState.update { it.copy(productPage = resource.data) }
            }
            // Runs even after an Error. In that case productPage stays unset and the product is
            // requested with an empty metafield map.
            getProduct()
        }
    }

    /**
     * Only ever sets the flag to true. Without a reviews integration it keeps its default.
     */
    private fun updateReviewsState() {
        viewModelScope.launch {
            if (norsaNorCore.platform?.reviewsIntegration != null) {
                _uiState.update { it.copy(hasProductReviews = true) }
            }
        }
    }

    /**
     * These three collectors live as long as viewModelScope. collectLatest cancels an unfinished
     * filter pass as soon as a newer state arrives.
     */
    private fun setupObservables() {
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.message.collectLatest { message ->
                _uiState.update { it.copy(message = message) }
            }
        }

        viewModelScope.launch(defaultDispatcher) {
            loadingState.observable.collectLatest { loading ->
                _uiState.update { it.copy(isLoading = loading) }
            }
        }
        viewModelScope.launch(defaultDispatcher) {
            uiState.collectLatest { ProductDetailsFilter(this@ProductDetailViewModel).invoke(it) }
        }
    }

    private fun getProduct() {
        viewModelScope.launch(ioDispatcher) {
            // Builds a key-to-namespace map from the layout's MetaField entries. associate keeps
            // the last namespace when two entries share a key.
            val productVariantInfo = uiState.value.productPage?.productDetails?.filterIsInstance<ProductPage.MetaField>()
                ?.associate { it.key to it.namespace } ?: emptyMap()
            val resource = repository.getProductById(productId, productVariantInfo)
            when(resource) {
                is Resource.Error -> _uiState.update { it.copy(message = UiMessage(resource.message ?: "")) }
                is Resource.Loading -> {}
                is Resource.Success -> {
                        resource.data?.let { product ->
                        val selectedVariant = product.variants.firstOrNull()
                        _uiState.update { it.copy(product = product, selectedVariant = selectedVariant) }
                        // Save recently viewed product
                        savedProductsRepository.saveRecentlyViewedProduct(RecentlyViewed(productId = productId))
                        // Both helpers read uiState.value, so they must run after the update above
                        // has stored the product and variant.
                        getInfiniteOptions()
                        updateSellingPlans()
                    }
                }
            }
        }
    }

    /**
     * The wishlist flow is collected for the view model's lifetime. Each emission goes to
     * WishlistProductsUpdate, and a newer list cancels an unfinished pass.
     */
    private fun getWishlistProducts() {
        viewModelScope.launch(ioDispatcher) {
            val flow = savedProductsRepository.getWishlistProducts()
            flow.collectLatest { wishlistProducts ->
                WishlistProductsUpdate(this@ProductDetailViewModel).invoke(wishlistProducts)
            }
        }
    }

    private fun getInfiniteOptions() {
        // Returns without launching when no product is loaded yet. The loader receives the
        // launched coroutine's scope.
        val product = uiState.value.product ?: return
        viewModelScope.launch(ioDispatcher) {
            InfiniteOptionsLoader(product, this@ProductDetailViewModel).invoke(this)
        }
    }

    fun updateVariant(optionName: String, optionValue: String) {
         viewModelScope.launch(ioDispatcher) {
             // Replaces the option with the same name and appends the new value. For example,
             // [Size=M, Color=Red] with Color=Blue becomes [Size=M, Color=Blue]. With no selected
             // variant the list is null, and the lookup gets an empty list.
             var selectedOptions = uiState.value.selectedVariant?.selectedOptions?.toMutableList()
             selectedOptions?.removeIf { option -> option.name == optionName }
             selectedOptions?.add(ProductVariant.SelectedOption(optionName, optionValue))
             val variant = getVariantBySelectedOptions.invoke(productId, selectedOptions?.toList() ?: emptyList(), uiMessageManager, loadingState)
             // A null result leaves the state untouched, and any error or loading feedback goes
             // through the manager and counter passed in.
             if (variant != null) {
                 _uiState.update { it.copy(selectedVariant = variant) }
                 // Once the chosen variant is purchasable, its back-in-stock record is deleted.
                 if (variant.availableForSale) {
                     removeProductSubscription(variant.id)
                 }
                 updateSellingPlans()
             }
         }
    }

    private fun updateSellingPlans() {
        val selectedVariant = uiState.value.selectedVariant
        val sellingPlansIds: List<String> = selectedVariant?.sellingPlanIds ?: emptyList()
        val sellingPlanGroups = uiState.value.product?.sellingPlanGroups
        // Keeps a group whole if at least one of its plans matches the variant's plan ids. Group A
        // with [p1, p2] and variant ids [p2] keeps A with both plans.
        val availableSellingPlanGroups = sellingPlanGroups?.mapNotNull { sellingPlanGroup ->
            val sellingPlans = sellingPlanGroup.sellingPlans?.filter { sellingPlan ->
                sellingPlansIds.any { it == sellingPlan.id }
            }
            sellingPlans?.let { if (it.isNotEmpty()) sellingPlanGroup else null  }
        } ?: emptyList()
        _uiState.update { it.copy(subscriptionState =
            if (uiState.value.product?.requiresSellingPlan == true) {
                // Products that require a plan start on the first plan of the first kept group, or
                // empty strings if none is kept. Every call resets any choice the user made
                // through subscriptionStateChanged.
                SubscriptionState.SubscriptionGroup(
                    sellingGroupId = 0,
                    sellingPlanId = availableSellingPlanGroups.firstOrNull()?.sellingPlans?.firstOrNull()?.id.orEmpty(),
                    sellingPlanName = availableSellingPlanGroups.firstOrNull()?.sellingPlans?.firstOrNull()?.name.orEmpty()
                )
            } else {
                // Products without the requirement fall back to one-time payment, again replacing
                // the current choice.
                SubscriptionState.OneTimePayment
            },
            sellingPlanGroups = availableSellingPlanGroups
        )
        }
    }

    fun addItemToCart(product: Product, selectedVariant: ProductVariant?) {
        // Nothing happens without a variant. A selling plan id is sent only in the
        // SubscriptionGroup state.
        if (selectedVariant == null) return
        viewModelScope.launch(ioDispatcher) {
            when (val currentState = uiState.value.subscriptionState) {
                is SubscriptionState.SubscriptionGroup -> addToCart.invoke(
                    variantId = selectedVariant.id,
                    optionsState = uiState.value.infiniteOptionsState.optionsState.value,
                    sellingPlanId = currentState.sellingPlanId,
                    uiMessageManager = uiMessageManager, counter = loadingState
                )
                else -> addToCart.invoke(variantId = selectedVariant.id,
                    optionsState = uiState.value.infiniteOptionsState.optionsState.value,
                    uiMessageManager = uiMessageManager, counter = loadingState)
            }
        }
        // Launched independently of the add, so the notification is scheduled whether or not the
        // add succeeds.
        scheduleAbandonCartNotification(product)
    }

    fun toggleWishList(addToWishlist: Boolean, product: Product) {
        viewModelScope.launch(ioDispatcher) {
            toggleWishlist.invoke(product, addToWishlist)
        }
    }

    /**
     * This choice holds until the next variant change or product load calls updateSellingPlans.
     */
    fun subscriptionStateChanged(subscriptionState: SubscriptionState) {
        _uiState.update { it.copy(subscriptionState = subscriptionState) }
    }

    fun subscribeToProduct(product: Product, variant: ProductVariant?) {
        viewModelScope.launch(ioDispatcher) {
            // Sets the loading flag first. On success the stored record is picked up by the
            // collector in checkProductSubscription, which clears the flag.
            _uiState.update { it.copy(isLoading = true) }
            val clientId = dataStoreManager.getClientId().first()
            val oneSignalPlayerId = dataStoreManager.getOneSignalPlayerId().first()
            val resource = clientRepository.subscribeToProduct(
                clientId = clientId,
                userId = oneSignalPlayerId,
                productId = product.id, productVariantId = variant?.id.toString(),
                productName = product.title,
                productImageUrl = variant?.imageUrl ?: "")
            // Success saves the record under the product's own id. Error clears loading and shows
            // the message.
            if (resource is Resource.Success) {
                saveProductSubscription(product.id, variant?.id ?: "")
            } else if (resource is Resource.Error) {
                _uiState.update { it.copy(isLoading = false, message = UiMessage(resource.message ?: "")) }
            }
        }
    }

    /**
     * Its own launch means the insert runs after subscribeToProduct's coroutine has finished.
     */
    private fun saveProductSubscription(productId: String, productVariantId: String) {
        viewModelScope.launch(ioDispatcher) {
            val productSubscription = ProductSubscription(product_id = productId,
                product_variant_id = productVariantId)
            subscriptionRepository.insert(productSubscription)
        }
    }
    /**
     * Deletes by variant id alone, so any record for that variant goes.
     */
    private fun removeProductSubscription(productVariantId: String) {
        viewModelScope.launch(ioDispatcher) {
            subscriptionRepository.deleteByProductVariantId(productVariantId)
        }
    }

    /**
     * Holds the active subscription collector so that a new check cancels the previous one.
     */
    private var subscriptionCheck: Job? = null

    /**
     * Sets subscribed when a stored record exists for this variant.
     */
    fun checkProductSubscription(productVariantId: String) {
        subscriptionCheck?.cancel()
        subscriptionCheck = viewModelScope.launch(ioDispatcher) {
            // Keeps collecting until another variant is checked, so the prompt hides as soon as a
            // record for this variant is inserted. On success, this is also where the loading flag
            // set in subscribeToProduct is cleared.
            subscriptionRepository.getProduct(productVariantId).collectLatest { productSubscription ->
                val show = productSubscription == null
                _uiState.update { it.copy(
                    subscribed = !show,
                    isLoading = false
                ) }
            }
        }
    }

    /**
     * Cancels the previously stored notification, if any key exists, before posting a new one. The
     * new key is stored so the next cart add can cancel it.
     */
    private fun scheduleAbandonCartNotification(product: Product) {
        viewModelScope.launch(ioDispatcher) {
            val abandonCartNotificationKey = dataStoreManager.getAbandonCartNotificationKey().firstOrNull()
            if (!abandonCartNotificationKey.isNullOrEmpty()) {
                oneSignalRepository.cancelNotification(abandonCartNotificationKey)
            }
            val notificationKey = oneSignalRepository.postAbandonedCartNotification(
                productTitle = product.title, productImage = product.images.firstOrNull() ?: "")
            dataStoreManager.setAbandonCartNotificationKey(notificationKey)
        }
    }

    /**
     * Fire-and-forget: nothing waits on this call or reports its failure to the UI.
     */
    fun logProductShare(id: String) {
        viewModelScope.launch(ioDispatcher) {
            analytics.logProductShareEvent(id)
        }
    }

    /**
     * Clearing the message in the manager lets the collector in setupObservables push the change
     * into uiState.
     */
    fun clearMessage(id: Long) {
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.clearMessage(id)
        }
    }
}

/*
 * Loads one product's reviews as soon as the view model is created and exposes the loading flag,
 * the result and any error as one observable state. The identifiers are read once from the saved
 * navigation arguments. The request runs on the injected IO dispatcher within the view model's
 * scope, and each step replaces the state through an atomic copy update.
 */
package app.norsanor.productdetail.reviews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.storelabcore.reviews.model.BatchReviewsResult
import app.norsanor.storelabcore.reviews.model.ReviewsRequest
import app.norsanor.storelabcore.reviews.model.ReviewsResult

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReviewsViewModel @Inject constructor(
    norsaNorCore: NorsaNorCoreInitializer,
    savedStateHandle: SavedStateHandle,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    // The navigation argument may be a full path; only its last segment is the id.
    private val productId = savedStateHandle.get<String>("productId")?.substringAfterLast("/") ?: ""
    /**
     * A missing SKU falls back to an empty string, so a request is still built.
     */
    private val productSku = savedStateHandle.get<String>("productSKU") ?: ""

    private val platform = norsaNorCore.platform

    private val _state = MutableStateFlow(ReviewsState())
    val state: StateFlow<ReviewsState> = _state.asStateFlow()

    init {
        loadProductReviews()
    }

    private fun loadProductReviews() {
        viewModelScope.launch(ioDispatcher) {
            _state.update { it.copy(isLoading = true) }
            try {
                val reviewsRequest = ReviewsRequest(productSku, productId)
                // If the platform or its reviews integration is null, the safe calls yield null,
                // so loading ends with productReviews null and no error set.
                val reviewsResult = platform?.reviewsIntegration?.getProductReviews(reviewsRequest)
                _state.update { it.copy(isLoading = false, productReviews = reviewsResult) }

            } catch (e: Exception) {
                // Clearing isLoading here as well as on success keeps the flag from staying true
                // after a failure.
                _state.update { it.copy(error = e.localizedMessage, isLoading = false) }
            }
        }
    }

    data class ReviewsState(
        val error: String? = null,
        val isLoading: Boolean = false,
        val productReviews: ReviewsResult? = null,
        val batchReviews: BatchReviewsResult? = null,
    )
}

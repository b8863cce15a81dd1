/*
 * Fetches product recommendations based on the customer's latest order, returning null when there
 * is no access token or no order id.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ProductRepository
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class GetProductRecommendationsByOrder @Inject constructor(
    private val dataStore : DataStoreManager,
    private val customerRepository: CustomerRepository,
    private val productRepository: ProductRepository
) {
    suspend operator fun invoke(): Resource<List<Product>>? {
        val accessToken = dataStore.accessToken.first()
        // With an empty token neither repository is called.
        if (accessToken.isNotEmpty()){
          val responseOrderId = customerRepository.getLatestCustomerOrderId(accessToken)
            // The id is taken from data whatever the resource state, so a failed lookup with no
            // data returns null.
            val orderId = responseOrderId.data
            return if(orderId!=null){
               return productRepository.getProductRecommendationsByID(orderId)
            }else null
        }else return null
    }
}

/*
 * Turns the result of the route product search into a resumed coroutine. On success it takes the
 * variant edges of the first product only, picks one with closestVariantToRouteQuote against
 * insurancePrice, and maps it to a RouteVariant. On failure it resumes with the error message.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.closestVariantToRouteQuote
import app.shopify.data.mapper.toRouteVariant
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.RouteVariant
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RouteVariantCallback(
    private val insurancePrice:String,
    private val continuation: CancellableContinuation<Resource<RouteVariant?>>
): (GraphCallResult<out Storefront.QueryRoot>)->Unit{
    override fun invoke(result: GraphCallResult<out Storefront.QueryRoot>) {
        if(result is GraphCallResult.Success){
            val data = result.response.data as Storefront.QueryRoot?
            val variants = data?.products?.edges?.firstOrNull()?.node?.variants?.edges
            val variant = closestVariantToRouteQuote(variants, insurancePrice)
            // A null pick resumes as a Success holding null, not as an Error.
            continuation.resume(Resource.Success(variant?.toRouteVariant()))
        }else if(result is GraphCallResult.Failure){
            // A null localized message becomes an empty string.
            continuation.resume(Resource.Error(result.error.localizedMessage?:""))
        }
        continuation.cancel()
    }
}

package app.norsanor.domain.interactor.products

import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.storelabcore.Platform
import app.norsanor.storelabcore.variantOptions.VariantOptionsIntegration
import app.norsanor.storelabcore.variantOptions.model.VariantOption
import app.norsanor.storelabcore.variantOptions.model.VariantsRequest
import javax.inject.Inject

class GetInfiniteOptions @Inject constructor(
    private val norsaNorCore: NorsaNorCoreInitializer
) {
    /**
     * The platform and integration are read once, when this instance is built. A platform set
     * later is not seen here.
     */
    private val platform : Platform? = norsaNorCore.getPlatform()
    private val infiniteOptionsIntegrations :VariantOptionsIntegration?= platform?.variantOptionsIntegration
    suspend operator fun invoke(variantsRequest: VariantsRequest):List<VariantOption>{
        val infiniteOptions = norsaNorCore.getInfiniteOptions()
        // With no integration, the result is an empty list, not null.
        return infiniteOptionsIntegrations?.getOptionsForProduct(variantsRequest,infiniteOptions)?:emptyList()
    }
}

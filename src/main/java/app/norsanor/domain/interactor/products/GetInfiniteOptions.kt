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
     * The platform and integration are read on each call, so a platform set after this instance
     * was built is seen.
     */
    private val platform : Platform?
        get() = norsaNorCore.platform
    private val infiniteOptionsIntegrations :VariantOptionsIntegration?
        get() = platform?.variantOptionsIntegration
    suspend operator fun invoke(variantsRequest: VariantsRequest):List<VariantOption>{
        val infiniteOptions = norsaNorCore.getInfiniteOptions()
        // With no integration, the result is an empty list, not null.
        return infiniteOptionsIntegrations?.getOptionsForProduct(variantsRequest,infiniteOptions)?:emptyList()
    }
}

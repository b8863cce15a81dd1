package app.norsanor.storelabcore.variantOptions

import app.norsanor.storelabcore.variantOptions.model.VariantOption
import app.norsanor.storelabcore.variantOptions.model.VariantOptionsResult
import app.norsanor.storelabcore.variantOptions.model.VariantsRequest

/**
 * A custom-options provider: loads every option set once, then picks those that apply to a product.
 */
abstract class VariantOptionsIntegration {
    abstract suspend fun loadOptions(): VariantOptionsResult

    abstract fun getOptionsForProduct(
        variantRequest: VariantsRequest,
        variantOptions: List<VariantOption>
    ): List<VariantOption>
}

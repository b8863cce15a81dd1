/*
 * Tests whether a variant's selected option has exactly the configured name, case-sensitively.
 */
package app.norsanor.productdetail

import app.norsanor.domain.model.shopify.ProductVariant

internal class SelectedOptionNameMatcher(private val optionName: String) {
    operator fun invoke(option: ProductVariant.SelectedOption): Boolean {
        return option.name == optionName
    }
}

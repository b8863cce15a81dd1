/*
 * Keeps the variant options shown for a product and the value picked for each cart label, exposing
 * both as read-only state flows.
 */
package app.norsanor.productdetail.infiniteoptions

import app.norsanor.storelabcore.variantOptions.model.VariantOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InfiniteOptionsState {
    private val _options = MutableStateFlow<List<VariantOption>>(emptyList())
    val options: StateFlow<List<VariantOption>> = _options.asStateFlow()

    private val _optionsState =
        MutableStateFlow<Map<String, VariantOption.OptionItem.OptionValue>>(emptyMap())
    val optionsState: StateFlow<Map<String, VariantOption.OptionItem.OptionValue>> =
        _optionsState.asStateFlow()

    internal fun updateOptions(options: List<VariantOption>) {
        _options.value = options
    }

    internal fun updateOption(
        cartLabel: String,
        selectedOptionValue: VariantOption.OptionItem.OptionValue
    ) {
        // A new map is built and assigned because StateFlow emits only when the new value differs
        // from the old one, so changing the current map in place would not reach collectors.
        // Picking again under the same label replaces the earlier value.
        val newState = _optionsState.value.toMutableMap()
        newState[cartLabel] = selectedOptionValue
        _optionsState.value = newState
    }
}

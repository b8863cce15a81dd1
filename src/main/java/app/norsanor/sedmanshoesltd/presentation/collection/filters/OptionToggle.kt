/*
 * Reports a click on a filter option as a request for the opposite of its current selection state.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

import androidx.compose.runtime.MutableState

import app.norsanor.storelabcore.filters.model.Filters

class OptionToggle(
    private val selected: (Boolean, String, String) -> Unit,
    private val isSelected: MutableState<Boolean>,
    private val filterId: String,
    private val filterItem: Filters.Option
) : () -> Unit {
    /**
     * Reads isSelected when clicked, so a true value sends false. It never writes isSelected
     * itself.
     */
    override fun invoke() {
        selected(!isSelected.value, filterId, filterItem.optionValue)
    }
}

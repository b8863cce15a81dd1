/*
 * Forwards an option toggle to the view model, mapping the positional (selected, filterId,
 * optionValue) arguments to named parameters.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

internal class FilterSelectedAction(
    private val viewModel: FilterViewModel
) : (Boolean, String, String) -> Unit {

    override fun invoke(selected: Boolean, filterId: String, optionValue: String) {
        viewModel.filterSelected(
            selected = selected,
            filterId = filterId,
            filterOption = optionValue,
        )
    }
}

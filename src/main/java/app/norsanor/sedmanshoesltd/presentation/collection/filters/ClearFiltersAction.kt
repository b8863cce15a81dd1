/*
 * Wraps the view model's clearFilters call as a no-argument function value.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

class ClearFiltersAction(
    private val viewModel: FilterViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearFilters()
    }
}

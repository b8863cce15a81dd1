/*
 * Adapts onExpandClick to an (Int, Boolean) function value, passing the index and expanded flag
 * unchanged.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

class ExpandClickAction(
    private val viewModel: FilterViewModel
) : (Int, Boolean) -> Unit {
    override fun invoke(index: Int, isExpanded: Boolean) {
        viewModel.onExpandClick(index, isExpanded)
    }
}

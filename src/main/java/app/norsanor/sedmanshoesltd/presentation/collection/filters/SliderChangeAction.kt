/*
 * Forwards a slider change to the view model as a filterId and a range. For example, an id with
 * 10f..50f is passed on as is.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

import kotlin.ranges.ClosedFloatingPointRange

class SliderChangeAction (
    private val viewModel: FilterViewModel
) : (String, ClosedFloatingPointRange<Float>) -> Unit {
    override fun invoke(id: String, value: ClosedFloatingPointRange<Float>) {
        viewModel.sliderValueChanged(
            filterId = id,
            range = value
        )
    }

}

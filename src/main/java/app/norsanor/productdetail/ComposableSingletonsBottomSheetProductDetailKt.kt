package app.norsanor.productdetail

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * The opt-in is needed because BottomSheetDefaults is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
object `ComposableSingletons$BottomSheetProductDetailKt` {
    // Default drag handle of the product detail bottom sheet
    internal var lambda_1: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }
}

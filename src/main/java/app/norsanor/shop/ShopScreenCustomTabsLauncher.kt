package app.norsanor.shop

import androidx.activity.result.ActivityResult

/**
 * Activity-result callback for the custom-tabs launcher. The result code is read but not acted on.
 */
object ShopScreenCustomTabsLauncher : (ActivityResult) -> Unit {
    /**
     * Every result code, cancelled included, is handled alike: nothing changes.
     */
    override fun invoke(result: ActivityResult) {
        result.resultCode
    }
}

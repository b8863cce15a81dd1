package app.norsanor.sedmanshoesltd.presentation.account.rewards

import androidx.activity.result.ActivityResult

/** Callback for the share activity result. */
internal object ShareResultCallback : (ActivityResult) -> Unit {
    /**
     * The share result is ignored, so every outcome, cancel included, does nothing.
     */
    override fun invoke(result: ActivityResult) = Unit
}

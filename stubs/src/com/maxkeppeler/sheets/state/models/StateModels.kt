// Stand-in for sheets-compose-dialogs' `state` module (com.maxkeppeler.sheets.state), which no
// registry here serves: only the models that the app builds.
package com.maxkeppeler.sheets.state.models

import com.maxkeppeker.sheets.core.models.base.BaseConfigs

/** How a state shows that work is going on. */
sealed class ProgressIndicator {
    class Linear : ProgressIndicator()
}

/** What a state dialog shows. */
sealed class State {
    class Loading(
        val labelText: String? = null,
        val indicator: ProgressIndicator,
    ) : State()
}

class StateConfig(
    val state: State,
) : BaseConfigs()

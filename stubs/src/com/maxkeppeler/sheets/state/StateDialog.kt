// Stand-in for sheets-compose-dialogs' `state` module (com.maxkeppeler.sheets.state), which no
// registry here serves: a dialog that shows a state's label and progress indicator while the
// use case state is visible (core's DialogBase does the showing and hiding).
package com.maxkeppeler.sheets.state

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import com.maxkeppeker.sheets.core.views.base.DialogBase
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig

@Composable
fun StateDialog(
    state: UseCaseState,
    config: StateConfig,
) {
    DialogBase(state = state, onDialogClick = {}) {
        Surface {
            Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                when (val shown = config.state) {
                    is State.Loading -> {
                        shown.labelText?.let { Text(it, Modifier.padding(bottom = 16.dp)) }
                        LinearProgressIndicator(Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}

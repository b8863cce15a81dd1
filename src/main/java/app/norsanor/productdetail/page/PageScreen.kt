/*
 * Renders a page's HTML content under an app bar with a back action, taking the title from
 * PageViewModel. The parsed component list is collected with lifecycle awareness, so the viewer
 * redraws whenever the view model publishes a new list.
 */
package app.norsanor.productdetail.page

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.html_parser.HTMLViewer

@Composable
fun PageScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: PageViewModel = hiltViewModel()
) {
    val components by model.htmlComponents.collectAsStateWithLifecycle()

    Scaffold(
        topBar = { NavigateBackAppBar(title = model.pageTitle, navigateUp = navigateUp) },
        content = { HTMLViewer(htmlComponents = components, modifier = modifier.padding(it)) }
    )
}

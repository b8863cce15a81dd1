/*
 * Shows one blog article from BlogsViewModel's state. It has a back-navigating top bar with the
 * blog title and shows a spinner until an article is present. It then shows the article's title,
 * author, date, square image and HTML body. The body goes through Html, which parses the markup
 * with HtmlCompat and hosts it in a classic TextView inside Compose via AndroidView.
 */
package app.norsanor.homepage.blogs

import android.content.Context
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.CustomImage
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.resources.R

@Composable
internal fun ArticleDetails(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: BlogsViewModel = hiltViewModel(),
) {
    // Collection is lifecycle-aware, so updates pause while the screen is below STARTED, and each
    // new state recomposes the screen.
    val state by model.state.collectAsStateWithLifecycle()

    // The scaffold's padding values are applied first so the scrolling column starts below the top
    // bar.
    Scaffold(
        topBar = {
            NavigateBackAppBar(
                title = state.article?.blogTitle.orEmpty(),
                navigateUp = navigateUp
            )
        },
    ) { paddingValues ->
        Column(
            modifier = modifier
                .padding(paddingValues)
                .padding(all = 8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Because state is a delegated property, Kotlin cannot smart-cast article after this
            // check, hence the safe calls and orEmpty below.
            if (state.article == null) CircularProgressIndicator()
            else {
                Text(
                    state.article?.title.orEmpty(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
                Row (
                    verticalAlignment = Alignment.Top,
                ){
                    // The author name fills the argument of the by_author_name string resource.
                    Text(stringResource(R.string.by_author_name, state.article?.author.orEmpty()))
                    Text(
                        state.article?.publishedAt.orEmpty(),
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                }
                // aspectRatio(1f) makes the image as tall as the column is wide.
                CustomImage(
                    model = state.article?.image,
                    contentDescription = stringResource(R.string.cd_article_image),
                    modifier = Modifier.aspectRatio(1f),
                    shape = MaterialTheme.shapes.medium
                )

                Surface (
                    modifier = Modifier.padding(horizontal = 8.dp)
                ){
                    Html(state.article?.content.orEmpty())
                }
            }

        }
    }
}

@Composable
internal fun Html(text: String) {
    // The view factory is rebuilt only when the HTML text changes
    val factory = remember(text) {
        { context: Context ->
            val htmlAsSpanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Runs only when AndroidView first creates the view; later text changes reach it
            // through update.
            TextView(context).apply { setText(htmlAsSpanned) }
        }
    }

    // update reparses the HTML on each call, so the TextView shows the current text even if the
    // view was built by an earlier factory.
    AndroidView(
        factory = factory,
        update = { it.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)) }
    )
}

/*
 * Shows product details under a back-navigation app bar, either as a live web page or as natively
 * rendered HTML. ProductInfo picks the path, and WebViewScreen hosts a WebView whose load progress
 * toggles a progress bar.
 */
package app.norsanor.productdetail.components

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.html_parser.HTMLParser
import app.norsanor.html_parser.HTMLViewer
import app.norsanor.html_parser.models.HTMLComponent

@Composable
fun ProductInfo(
    title: String,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    htmlContent: String? = null,
    url: String? = null
) {
    // remember has no keys, so the HTML is parsed only once while this stays in composition, and a
    // later htmlContent change is not re-parsed. Null content gives a null list.
    val htmlComponents: List<HTMLComponent>? = remember { htmlContent?.let { HTMLParser().parse(it) } }
    Scaffold(topBar = { NavigateBackAppBar(title = title, navigateUp = navigateUp) }) { paddingValues ->
        url?.let {
            // A non-null url takes priority over htmlContent. If both are null, the scaffold body
            // stays empty.
            Surface(
                modifier = modifier
                    .padding(paddingValues)
            ) {
                WebViewScreen(url)
            }
        } ?: kotlin.run {
            // This is reached only when url is null.
            htmlComponents?.let {
                HTMLViewer(
                    htmlComponents = it,
                    modifier = modifier.padding(paddingValues)
                )
            }
        }
    }
}

@Composable
internal fun WebViewScreen(url: String) {
    // This is kept across recompositions because the WebChromeClient callback writes it to show or
    // hide the indicator.
    val progressVisibility = remember {
        mutableStateOf(false)
    }
    // The factory builds the WebView once. The update lambda calls loadUrl again, so a new url
    // reaches the existing view.
    AndroidView(
        factory = {
            WebView(it).apply {
                this.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // This reads the WebView's own progress. For example, 45 shows the bar and
                        // 100 hides it.
                        progressVisibility.value = this@apply.progress < 100
                    }
                }
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                loadUrl(url)
            }
        },
        update = { it.loadUrl(url) }
    )

    // The bar is drawn only while progressVisibility is true.
    if (progressVisibility.value) {
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

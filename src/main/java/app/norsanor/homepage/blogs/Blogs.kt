/*
 * Shows one homepage blog section: a header row, then article cards stacked vertically or in a
 * horizontally scrolling row. Blogs asks a BlogsViewModel to load the blog, reads its state, and
 * shows a progress indicator until the blog arrives. VerticalView and HorizontalView both hand off
 * to Article and differ only in the width they give it. Tapping a card sends the article id to
 * openArticle, and the header's button sends its heading to seeAllArticles.
 */
package app.norsanor.homepage.blogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.CircularProgress
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomImage
import app.norsanor.common.mapper.cornerRadius
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.norsanor.design.ButtonStyle
import app.norsanor.domain.model.norsanor.homepage.BlogPosts
import app.norsanor.resources.R

@Composable
fun Blogs(
    blogPosts: BlogPosts,
    openArticle: (id: String) -> Unit,
    seeAllArticles: (heading: String) -> Unit,
    modifier: Modifier = Modifier,
    // Keyed on the heading, so each blog cell has its own view model and the all-articles screen
    // finds the one holding its blog.
    model: BlogsViewModel = hiltViewModel(key = blogPosts.heading)
) {
    // Keyed on Unit, so the load runs once when Blogs enters composition; a later change to blogID
    // or articleLimit while it stays on screen does not trigger a reload.
    LaunchedEffect(key1 = Unit) {
        model.loadBlogs(blogPosts.blogID, blogPosts.articleLimit)
    }
    val state = model.state.collectAsStateWithLifecycle().value

    // The header is drawn before the null check, so it shows while loading too; a null heading
    // renders as empty text.
    BlogHeader(
        heading = blogPosts.heading ?: "",
        seeAllArticles = seeAllArticles,
        viewAll = state.viewAll,
        modifier = modifier.padding(horizontal = 8.dp)
    )

    val blog = state.blog
    // The early return skips all article layout until the view model has produced a blog.
    if (blog == null) {
        CircularProgress()
        return
    }

    // The list is trimmed again here, so a blog with 5 articles and a limit of 3 shows only the
    // first 3. A null list shows no cards, and a negative limit makes take throw.
    val articles = blog.articles?.take(blogPosts.articleLimit) ?: listOf()

    // Any orientation other than these two shows only the header.
    when (blogPosts.orientation) {
        BlogPosts.Orientation.VERTICAL -> {
            // Every card is composed at once, with no laziness. The cards are emitted straight
            // into the caller's layout, so the caller decides how they stack.
            articles.forEach {
                VerticalView(article = it, openArticle = openArticle, modifier = Modifier.padding(8.dp))
            }
        }

        BlogPosts.Orientation.HORIZONTAL -> {
            LazyRow(
                contentPadding = PaddingValues(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Unlike the vertical branch, the row composes only the cards scrolled into view.
                items(articles) {
                    HorizontalView(
                        article = it,
                        openArticle = openArticle
                    )
                }
            }
        }

        else -> {}
    }
}

@Composable
fun BlogHeader(
    heading: String,
    seeAllArticles: (heading: String) -> Unit,
    viewAll: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = heading,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.displayMedium
        )
        // The action uses the shared button design switched to the text style and passes this
        // row's heading back, so the caller knows which section was chosen.
        if (viewAll) {
            CustomButton(
                design = LocalNorsaNorDesign.current.buttons.copy(style = ButtonStyle.Text),
                text = stringResource(id = R.string.view_all),
                onClick = { seeAllArticles(heading) },
                color = NorsaNorTheme.colors.accentColor,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
fun VerticalView(
    article: Article,
    openArticle: (id: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Article(article = article, openArticle = openArticle, modifier = modifier)
}

@Composable
fun HorizontalView(
    article: Article,
    openArticle: (id: String) -> Unit,
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    // Each card is 80% of the screen width, for example 320dp on a 400dp screen. That leaves room
    // for part of the next card after the 8dp spacing.
    Article(article = article, openArticle = openArticle, modifier = modifier.width((0.8 * configuration.screenWidthDp).dp))
}

@Composable
fun Article(
    article: Article,
    openArticle: (id: String) -> Unit,
    modifier: Modifier = Modifier
) {
    val design = LocalNorsaNorDesign.current
    // The whole card is the tap target. Its corner radius comes from the design theme, while the
    // container stays white whatever the theme.
    Card(
        onClick = { openArticle(article.id) },
        modifier = modifier,
        shape = RoundedCornerShape(design.theme.cornerRadius()),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An aspect ratio of 1.5 makes the image height the card width divided by 1.5, for
            // example about 213dp for a 320dp card.
            CustomImage(
                model = article.image,
                contentDescription = "Article Image",
                modifier = Modifier.aspectRatio(1.5f)
            )
            // Setting minLines equal to maxLines gives the title and the excerpt a fixed height.
            // This keeps cards in a row the same size however short or long their text is.
            Text(
                text = article.title,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = article.excerpt,
                modifier = Modifier.padding(horizontal = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                minLines = 3
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "By ${article.author}",
                    color = Color.Gray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
                // publishedAt is shown exactly as the model holds it, with no date formatting.
                Text(
                    text = article.publishedAt,
                    color = Color.Gray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

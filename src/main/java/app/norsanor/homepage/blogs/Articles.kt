/*
 * Shows a blog's articles as a scrollable list of tappable cards beneath a back-navigation bar.
 * Articles reads the blog from BlogsViewModel's state flow. While the blog is null it draws five
 * ArticleShimmer rows, and once the blog is present it draws one ArticleView per article. A tap on
 * a card calls openArticle with that article's id, so the caller decides where to navigate.
 * ArticleView and ArticleShimmer share a 170dp row height and a 40% image width, so the loaded
 * cards fill the space the placeholders held.
 */
package app.norsanor.homepage.blogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.CustomImage
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.resources.R

@Composable
fun Articles(
    navigateUp: () -> Unit,
    openArticle: (String) -> Unit,
    heading: String,
    modifier: Modifier = Modifier,
    viewModel: BlogsViewModel = hiltViewModel()
) {
    // Collecting with the lifecycle pauses updates while the screen is below the started state,
    // and each new state recomposes the list.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { NavigateBackAppBar(heading, navigateUp) }) {
        LazyColumn(
            modifier.padding(it),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (state.blog == null) {
                // Blog not loaded yet: show placeholders
                item {
                    // All five placeholders sit inside one lazy item, so the list's 8dp spacedBy
                    // gap does not separate them. Each ArticleShimmer's own 4dp top and bottom
                    // padding gives 4 + 4 = 8dp between the grey blocks instead.
                    repeat(5) {
                        ArticleShimmer()
                    }
                }
            } else {
                // If the loaded blog has no articles, the list is empty and shows neither
                // placeholders nor a message.
                items(state.blog?.articles ?: emptyList()) {
                    ArticleView(article = it, openArticle = openArticle)
                }
            }
        }
    }
}

@Composable
fun ArticleView(
    article: Article,
    openArticle: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val design = LocalNorsaNorDesign.current
    // The Rounded theme gets medium corners, and any other theme gets extraSmall.
    val shape = if (design.theme == DesignTheme.Rounded) MaterialTheme.shapes.medium else MaterialTheme.shapes.extraSmall
    val colors = CardDefaults.cardColors(containerColor = Color.White)
    val elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)

    Card(
        onClick = { openArticle(article.id) },
        modifier = modifier,
        shape = shape,
        colors = colors,
        elevation = elevation
    ) {
        // The fixed 170dp height matches ArticleShimmer, so rows keep the same size when the real
        // content replaces the placeholders.
        Row(Modifier.height(170.dp)) {
            // The image fills 40% of the row, and the Column's fillMaxSize takes what remains. For
            // example, on a 360dp card the image is 144dp wide and the text column 216dp.
            CustomImage(
                article.image,
                stringResource(R.string.cd_article_image),
                modifier = Modifier.fillMaxWidth(0.4f)
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Equal minLines and maxLines hold the title at two lines even when it is short.
                // With SpaceBetween, this puts the excerpt and the footer at the same height on
                // every card. The excerpt does the same with three lines.
                Text(
                    article.title,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )
                Text(
                    article.excerpt,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    minLines = 3
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null author is passed into the by_author_name format as an empty string,
                    // so the line is still shown.
                    Text(
                        text = stringResource(R.string.by_author_name, article.author ?: ""),
                        color = Color.Gray,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1
                    )
                    // publishedAt is shown exactly as stored, with no date formatting applied.
                    Text(
                        text = article.publishedAt,
                        color = Color.Gray,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * A grey stand-in for one ArticleView while the blog loads: the image on the left and four text
 * lines beside it, at the card's height.
 */
@Composable
fun ArticleShimmer(modifier: Modifier = Modifier) {
    // Height is set before padding, so the 4dp vertical padding falls inside the 170dp and leaves
    // 162dp for the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(170.dp)
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(
            Modifier
                .fillMaxWidth(0.4f)
                .fillMaxHeight()
                .background(Color.LightGray, MaterialTheme.shapes.medium)
        )
        // Four 16dp bars with 12dp gaps take 4 × 16 + 3 × 12 = 100dp, which fits in the 162dp of
        // content height.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            repeat(4) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .background(Color.LightGray)
                )
            }
        }
    }
}

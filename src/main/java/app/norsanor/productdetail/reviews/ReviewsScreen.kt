/*
 * Renders a product's reviews screen. ReviewsScreen collects the view model's state, uses its
 * isLoading flag to show or hide a modal loading dialog, and passes the same state to
 * ReviewsContent. ReviewsContent draws a scaffold with a back app bar and a lazy list. The list
 * holds either one no-reviews item or one ReviewCard per review. Each card stacks an initials
 * avatar, the reviewer's details, and the review's rating, text and optional date.
 */
package app.norsanor.productdetail.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.components.RatingBar
import app.norsanor.common.components.RatingBarConfig
import app.norsanor.common.components.RatingBarStyle
import app.norsanor.resources.R
import app.norsanor.storelabcore.reviews.model.ProductReview

import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.StateConfig

@Composable
fun ReviewsScreen(
    navigateUp: () -> Unit,
    model: ReviewsViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle recomposes this screen with each new state the view model emits
    // while the lifecycle is at least started.
    val state by model.state.collectAsStateWithLifecycle()

    // The dialog state is remembered, so its visibility survives recomposition and is changed only
    // by the show and hide calls below.
    val loadingState = rememberUseCaseState()

    // Visibility is reapplied on every recomposition, so the dialog follows isLoading: true shows
    // it and false hides it.
    if (state.isLoading) {
        loadingState.show()
    } else {
        loadingState.hide()
    }

    // The config is rebuilt on each recomposition. It describes only a loading state with a linear
    // indicator and the please-wait label, so the dialog never shows a result or an error.
    val config = StateConfig(
        state = com.maxkeppeler.sheets.state.models.State.Loading(
            labelText = stringResource(R.string.please_wait),
            indicator = ProgressIndicator.Linear(),
        ),
    )

    // The dialog sits in the same composition as the content and reads its visibility from
    // loadingState rather than from the view model state.
    StateDialog(
        state = loadingState,
        config = config
    )

    ReviewsContent(
        navigateUp = navigateUp,
        state = state
    )
}

@Composable
private fun ReviewsContent(
    navigateUp: () -> Unit,
    state: ReviewsViewModel.ReviewsState,
    modifier: Modifier = Modifier
) {

    Scaffold(
        topBar = {
            NavigateBackAppBar(
                title = stringResource(R.string.product_reviews),
                navigateUp = navigateUp,
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .background(Color.LightGray.copy(alpha = 0.3f))
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null productReviews, a null reviews list and an empty list all take this branch,
            // so the list always shows at least one item.
            if (state.productReviews?.reviews.isNullOrEmpty()) {
                item {
                    NoReviewsItem()
                }
            } else {
                // The elvis fallback turns the nullable list into the non-null list that items
                // requires.
                val reviews = state.productReviews?.reviews ?: emptyList()
                items(reviews) { review ->
                    ReviewCard(review)
                }
            }

        }
    }

}

@Composable
fun ReviewCard(review: ProductReview, modifier: Modifier = Modifier) {

    // The outer top padding spaces the cards apart. The background is drawn before the inner
    // padding, so the white rounded shape includes the 16dp of inner space.
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(16.dp)
    ) {

        Avatar(review.reviewer)

        ReviewerInfo(review.reviewer)

        UserReview(review)

    }

}

@Composable
fun Avatar(reviewer: ProductReview.Reviewer?, modifier: Modifier = Modifier) {
    // The avatar box reports a square side equal to the content width times 1.2, and the circle
    // background fills that square. For example, content 40px wide gives a 48px square, with the
    // content placed at x = (48 - 40) / 2 = 4.
    val sizeIncreaseFraction = 0.2f //grow by 20%
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .background(Color(0xFFE5E5E5), CircleShape)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                val increasedMinSize =
                    (placeable.width * (1 + sizeIncreaseFraction)).toInt()

                // Both sides use the scaled width, so the box stays square even when the content's
                // height differs from its width.
                layout(increasedMinSize, increasedMinSize) {
                    //re-align the placeable to middle
                    placeable.placeRelative(
                        x = (increasedMinSize - placeable.width) / 2,
                        y = (increasedMinSize - placeable.height) / 2,
                    )
                }
            }

    ) {
        // The initials are the first letter of the first name followed by the first letter of the
        // last name, and a null or empty part is skipped. For example, "Ana" with a null last name
        // gives "A". If both parts are missing the text is empty, and defaultMinSize still keeps
        // it at least 24dp wide.
        var initials = ""
        if (!reviewer?.firstName.isNullOrEmpty()) {
            initials = reviewer?.firstName!!.first().toString()
        }

        if (!reviewer?.lastName.isNullOrEmpty()) {
            initials = initials + reviewer?.lastName!!.first().toString()
        }

        Text(
            initials,
            Modifier
                .padding(8.dp)
                .defaultMinSize(minWidth = 24.dp),
            color = Color.Black,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ReviewerInfo(reviewer: ProductReview.Reviewer?, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The badge appears only when verifiedBuyer is exactly the string "yes". Any other value,
        // or a null reviewer, hides it.
        if (reviewer?.verifiedBuyer == "yes") {
            Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Verified, "verified")
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    stringResource(R.string.verified_customer),
                    style = TextStyle(fontSize = 12.sp),
                )
            }
        }
        // The displayed name is the first name and the last name joined by a single space.
        val reviewerName = "${reviewer?.firstName} ${reviewer?.lastName}"
        Text(
            reviewerName,
            style = TextStyle(fontSize = 16.sp),
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}

@Composable
fun UserReview(review: ProductReview, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(top = 24.dp)) {
        // The rating is drawn with the highlighted style, and the second argument is passed as an
        // empty string.
        RatingBar(
            review.rating,
            "",
            config = RatingBarConfig().style(RatingBarStyle.HighLighted),
        )

        Text(
            review.review,
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
            modifier = Modifier.padding(top = 12.dp)
        )

        // The date line appears only when dateCreated is non-null, and the string is shown as
        // given, without formatting.
        review.dateCreated?.let {
            Text(
                it,
                style = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold),
                modifier = Modifier.padding(top = 16.dp)
            )
        }

    }
}

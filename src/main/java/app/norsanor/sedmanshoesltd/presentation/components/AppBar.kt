/*
 * Defines three Material 3 top app bars that share the NorsaNorTheme navigation background and
 * title tint. Two of them put a rounded back arrow in the navigation slot, which calls the
 * caller's back lambda. One of those has a single icon action, and the other takes any composable
 * actions in a row. The third has no back arrow. It shows a taller, bold, bottom-aligned title and
 * one action icon that can carry a test tag. None of the bars keeps state: each click goes
 * straight to a lambda supplied by the caller.
 */
package app.norsanor.sedmanshoesltd.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme

/**
 * Back-arrow bar with one action icon. The title Text sets no colour or line limit, so it keeps
 * TopAppBar's default title colour and may use several lines, unlike the other two bars.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavigateBackWithActionAppBar(
    title: String,
    onBackActionClick: () -> Unit,
    icon: ImageVector,
    iconDescription: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    TopAppBar(
        title = { Text(text = title) },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = { onBackActionClick() },
                content = {
                    Icon(
                        imageVector = Icons.Rounded.ArrowBack,
                        contentDescription = "Navigate Back",
                        tint = NorsaNorTheme.colors.navigationTitleText
                    )
                }
            )
        },
        actions = {
            IconButton(
                onClick = onActionClick,
                content = {
                    Icon(
                        imageVector = icon,
                        contentDescription = iconDescription,
                        tint = NorsaNorTheme.colors.navigationTitleText
                    )
                }
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = NorsaNorTheme.colors.navigationBackground,
        ),
    )
}

/**
 * Title-only bar. The height is fixed, and the action icon can be found in UI tests through
 * testTagForIcon.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun TitleWithActionAppBar(
    title: String,
    icon: ImageVector,
    iconDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTagForIcon: String? = null
) {
    // The caller's modifier is kept, and 90.dp is added after it, so this bar is always that tall
    // whatever height the caller asks for.
    TopAppBar(
        title = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Bottom
            ) {
                // Inside a Column that fills the title slot, Arrangement.Bottom with 8.dp of
                // bottom padding places the title near the bar's lower edge. With maxLines = 1 and
                // no overflow setting, a long title is clipped, not ellipsized.
                Text(
                    text = title,
                    color = NorsaNorTheme.colors.navigationTitleText,
                    style = MaterialTheme.typography.h4,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
            }
        },
        modifier = modifier.height(90.dp),
        actions = {
            IconButton(
                onClick = onClick,
                content = {
                    Icon(
                        imageVector = icon,
                        contentDescription = iconDescription,
                        tint = NorsaNorTheme.colors.navigationTitleText,
                        modifier = Modifier.semantics {
                            // testTag needs a non-null String, so orEmpty() gives one when the
                            // caller passes no tag.
                            this.testTag = testTagForIcon.orEmpty()
                            // This keeps the tag from being exposed as an Android resource id. It
                            // is the reason for the ExperimentalComposeUiApi opt-in.
                            this.testTagsAsResourceId = false
                        }
                    )
                }
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = NorsaNorTheme.colors.navigationBackground,
        ),
    )
}

/**
 * Back-arrow bar whose action area is a caller-supplied RowScope slot, so it can hold any number
 * of action icons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavigateBackWithActionsAppBar(
    title: String,
    onBackActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit
) {
    // The title is tinted with the theme colour and kept to one line, ending in an ellipsis. The
    // actions lambda is passed through unchanged, so the caller lays out and handles every action.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = NorsaNorTheme.colors.navigationTitleText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = { onBackActionClick() },
                content = {
                    Icon(
                        imageVector = Icons.Rounded.ArrowBack,
                        contentDescription = "Navigate Back",
                        tint = NorsaNorTheme.colors.navigationTitleText
                    )
                }
            )
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = NorsaNorTheme.colors.navigationBackground,
        ),
    )
}

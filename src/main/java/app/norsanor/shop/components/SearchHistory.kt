/*
 * Draws a recent-searches panel: a header row with a title and a clickable clear label, followed
 * by one clickable row per saved search. SearchHistory passes its set and item callback unchanged
 * to RecentSearches. No state is kept here. Clearing and selecting are only reported through the
 * callbacks, so the list changes only when the caller passes a different set.
 */
package app.norsanor.shop.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.resources.R

@Composable
fun SearchHistory(
    recentSearches: Set<String>,
    onClearClicked: () -> Unit,
    onItemClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, and 16dp padding is then added around the header and the
    // list.
    Column(modifier = modifier.padding(16.dp)) {
        // SpaceBetween puts the title at the start and the clear label at the end of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.recent_searches),
                modifier = Modifier.padding(vertical = 8.dp),
                style = TextStyle(
                    color = Color.DarkGray,
                    fontSize = 16.sp
                )
            )
            // Clickable comes before padding, so the 8dp padding is part of the tap area.
            Text(
                text = stringResource(R.string.clear),
                modifier = Modifier
                    .clickable { onClearClicked() }
                    .padding(8.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        RecentSearches(
            recentSearches,
            onItemClicked
        )
    }
}

@Composable
fun RecentSearches(
    searches: Set<String>,
    onItemClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // Rows follow the set's iteration order, and each row's click passes back its own string.
        // An empty set leaves only the header visible.
        searches.forEach { item ->
            Text(
                text = item,
                modifier = Modifier
                    .clickable { onItemClicked(item) }
                    .fillMaxWidth()
                    .padding(8.dp),
                color = Color.Black,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

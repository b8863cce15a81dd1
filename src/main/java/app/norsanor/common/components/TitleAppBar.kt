/*
 * Renders a screen title as a Material 3 top app bar of fixed height, with the title text pinned
 * to the lower start corner and both the text colour and the bar background taken from
 * NorsaNorTheme.
 */
package app.norsanor.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme

/**
 * The opt-in is required because the Material 3 TopAppBar called here is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleAppBar(title: String, modifier: Modifier = Modifier) {
    // The 90dp height is appended after the caller's modifier, and the Column inside fills this
    // height to place the title.
    TopAppBar(
        modifier = modifier.height(90.dp),
        title = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // The enclosing Column fills the title slot and stacks its content from the
                // bottom. With its 8dp bottom padding, this text therefore rests 8dp above the
                // bar's lower edge and is start-aligned rather than centred.
                Text(
                    text = title,
                    color = NorsaNorTheme.colors.navigationTitleText,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h4,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = NorsaNorTheme.colors.navigationBackground,
        ),
    )
}

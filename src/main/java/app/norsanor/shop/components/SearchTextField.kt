/*
 * Renders a single-line outlined search field whose text and focus state belong to the caller:
 * each edit goes back through onValueChange, and every focus change is reported through
 * onSearchFocusChange. A search is submitted only when the text is non-empty, either from the
 * keyboard's search action or from the leading icon. The trailing close button shows only while
 * searchFocus is true. rememberSearchState builds a SearchState from its arguments once and keeps
 * it across recompositions.
 */
package app.norsanor.shop.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.resources.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun SearchTextField(
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  onCloseClicked: () -> Unit,
  onSearchClicked: (String) -> Unit,
  onSearchFocusChange: (Boolean) -> Unit,
  hint: String,
  searchFocus: Boolean,
  modifier: Modifier = Modifier,
) {
  val keyboard = LocalTextInputService.current
  val focusManager = LocalFocusManager.current
  // Remembered so that the same FocusRequester stays attached to the field's modifier on every
  // recomposition.
  val focusRequester = remember { FocusRequester() }

  val testTagForSearchIcon = stringResource(id = R.string.test_tags_shop_search_bar_search_button)
  val textStyle = TextStyle(color = NorsaNorTheme.colors.navigationTitleText)

  val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
  // The handler is keyed on value and onSearchClicked, so it is rebuilt whenever the text changes
  // and always submits the current text rather than the text from an earlier composition.
  val keyboardActions = KeyboardActions(
    onSearch = remember(value, onSearchClicked) {
      {
        // Empty text is ignored, so pressing search on an empty field does nothing; "" never
        // reaches onSearchClicked.
        if (value.text.isNotEmpty()) {
          onSearchClicked(value.text)
        }
      }
    },
  )

  OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier
      .onFocusChanged {
        onSearchFocusChange(it.isFocused)
        if (!it.isFocused) {
          // The keyboard is hidden only when focus is lost, and the safe call skips this when no
          // text input service is present.
          keyboard?.hideSoftwareKeyboard()
        }
      }.focusRequester(focusRequester),
    textStyle = textStyle,
    placeholder = { Text(hint) },
    leadingIcon = {
      IconButton(
        onClick = remember(value, onSearchClicked) {
          {
            if (value.text.isNotEmpty()) {
              onSearchClicked(value.text)
            }
          }
        },
      ) {
        Icon(
          modifier = Modifier.semantics {
            // The tag comes from a string resource so tests can find the search button; with
            // testTagsAsResourceId set to false, it is not exposed as a resource id.
            testTag = testTagForSearchIcon
            testTagsAsResourceId = false
          },
          imageVector = Icons.Default.Search,
          contentDescription = "Search",
          tint = if (value.text.isNotEmpty()) {
            NorsaNorTheme.colors.navigationTitleText
          } else {
            NorsaNorTheme.colors.navigationTitleText.copy(alpha = 0.5f)
          },
        )
      }
    },
    trailingIcon = {
      AnimatedVisibility(
        visible = searchFocus,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        // Closing takes two steps: with "shoes" typed, the first press only clears the text to an
        // empty value; the second press, now with empty text, calls onCloseClicked and then clears
        // focus.
        IconButton(
          onClick = {
            if (value.text.isNotEmpty()) {
              onValueChange(TextFieldValue(""))
            } else {
              onCloseClicked()
              // Clearing focus fires onFocusChanged with false, which reports the loss to the
              // caller and hides the keyboard.
              focusManager.clearFocus()
            }
          },
        ) {
          Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "",
          )
        }
      }
    },
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = true,
    maxLines = 1,
    colors = TextFieldDefaults.colors(
      focusedLabelColor = NorsaNorTheme.colors.navigationTitleText,
      unfocusedLabelColor = NorsaNorTheme.colors.navigationTitleText.copy(alpha = 0.2f),
      cursorColor = NorsaNorTheme.colors.navigationTitleText,
      unfocusedPlaceholderColor = NorsaNorTheme.colors.navigationTitleText.copy(alpha = 0.5f),
      unfocusedContainerColor = Color.Transparent,
      focusedContainerColor = Color.Transparent,
    ),
  )
}

@Composable
public fun rememberSearchState(
  value: TextFieldValue = TextFieldValue(""),
  searchFocus: Boolean = false,
  expanded: Boolean = false,
  items: List<CollectionItem> = emptyList(),
): SearchState {
  // Created without keys, so later changes to these arguments do not replace the existing state.
  return remember { SearchState(value, searchFocus, expanded, items) }
}

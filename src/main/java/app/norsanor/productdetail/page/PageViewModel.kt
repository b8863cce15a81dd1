/*
 * Fetches a page by handle from PageRepository on the IO dispatcher and keeps the raw string in a
 * private flow. A second coroutine parses each non-null string into HTMLComponent values and
 * exposes them to the screen. Both coroutines start in init. Because the raw value lives in a
 * StateFlow, the collector still sees a page that arrives before it starts. Error and Loading
 * results leave the list empty.
 */
package app.norsanor.productdetail.page

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.Resource
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.PageRepository
import app.norsanor.html_parser.HTMLParser
import app.norsanor.html_parser.models.HTMLComponent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class PageViewModel @Inject constructor(
	savedStateHandle: SavedStateHandle,
	private val pageRepository: PageRepository,
	@IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

	private val pageHandle: String = savedStateHandle["pageHandle"] ?: ""

	private val _pageState = MutableStateFlow<String?>(null)
	private val _htmlComponents = MutableStateFlow<List<HTMLComponent>>(emptyList())
	val htmlComponents: StateFlow<List<HTMLComponent>> = _htmlComponents.asStateFlow()

	val pageTitle: String = savedStateHandle.get<String>("title") ?: ""

	init {
		getProductCustomPage()

		viewModelScope.launch(ioDispatcher) {
			// collectLatest cancels a parse still in progress when a newer page arrives, and the
			// initial null is skipped.
			_pageState.collectLatest { page ->
				if (page != null)
					_htmlComponents.value = HTMLParser().parse(page)
			}
		}
	}

	private fun getProductCustomPage() {
		viewModelScope.launch(ioDispatcher) {
			when (val pageState = pageRepository.getPageByHandle(pageHandle)) {
				is Resource.Success -> {
					// A Success carrying null data is ignored, so the component list stays empty.
					pageState.data?.let { page ->
						_pageState.value = page
					}
				}

				is Resource.Error,
				is Resource.Loading -> {

				}
			}
		}
	}
}

/*
 * Fetches blog and article data from a repository on the injected IO dispatcher and exposes it as
 * one read-only state flow. An article loads on its own at construction when saved state holds an
 * articleId, while blogs load only when loadBlogs is called. Both loads merge into the same state
 * with update and copy, so neither erases the other's fields.
 */
package app.norsanor.homepage.blogs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.BlogsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BlogsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val blogPostsRepository: BlogsRepository,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Read once at construction; when it is null, no article is ever fetched.
     */
    private val articleId: String? = savedStateHandle["articleId"]

    private val _state = MutableStateFlow(BlogsState())
    val state: StateFlow<BlogsState> = _state.asStateFlow()

    init {
        articleId?.let(::loadArticle)
    }

    fun loadBlogs(id: String, limit: Int) {
        viewModelScope.launch(ioDispatcher) {
            val response = blogPostsRepository.getBlog(id)
            // Error and Loading results leave the state untouched, so earlier data stays shown.
            when (response) {
                is Resource.Error -> Unit
                is Resource.Loading -> Unit
                is Resource.Success -> _state.update {
                    it.copy(
                        blog = response.data,
                        viewAll = (response.data?.articles?.size ?: 0) > limit,
                    )
                }
            }
        }
    }

    private fun loadArticle(id: String) {
        viewModelScope.launch(ioDispatcher) {
            val response = blogPostsRepository.getArticle(id)
            when (response) {
                is Resource.Error -> Unit
                is Resource.Loading -> Unit
                is Resource.Success -> _state.update { it.copy(article = response.data) }
            }
        }
    }
}

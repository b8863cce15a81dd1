/*
 * Loads store details into an observable settings state and handles leaving the store.
 * Construction starts one store info fetch on the IO dispatcher, and its result is mapped onto
 * SettingsState through updates of a private flow exposed read-only. exitStore clears stored data
 * on the default dispatcher, then restarts the hosting activity's task.
 */
package app.norsanor.sedmanshoesltd.presentation.settings

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ShopifyRepository
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.presentation.MainActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val repository: ShopifyRepository,
    private val dataStoreManager: DataStoreManager,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher
    private val defaultDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider
): ViewModel() {

    /**
     * Only this class writes the state; update applies each change as an atomic copy of the
     * current value.
     */
    private val _state = MutableStateFlow(SettingsState())
    val state = _state.asStateFlow()

    init {
        // The fetch starts at construction, so observers get results without calling anything.
        getShop()
    }

    private fun getShop() {
        viewModelScope.launch(ioDispatcher){
            repository.getStoreInfo().also { result ->
                when (result) {
                    is Resource.Loading -> _state.update {
                        it.copy(isLoading = true)
                    }

                    is Resource.Success -> {
                        // A success with null data leaves the state untouched, so isLoading keeps
                        // its previous value.
                        result.data?.let { shop ->
                            _state.update {
                                it.copy(
                                    isLoading = false,
                                    shop = shop
                                )
                            }
                        }
                    }

                    is Resource.Error -> _state.update {
                        // Falls back to a localized message when the error has none; isLoading is
                        // left as it was.
                        it.copy(error = result.message ?: resourceProvider.getString(
                            R.string.error_getting_shop_details))
                    }
                }
            }
        }
    }

    fun exitStore(context: Context) {
        viewModelScope.launch(defaultDispatcher){
            dataStoreManager.clearData()
            // Restart the activity task so the app starts over without the cleared data
            (context as MainActivity).apply {
                // The context must be a MainActivity or the cast throws; the relaunch targets the
                // activity's own component.
                startActivity(Intent.makeRestartActivityTask(intent.component))
            }
        }
    }

}

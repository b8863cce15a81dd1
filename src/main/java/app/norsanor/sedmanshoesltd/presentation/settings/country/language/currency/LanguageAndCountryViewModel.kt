/*
 * Keeps the country, language and currency settings screen in one StateFlow. On construction, four
 * IO-dispatcher coroutines keep copying the stored currency symbol, currency name, country and
 * language from DataStoreManager into the state, and a fifth loads the country list and shop
 * localisation once. The user's choices change only the in-memory state through
 * updateCountryAndCurrency and updateLanguage, and nothing is persisted until save is called.
 * Because the collectors keep running, a later stored emission replaces an unsaved choice for the
 * same field.
 */
package app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.model.shopify.localization.AvailableCountry
import app.norsanor.domain.repository.CountriesRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ShopifyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LanguageAndCountryViewModel @Inject constructor(
    private val repository: ShopifyRepository,
    private val countriesRepository: CountriesRepository,
    private val dataStoreManager: DataStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
    ): ViewModel()
{
    /**
     * Every writer uses update with copy, so concurrent coroutines each change only their own
     * fields without losing the others' changes.
     */
    private val _localisationState = MutableStateFlow(CountryAndLanguageState())
    val localisationState : StateFlow<CountryAndLanguageState> = _localisationState.asStateFlow()
    /**
     * Each call launches its own coroutine and returns at once, so these calls do not wait for one
     * another and the order of their first emissions is not fixed.
     */
    init {
        getCurrencySymbol()
        getCurrencyName()
        getCountryName()
        getLanguageName()
        getLocalisationData()
    }
    private fun getLocalisationData(){
        viewModelScope.launch(ioDispatcher){
            // The country list is fetched first and held until the localisation result arrives,
            // because it is stored only on success.
            val countriesList = countriesRepository.getCountries()
            val localisationDetails = repository.getCountriesLanguagesAndCurrencyForAShop()
            // A Success whose data is null matches no branch inside let, so the state stays
            // unchanged.
            when(localisationDetails){
                is Resource.Loading -> _localisationState.update { it.copy(isLoading = true) }
                is Resource.Success -> localisationDetails.data?.let { localisation->
                    _localisationState.update {
                        // isLoading, the sorted localisation and the countries are set in one
                        // copy, so observers never see the localisation without the country list.
                        it.copy(
                            isLoading = false,
                            localisation = localisation.sortLocalisationCountriesNameInAlphabeticalOrder(),
                            countries = countriesList
                        )
                    }
                }
                is Resource.Error -> _localisationState.update {
                    // Falls back to a fixed message when the repository gives no message.
                    it.copy(error = localisationDetails.message
                        ?: "Error getting Country, Language and Currency details")
                }
            }
        }
    }
    private fun getCurrencySymbol(){
        viewModelScope.launch(ioDispatcher){
            // collectLatest never completes on its own, so this coroutine lives until
            // viewModelScope is cancelled.
            dataStoreManager.getStoreCurrencySymbol().collectLatest { currencySymbol->
                _localisationState.update { it.copy(currencySymbol = currencySymbol) }
            }
        }
    }
    private fun getCurrencyName(){
        viewModelScope.launch(ioDispatcher){
            dataStoreManager.getStoreCurrencyName().collectLatest { currencyName->
                _localisationState.update { it.copy(currencyName = currencyName) }
            }
        }
    }
    private fun getCountryName(){
        viewModelScope.launch(ioDispatcher){
            dataStoreManager.getStoreCountry().collectLatest { countryName->
                _localisationState.update { it.copy(country = countryName) }
            }
        }
    }
    private fun getLanguageName(){
        viewModelScope.launch(ioDispatcher){
            dataStoreManager.getStoreLanguage().collectLatest { languageName->
                _localisationState.update { it.copy(language = languageName) }
            }
        }
    }
    fun updateCountryAndCurrency(selectedCountry: AvailableCountry){
        // country receives the ISO code, and currencyCode is set only here in this class.
        _localisationState.update {
            it.copy(
                country = selectedCountry.isoCode,
                currencyCode = selectedCountry.availableCurrency.isoCode,
                currencyName = selectedCountry.availableCurrency.name,
                currencySymbol = selectedCountry.availableCurrency.symbol
            )
        }
    }
    fun updateLanguage(language: String){
        _localisationState.update { it.copy(language = language) }
    }
    // Persists only the non-empty selections; returns once they are written
    suspend fun save(){
        withContext(ioDispatcher){
            _localisationState.value.apply {
                // For example, if no country or currency was ever picked and country and
                // currencyCode are empty, only a non-empty language is written.
                if(country.isNotEmpty()) dataStoreManager.updateUserUpdatedCountry(country)
                if(language.isNotEmpty()) dataStoreManager.updateUserUpdatedLanguage(language)
                if(currencyCode.isNotEmpty()) dataStoreManager.updateUserUpdatedCurrency(currencyCode)
            }
        }
    }
}

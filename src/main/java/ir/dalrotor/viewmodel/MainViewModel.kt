/*
 * Bridges a repository to UI observers: each fetch or insert method launches a coroutine in
 * viewModelScope that collects a repository flow and writes every emission into a private
 * MutableLiveData, exposed through a read-only LiveData getter. Coin and network parameter maps
 * are pushed through SingleLiveEvent holders, keyed by the DepositActivityNew constants.
 */
package ir.dalrotor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ir.dalrotor.activities.depositactivity.DepositActivityNew
import ir.dalrotor.repository.MainViewModelRepository
import ir.dalrotor.models.CoinWithNetworks
import ir.dalrotor.models.Network
import ir.dalrotor.models.Wallet
import ir.dalrotor.result.Result
import ir.dalrotor.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class MainViewModel(val mainRepository: MainViewModelRepository) : ViewModel() {

    private val _coinWithNetworks = MutableLiveData<Result<CoinWithNetworks>>()
    private val _options = MutableLiveData<Result<JsonObject>>()
    private val _network = MutableLiveData<Network>()
    private val _inserted = MutableLiveData<Boolean>()
    private val _alertShown = MutableLiveData<Boolean>()
    private val _depositParams = SingleLiveEvent<Map<String, String>>()
    private val _walletParams =
        SingleLiveEvent<Map<String, String>>()


    val depositParams: LiveData<Map<String, String>> get() = _depositParams
    val alertShown: LiveData<Boolean> get() = _alertShown
    val walletParams: LiveData<Map<String, String>> get() = _walletParams

    val network: LiveData<Network> get() = _network

    val coinWithNetworks: LiveData<Result<CoinWithNetworks>> get() = _coinWithNetworks
    val optionsResult: LiveData<Result<JsonObject>> get() = _options

    val inserted: LiveData<Boolean> get() = _inserted

    private val _networkReload = MutableLiveData<Boolean>()
    val networkReload: LiveData<Boolean> get() = _networkReload

    // The BTC address type changed: the deposit screen fetches its network again.
    fun onBtcTypeChanged() {
        // Only true is ever written here, and LiveData redelivers its latest value to new
        // observers, so an observer that attaches again sees true again.
        _networkReload.value = true
    }

    fun getCoinWithNetworks(coin: String) {
        // Each call starts a new collector without cancelling earlier ones, so overlapping calls
        // all write into the same LiveData and the latest emission wins.
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which is why assigning value directly is
            // allowed; collection is cancelled when the ViewModel is cleared.
            mainRepository.fetchCoinWithNetworks(coin).collect { result ->
                _coinWithNetworks.value = result
            }
        }
    }

    fun getOptions() {
        viewModelScope.launch {
            mainRepository.fetchOptions().collect { result ->
                _options.value = result
            }
        }
    }

    fun getSpeceficNetwork(coin: String, network: String) {
        viewModelScope.launch {
            mainRepository.fetchSpecificNetwork(coin, network).collect { result ->
                _network.value = result
            }
        }
    }

    fun getWallet(coin: String): LiveData<Wallet?> {
        // Builds a fresh LiveData on every call, so each caller gets its own collection of the
        // flow, which runs only while that LiveData has active observers.
        return mainRepository.getWallet(coin).asLiveData(viewModelScope.coroutineContext)
    }

    fun insertCoinAndNetwroks(jsonArray: JsonArray) {
        viewModelScope.launch {
            // The repository's emitted Boolean is passed straight through, so inserted can change
            // several times if the flow emits more than once.
            mainRepository.insertCoinAndNetworks(jsonArray).collect { success ->
                _inserted.value = success
            }
        }
    }

    // Function to show the alert
    fun showAlert() {
        _alertShown.value = true
    }

    fun setDepositParams(coin: String, network: String) {
        // For example, setDepositParams("BTC", "ERC20") yields a map of COIN_KEY to "BTC" and
        // NETWORK_NAME_KEY to "ERC20".
        val params = hashMapOf(
            DepositActivityNew.COIN_KEY to coin,
            DepositActivityNew.NETWORK_NAME_KEY to network
        )
        _depositParams.value = params
    }
    fun setWalletParams(coin: String, network: String) {
        // Builds the same map shape as setDepositParams, so observers tell the two requests apart
        // only by which LiveData fires.
        val params = hashMapOf(
            DepositActivityNew.COIN_KEY to coin,
            DepositActivityNew.NETWORK_NAME_KEY to network
        )
        _walletParams.value = params
    }

}

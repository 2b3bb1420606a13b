package app.wifi.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.wifi.model.WifiItem

class WifiListViewModel : ViewModel() {
    private val wifiListData = MutableLiveData<List<WifiItem>>()

    fun setWifiList(wifiList: List<WifiItem>) {
        wifiListData.setValue(wifiList)
    }

    /**
     * Очистить полный список Wi-Fi устройств
     */
    fun clearWifiList() {
        // Если список не пуст - удалем из liveData список
        if (!getWifiList().value.isNullOrEmpty()) {
            wifiListData.setValue(null)
        }
    }

    /**
     * При удалении вьюмодели (помечена для сборки мусора и др.)
     * вызвать очистку списка Wi-Fi устройтсв
     */
    override fun onCleared() {
        super.onCleared()
        clearWifiList()
    }

    /**
     * Hands out the list as read-only LiveData, so only this class can change it.
     */
    fun getWifiList(): LiveData<List<WifiItem>> {
        return wifiListData
    }
}

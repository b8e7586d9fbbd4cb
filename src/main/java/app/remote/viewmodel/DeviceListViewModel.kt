/*
 * Holds the discovered devices as observable LiveData, which is empty until a caller sets a list.
 */
package app.remote.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as u17_2
import com.connectsdk.device.ConnectableDevice

class DeviceListViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val devices: u17_2<List<ConnectableDevice>> = u17_2<List<ConnectableDevice>>()
}

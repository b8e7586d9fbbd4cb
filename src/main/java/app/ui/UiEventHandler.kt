/*
 * Routes UI effects for the list screen to the fragment that shows them. The single invoke method
 * casts each incoming item to the effect type and branches on its subclass: some branches only
 * update adapter flags or data, others call back into the fragment, its view model's saved state
 * or the hosting MainActivity. The Dismiss branch drives two ad sources in turn, and each is
 * checked for a loaded ad, premium status and canLoad before a load starts. An item of any other
 * type makes the cast throw, and invoke does not catch that.
 */
package app.ui

import android.view.View
import ads.AdManager
import app.ads.loader.NativeAdLoadCallback
import app.ads2.TestDeviceConfig as AdLogger
import app.ads.nativeview.BannerAdEventListener
import app.ads.nativeview.BannerGateCallback
import app.ads.nativeview.NativeAdEventListener
import app.ads.nativeview.NativeGateCallback
import app.attribution.ReferrerProvider
import app.billing.ConnectionChecker as PremiumState
import app.binding.ListLayoutBinding
import app.geotag.model.CameraUiState
import app.geotag.model.Host as Effect
import app.geotag.model.GeoTagData
import app.geotag.model.LayoutFitListener as StampRecord
import app.matches.DateHelper
import app.ui.ListFragment as RemoteControlFragment
import text.Strings
import com.google.android.gms.ads.AdLoader
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.MainActivity

/**
 * Holds the fragment it was built with and acts as a plain function, so it can be passed wherever
 * a one-argument callback returning Unit is taken.
 */
class UiEventHandler(
    val fragment: RemoteControlFragment
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        // The unchecked cast throws for any other type, and a null item throws as well because the
        // target type is non-nullable.
        val effect = item as Effect

        when (effect) {
            is Effect.Select -> {
                fragment.updateViewState(effect.item)
            }
            is Effect.ShowFlag -> {
                // One flag value feeds two adapters with different settings; each is compared
                // first, so an adapter is redrawn only when its setting really changes, and a
                // missing adapter is skipped.
                fragment.listAdapter?.let { la ->
                    if (la.imageEnabled != effect.value) {
                        la.imageEnabled = effect.value
                        la.notifyDataSetChanged()
                    }
                }
                fragment.topAdapter?.let { ta ->
                    if (ta.numberMode != effect.value) {
                        ta.numberMode = effect.value
                        ta.notifyDataSetChanged()
                    }
                }
            }
            is Effect.Submit -> {
                // A false flag replaces the list content, while a true flag appends the items to
                // what is already shown.
                if (!effect.flag) {
                    fragment.listAdapter?.setItems(effect.items)
                } else {
                    fragment.listAdapter?.addItems(effect.items)
                }
            }
            is Effect.Enable -> {
                // A null binding or a missing empty layout turns this into a no-op.
                val binding1 = fragment.binding as ListLayoutBinding?
                binding1?.emptyLayout?.visibility =
                    if (effect.value) View.VISIBLE else View.GONE
            }

            is Effect.Refresh -> {
                val a = fragment.activity
                if (a is MainActivity) {
                    // Launch failures are printed and dropped, so this effect gives no further
                    // result.
                    try { a.launcher.launch(Strings.decode("","")) }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            is Effect.Progress -> {
                try {
                    fragment.listAdapter?.let { ad ->
                        // 첫 번째로 일치하는 아이템의 위치
                        var idx = -1
                        // idx stays -1 when no mode equals count, so the check below skips the
                        // update. Example: modes [2, 5, 5] with count 5 give idx 1.
                        ad.items.forEachIndexed { i, it -> if (idx < 0 && effect.count == it.mode) { idx = i } }
                        val v = effect.enabled
                        val m = effect.count
                        if (idx in ad.items.indices && ad.items[idx].mode == m) {
                            ad.items[idx].enabled = v
                            // Only that one row is redrawn, not the whole list.
                            ad.notifyItemChanged(idx)
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
            is Effect.Index -> {
                val index = effect.index
                // Four icons rotate by index modulo 4: index 6 gives 2, so ic_tab_3. A negative
                // index gives a negative remainder, which falls to ic_tab_1.
                val tabIndex = index % 4

                val iconResId = when (tabIndex) {
                    1 -> R.drawable.ic_tab_2
                    2 -> R.drawable.ic_tab_3
                    3 -> R.drawable.ic_tab_4
                    else -> R.drawable.ic_tab_1
                }
                val a = fragment.activity

                // Only a MainActivity host has setNavIcon; under any other activity, or none, the
                // icon stays as it is.
                if (a != null && a is MainActivity) {
                    a.setNavIcon(iconResId)
                }
            }
            is Effect.HideFlag -> {
                fragment.refresh(false)
                fragment.sendSelection()
            }
            is Effect.Reset -> {
                try {
                    // hasList is true only when the adapter exists and holds at least one item.
                    val hasList = (fragment.listAdapter?.items
                        ?.let { it !== null }
                        ?: false) && (fragment.listAdapter?.items?.size ?: 0) > 0

                    // With no items, only a true flag is written to saved state and no action is
                    // launched.
                    if (!hasList) {
                        fragment.viewModel.savedState[Strings.decode("","")] = true
                    } else {
                        // Falls back to a default GeoTagData when nothing is saved under the key.
                        val current = fragment.viewModel.savedState.get<GeoTagData>(Strings.decode("","")) ?: GeoTagData()

                        run {
                            val ctx = fragment.activity
                            if (ctx != null) {
                                // The last argument is true only when the saved Boolean is not
                                // true and the item at savedIndex exists and is enabled; an
                                // out-of-range savedIndex, such as -1, gives false.
                                fragment.viewModel.launchAction(
                                    ctx,
                                    current.aperture,
                                    StampRecord(current.mode, current.timestamp, current.model, current.lens),
                                    (
                                            (fragment.viewModel.savedState.get<Boolean>(Strings.decode("","")) != true) && (fragment.listAdapter?.let { ap ->
                                                val i = fragment.savedIndex
                                                if (i >= 0 && i < ap.items.size) ap.items[i].enabled else false
                                            } ?: false)
                                            )
                                )
                            }
                        }

                        // 리셋 요청 소비
                        if (fragment.viewModel.savedState.get<Boolean>(Strings.decode("","")) == true) {
                            // Runs after launchAction has read the flag, so the value passed above
                            // is the one cleared here.
                            fragment.viewModel.savedState[Strings.decode("","")] = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is Effect.Dismiss -> {
                val a = fragment.activity
                if (a != null) {

                    // The first block handles the native ad source held by AdManager and is
                    // skipped when an ad is already loaded.
                    fragment.listAdapter?.refreshCalendarItem()
                    if (!AdManager.getInstance().isAdLoaded()) {
                        val manager = AdManager.getInstance()
                        Strings.decode("", "")
                        // A premium user or a refused canLoad both go straight to
                        // completeListener, so no ad is requested.
                        if (PremiumState.isPremium()) {
                            manager.completeListener?.onComplete()
                        } else if (!manager.canLoad(a)) {
                            manager.completeListener?.onComplete()
                        } else {
                            val gate = manager.gate
                            // The gate callback and the listener are set before the isLoading
                            // check, so they are replaced even while a load is already running.
                            gate.register(NativeGateCallback(manager))
                            manager.adListener = NativeAdEventListener(manager)
                            // startTime is stamped only when no load is running, so an ongoing
                            // load keeps its earlier value.
                            if (!manager.isLoading) {
                                gate.startTime = System.currentTimeMillis()
                                Strings.decode("", "")
                            }
                            Strings.decode("", "")
                            manager.adName() + Strings.decode("", "")
                            Strings.decode("", "")
                            if (!manager.isLoading && !manager.isAdLoaded()) {
                                val context = a.applicationContext
                                // A preloaded ad is reused instead of building a new request.
                                if (manager.isPreloaded(context)) {
                                    manager.usePreloaded(context)
                                } else {
                                    try {
                                        val builder = AdLoader.Builder(context, manager.adUnitId(context))
                                        builder.iE_(NativeAdLoadCallback(manager, a.applicationContext))
                                        manager.requestAd(a, builder)
                                        AdLogger.log(context, manager.adName() + " load")
                                        // isLoading is set only after requestAd returns, so a
                                        // throw leaves it false and the catch reports failure
                                        // through the listener set above.
                                        manager.isLoading = true
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        manager.isLoading = false
                                        manager.adListener?.onAdFailed()
                                        AdLogger.logError(context, e)
                                    }
                                }
                            }
                        }
                    }
                }

                val a2 = fragment.activity
                if (a2 != null) {

                    // The second block repeats the same checks for the banner source from
                    // ReferrerProvider, but hands the loading itself to startLoad.
                    fragment.listAdapter?.refreshAdItem()
                    if (!ReferrerProvider.getInstance().isAdLoaded()) {
                        val provider = ReferrerProvider.getInstance()
                        if (PremiumState.isPremium()) {
                            provider.completeListener?.onComplete()
                        } else if (!provider.canLoad(a2)) {
                            provider.completeListener?.onComplete()
                        } else {
                            val gate = provider.gate
                            gate.register(BannerGateCallback(provider, a2))
                            provider.adListener = BannerAdEventListener(provider)
                            if (!provider.isLoading) {
                                gate.startTime = System.currentTimeMillis()
                                Strings.decode("", "")
                            }
                            Strings.decode("", "")
                            provider.adName() + Strings.decode("", "")
                            Strings.decode("", "")
                            provider.startLoad(a2)
                        }
                    }
                }

            }

            is Effect.Back -> {

                // Back only refreshes both ad rows and starts no load.
                fragment.listAdapter?.refreshCalendarItem()

                fragment.listAdapter?.refreshAdItem()

            }
            is Effect.Delay -> {
                val slotList = DateHelper.buildDateList(effect.delay)

                // The fallback start is now plus 7 * 86,400,000 ms, which is 604,800,000 ms; the
                // rebuilt list is shown even if it is empty as well.
                if (slotList.isEmpty()) {
                    // 목록이 비어 있으면 1주일 뒤부터 불러오기
                    val next = DateHelper.buildDateList(System.currentTimeMillis() + 7 * 86_400_000L)
                    fragment.bottomAdapter?.setItems(next)
                } else {
                    fragment.bottomAdapter?.setItems(slotList)
                }
            }
            is Effect.Finish -> {
                // The cast throws if the view model's state is not a CameraUiState, and the index
                // is passed to selectItem unchecked.
                val i = (fragment.viewModel.state.value as CameraUiState).index
                RemoteControlFragment.selectItem(fragment,i)
            }

        }
    }
    }

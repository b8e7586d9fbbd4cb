/*
 * Drives splash-screen ad loading through one AppSettings object that callers use to read
 * settings, start a load for an ad key, and ask whether an ad for a key is ready. A load goes to
 * one of two lazily created singletons: PrimaryNetworkProvider for one decoded key, and
 * CacheAdSource for the key equal to its own ad tag. Both paths need a live current activity from
 * ActivityLifecycleManager. When ConnectionChecker reports a restricted state, no ad is loaded and
 * the key is sent over FirebaseBridge's event channel instead. isEnabled answers from the same two
 * singletons that init uses.
 */
package app.ads4

import text.Strings
import ads.NativeAdListener2
import ads.nativeview.NativeAdView2
import ads.nativeview.TimerListenerWrapper
import ads2.AdEventListener
import ads2.AdsBootstrap
import ads2.CacheAdSource
import ads2.InitCompleteAction
import ads2.PrimaryNetworkProvider
import app.ads2.TestDeviceConfig
import app.billing.ConnectionChecker
import app.bridge.AppSettings
import app.bridge.FirebaseBridge
import app.bridge.RemoteClient
import config.RemoteConfig as AdPrefs
import app.util.CommonUtils
import app.util2.NotificationHelper
import ads.listener.AdEventListener as BannerAdListener
import v6.AdCallbacks
import finder.ViewFinder
import smart.tv.remote.control.roku.utils.ActivityLifecycleManager

import android.app.Activity
import android.app.Application
import android.content.Context

import com.google.android.gms.ads.AdLoader

import java.lang.ref.Reference

object SplashAdController {

	/**
	 * 页面与广告 key 列表，各项以 '|' 分隔。
	 */
	val adKeyPairs: List<String> = listOf(
		"splash_page|welcome_page",
		"full_ad_key_splash|ad_key_language"
	)

	val adLoadCallback: AppSettings =

		object : AppSettings {

			override fun lookup(
				context: Application,
				key: String
			): String {

				// Reads the key from remote config with an empty default; the context argument is
				// not used.
				return AdPrefs.getString(
					key,
					""
				)
			}

			override fun reset() {
			}

			override fun init(
				activity: Application,
				adId: String
			) {
				CommonUtils.requireContent(
					Strings.decode(
						"",
						""
					),
					  Strings.decode(
						"",
						""
					) + adId
				)

				val keyPairs = adKeyPairs

				// This is checked before any key matching. In a restricted state every adId is
				// reported to the event channel with false and a no-op callback, and nothing
				// loads. A null channel just returns.
				if (ConnectionChecker.isRestricted()) {

					val remoteClient: RemoteClient? =
						FirebaseBridge.eventChannel

					if (remoteClient != null) {
						remoteClient.sendOnMainThread(adId, false, DefaultValueProvider)
					}

					return
				}

				// The decoded key is routed to PrimaryNetworkProvider. The method returns here
				// whether or not the activity is valid, so this key never reaches the
				// CacheAdSource path.
				if (adId == Strings.decode(
						"",
						""
					)
				) {
					val currentActivityRef =
						ActivityLifecycleManager.currentActivity ?: return

					val activity = currentActivityRef.get() ?: return
					CommonUtils.requireContent(
						Strings.decode(
							"",
							""
						),
						Strings.decode(
							"",
							""
						)
					)

					val activityValid: Boolean =
						NotificationHelper.isActivityValid(activity)

					if (activityValid){
						// Lazily creates the shared instance; isEnabled uses the same
						// check-then-set, so both methods see one object.
						if (PrimaryNetworkProvider.instance == null) {
							PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
						}

						val adManager: PrimaryNetworkProvider =
							PrimaryNetworkProvider.instance!!

						adManager.loadAd(activity)
					}
					return
				}

				if (CacheAdSource.instance == null) {
					CacheAdSource.instance = CacheAdSource()
				}

				val managerKt: CacheAdSource =
					CacheAdSource.instance!!

				// Any other key is ignored unless it equals the cache source's own tag.
				if (adId != managerKt.getAdTag()) return

				val activityRef: Reference<Activity>? =
					ActivityLifecycleManager.currentActivity

				if (activityRef == null) return

				val activity = activityRef.get()

				if (activity == null) return
				CommonUtils.requireContent(
					Strings.decode(
						"",
						""
					),
					 Strings.decode(
						"",
						""
					)
				)
				CommonUtils.requireContent(
					Strings.decode(
						"",
						""
					),
					   Strings.decode(
						"",
						""
					) +
					adId +

							Strings.decode(
						"",
						""
					) +
					ViewFinder.describe()
				)

				if (CacheAdSource.instance == null) {
					CacheAdSource.instance = CacheAdSource()
				}

				val manager: CacheAdSource =
					CacheAdSource.instance!!

				val event =
					Strings.decode(
						"",
						""
					)

				// Restriction is checked again here, and this time the manager's tag is reported
				// with InitCompleteAction instead of the raw adId.
				if (ConnectionChecker.isRestricted()) {

					val remoteClient: RemoteClient? =
						FirebaseBridge.eventChannel

					if (remoteClient != null) {
						remoteClient.sendOnMainThread(manager.getAdTag(), false, InitCompleteAction.instance)
					}
				} else {
					// The listener is installed first so the early exits below can call onAdLoaded
					// on it without an ad being requested.
					manager.adListener = AdEventListener(manager)

					val restricted: Boolean =
						ConnectionChecker.isRestricted()

					if (restricted) return

					val activityValid: Boolean =
						NotificationHelper.isActivityValid(activity)

					if (!activityValid) {
						val listener: NativeAdView2.Listener? =
							manager.adListener

						if (listener != null) {
							listener.onAdLoaded()
						}
						return
					}

					val minWidth = 480
					val screenWidthReference =
						Strings.decode(
							"",
							""
						)
					val width: Int =
						activity.resources.displayMetrics.widthPixels

					// Only screens wider than 480 pixels go on to load. A 720-pixel width moves on
					// to the ads-allowed check, while exactly 480 takes the else branch and ends
					// the attempt.
					if (width > minWidth) {
						val enabled: Boolean =
							AdsBootstrap.isAdsAllowed()

						if (!enabled) {
							val listener: NativeAdView2.Listener? =
								manager.adListener

							if (listener != null) {
								listener.onAdLoaded()
							}
							return
						}
					} else {
						val listener: NativeAdView2.Listener? =
							manager.adListener

						if (listener != null) {
							listener.onAdLoaded()
						}
						return
					}

					manager.context = activity.baseContext

					manager.listener = TimerListenerWrapper(manager)

					val reference =
						StringBuilder("")
							.append(
								"")
							.append(
								Strings.decode("", ""))
							.append(
								Strings.decode("", ""))
							.append(
								manager.getAdTag())
							.append(
								Strings.decode("", ""))
							.append(
								manager.getAdUnitId(
									activity
								)
							)
							.toString()

					val context: Context =
						activity.applicationContext

					// A new request starts only when no load is in flight and no ad or ad view is
					// held, so repeated init calls for the tag do not stack requests.
					if (
						!manager.loading &&
						manager.nativeAd == null &&
						manager.nativeAdView == null
					) {
						val value: Context =
							context.applicationContext

						// When the click limit is reached, the manager handles it and no loader is
						// built.
						if (
							manager.isClickLimitReached(
								value
							)
						) {
							manager.onClickLimitReached(
								value
							)
						} else {
							try {
								val text: String =
									manager.getAdUnitId(
										value
									)

								val builder =
									AdLoader.Builder(
										value,
										text
									)

								val eventListener =
									NativeAdListener2(
										manager,
										value
									)

								builder.iE_(
									eventListener
								)

								manager.buildAdLoader(
									value,
									builder)

								// loading is set only after buildAdLoader returns, and the catch
								// resets it, so a failed attempt does not block later calls at the
								// guard above.
								manager.loading = true

								val callbacks: AdCallbacks =
									TestDeviceConfig.callbacks

								val message =
									manager.getAdTag() +
											" load"

								TestDeviceConfig.logAd(
									value,
									message
								)

							} catch (e: Exception) {

								e.printStackTrace()

								manager.loading = false

								val listener: BannerAdListener? =
									manager.listener

								if (listener != null) {
									// For a tag t and exception message m, the failure text is
									// "t:m"; the error is then logged.
									listener.onAdFailed(
										manager.getAdTag() + ":" +
												e.message
									)
								}

								TestDeviceConfig.logError(
									value,
									e
								)

							}
						}
					}
				}
			}

			// Mirrors init's routing. The decoded key asks PrimaryNetworkProvider whether an ad is
			// loaded, and the cache source's tag is ready only while a native ad is held. Any
			// other key gives false.
			override fun isEnabled(
				context: Context,
				key: String
			): Boolean {
				val event =
					Strings.decode(
						"",
						""
					)

				if (key == event) {
					if (PrimaryNetworkProvider.instance == null) {
						PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
					}

					val adManager: PrimaryNetworkProvider =
						PrimaryNetworkProvider.instance!!

					return adManager.isAdLoaded()
				}

				if (CacheAdSource.instance == null) {
					CacheAdSource.instance = CacheAdSource()
				}

				val manager: CacheAdSource =
					CacheAdSource.instance!!

				if (key == manager.getAdTag()) {
					val reference =
						StringBuilder("")
							.append("")
							.append(
								Strings.decode("", "")
							)
							.append(
								key
							)
							.append(
								Strings.decode("", "")
							)
							.append(
								ViewFinder.describe()
							)
							.toString()

					if (CacheAdSource.instance == null) {
						CacheAdSource.instance = CacheAdSource()
					}

					if (CacheAdSource.instance!!.nativeAd != null) return true
				}

				return false
			}
		}
}

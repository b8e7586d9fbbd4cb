/*
 * Starts the billing setup and answers questions about products and purchases from stored product
 * details. initBilling first runs an integrity check and compares a slice of the app signature. It
 * then queries monthly SKUs as in-app products and yearly SKUs as subscriptions, starts a purchase
 * query on a worker thread, and connects to check a feature whose outcome lands in
 * featureSupported. The price, tier and purchase getters all look up PurchaseStore by SKU and
 * return defaults when nothing is stored. logAppVersion reruns initBilling while featureSupported
 * is false, and setIsPro publishes isRestricted through supportState.
 */
package app.billing

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData as u17_2
import app.logging.Logger2
import app.billing.listener.LanguageHelper
import app.billing2.BillingManager
import app.billing2.InAppSkuQueryHandler
import app.billing2.QueryPurchasesAction
import app.billing2.SkuRegistry
import app.billing3.PurchaseStore
import app.bridge.FirebaseBridge
import app.callback.SupportCallback
import kotlin.concurrent.thread
import text.FieldAppender as BooleanAppender
import app.integrity.IntegrityCheck as IntegrityChecker
import com.android.billingclient.api.ProductDetails
import text.Strings
import app.integrity.IntegrityCheck as SecurityChecker
import app.services.AppServices
import app.services.BillingConnectCallback
import text.FieldAppender as StringBuilders
import app.util2.StoreLauncher
import com.android.billingclient.api.Purchase
import smart.tv.remote.control.roku.base.BaseApp
import java.util.Arrays
import java.util.Objects

/**
 * As a Kotlin object, all state here is a single shared instance, created on first access.
 */
object ConnectionChecker {
    init {
        Strings.decode("", "")
        Strings.decode("", "")
    }

    /**
     * Written only by setIsPro; postValue may be called from any thread, and observers receive the
     * value on the main thread.
     */
    val supportState: u17_2<Boolean> = u17_2()
    /**
     * Stays false until the SupportCallback in initBilling answers; onFailure sets it back to
     * false, so it holds the last reported outcome.
     */
    var featureSupported: Boolean = false

    /**
     * Order matters: integrity and signature checks run before any billing work, then product
     * queries, the purchase query and finally the feature-support connect.
     */
    fun initBilling() {
        val app = BaseApp.instance!!
        IntegrityChecker.check(app)

        // Compares a slice of the app signature with the expected bytes, either partly or fully
        try {
            // substring throws if the signature is shorter than 993 characters; the catch below
            // turns that into a failure. The slice is 31 characters long.
            val signature = SecurityChecker.readSignature(app).substring(962, 993)
            val charset = Charsets.UTF_8
            val actual = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            // The parity of the current millisecond picks the path, so each path runs on roughly
            // half of the calls.
            if (System.currentTimeMillis() % 2 == 0L) {
                val half = actual.size / 2
                var index = 0
                // last is drawn from [0, half). For a 31-byte slice, half is 15, so indices 0
                // through last, at most 15 bytes, are compared.
                val last = SecurityChecker.random.nextInt(0, half)
                var state: Int
                while (true) {
                    // Passing last sets state to 0x8000000, which xors to 0 and skips fail; a
                    // mismatch sets 16, and 16 xor 0x8000000 is nonzero, so fail runs.
                    if (index > last) {
                        state = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        state = 16
                        break
                    }
                    index++
                }
                if ((state xor 0x8000000) != 0) {
                    SecurityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SecurityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SecurityChecker.fail()
        }

        Logger2.log(Strings.decode("", ""))
        BillingManager.getInstance()

        val monthlySkus = SkuRegistry.monthlySkus
        if (monthlySkus.isNotEmpty()) {
            Objects.toString(monthlySkus)
            val services = AppServices.getInstance()
            val callback = InAppSkuQueryHandler()
            // Monthly SKUs are queried with the product type "inapp"; an empty list skips the
            // query.
            services.queryProducts(app, monthlySkus, "inapp", callback)
        }
        val yearlySkus = SkuRegistry.yearlySkus
        if (yearlySkus.isNotEmpty()) {
            Objects.toString(yearlySkus)
            val services = AppServices.getInstance()
            // Yearly SKUs are queried with the product type "subs" and use LanguageHelper as the
            // callback.
            services.queryProducts(app, yearlySkus, "subs", LanguageHelper())
        }

        // Runs on a new thread named queryPurchase, so initBilling returns without waiting for
        // purchases.
        thread(name = "queryPurchase") { QueryPurchasesAction(app).invoke() }

        val services = AppServices.getInstance()
        val context: Context = app
        val feature = Strings.decode("", "")
        val supportCallback = object : SupportCallback {
            override fun onFailure(reason: String?) {
                Logger2.log(Strings.decode("", "") + reason)
                featureSupported = false
            }

            override fun onResult(changeSettingsSupported: Boolean) {
                Logger2.log(Strings.decode("", "") + changeSettingsSupported)
                featureSupported = changeSettingsSupported
            }
        }
        // Locking on the services instance keeps the log and connect steps of concurrent
        // initBilling calls from interleaving.
        synchronized(services) {
            val applicationContext = context.applicationContext
            AppServices.log(applicationContext, "checkSupportFeature:" + feature)
            services.connect(
                applicationContext,
                BillingConnectCallback(services, feature, supportCallback, applicationContext)
            )
        }
    }

    /**
     * Logs the store app's version along with featureSupported, but only when the store is
     * installed.
     */
    fun logAppVersion(context: Context, default: String) {
        Strings.decode("", "")
        if (!StoreLauncher.isStoreInstalled(context)) {
            return
        }

        val sb = StringBuilders.create(default)
        sb.append(Strings.decode("", ""))
        BooleanAppender.append(sb, featureSupported, "", "")
        // getPackageInfo throws when the package is absent; the catch turns that into a null
        // versionName, which is still appended.
        val versionName = try {
            val packageInfo =
                context.getPackageManager().getPackageInfo(StoreLauncher.storePackage, 0)
            packageInfo?.versionName
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
        sb.append(versionName)
        Logger2.log(sb.toString())

        // While support is unknown or false, each call here reruns the whole of initBilling,
        // including the queries and the connect.
        if (!featureSupported) {
            Logger2.log(default + Strings.decode("", ""))
            initBilling()
        }
    }

    /**
     * Returns 0 when no detail is stored for the SKU; otherwise returns the tier from
     * resolveTierLevel.
     */
    fun getTierCode(): Int {
        val details = PurchaseStore.getSkuDetail(Strings.decode("", ""))
        if (details == null) return 0
        Logger2.log(Strings.decode("", "") + details.productDetails)
        val result = resolveTierLevel(details.productDetails)
        return result
    }

    /**
     * Reports the most recent purchase whose product list holds prefix as an exact element, not as
     * a leading substring.
     */
    fun findLatestPurchase(prefix: String, purchases: List<Purchase?>?) {
        try {
            var latest: Purchase? = null
            if (purchases != null) {
                var filtered: MutableList<Purchase?> = ArrayList<Purchase?>()
                val iterator = purchases.iterator()
                while (iterator.hasNext()) {
                    val p = iterator.next()
                    // A null entry throws on p!!; the outer catch swallows it, and no event is
                    // sent.
                    if (p!!.products.contains(prefix)) filtered.add(p)
                }
                val iterator2 = filtered.iterator()
                while (iterator2.hasNext()) {
                    val p = iterator2.next()
                    // The strict comparison keeps the earlier-listed purchase when two share a
                    // purchaseTime.
                    if (latest == null || p!!.purchaseTime > latest!!.purchaseTime) latest = p
                }
            }
            if (latest != null) {
                // A missing orderId is sent as an empty string.
                FirebaseBridge.sendEvent(
                    latest!!.orderId ?: "",
                    latest!!.purchaseTime,
                    latest!!.purchaseToken
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the billing period of a free pricing phase to 3, 7 or 15, and to 0 otherwise; pd!!
     * throws on null.
     */
    fun resolveTierLevel(pd: ProductDetails?): Int {
        var result = 0
        if (pd!!.productType == Strings.decode("", "")) {
            val groups = pd.subscriptionOfferDetails
            if (groups != null) {
                val groupIterator = groups.iterator()
                while (groupIterator.hasNext()) {
                    val group = groupIterator.next()
                    val items = group.pricingPhases
                    val itemIterator = items.pricingPhaseList.iterator()
                    while (itemIterator.hasNext()) {
                        val item = itemIterator.next()
                        // Only the first free phase of each offer is examined, because the break
                        // below ends that offer's phase loop.
                        if (item.priceAmountMicros == 0L) {
                            val tierCode = item.billingPeriod
                            if (TextUtils.equals(
                                    tierCode,
                                    Strings.decode("", "")
                                )
                            ) {
                                result = 3
                            } else if (TextUtils.equals(
                                    tierCode,
                                    Strings.decode("", "")
                                ) || TextUtils.equals(tierCode, Strings.decode("", ""))
                            ) {
                                result = 7
                            } else if (TextUtils.equals(
                                    tierCode,
                                    Strings.decode("", "")
                                )
                            ) {
                                result = 15
                            }
                            // The break ends only the inner loop, so a later offer's free phase
                            // can overwrite result. For example, one offer yields 15 and a later
                            // one yields 3, giving 3. An unmatched period keeps the earlier value.
                            break
                        }
                    }
                }
            }
        }
        Logger2.log(Strings.decode("", "") + result)
        return result
    }

    /**
     * True only when a stored detail resolves to a tier above 0.
     */
    fun isProductPurchased(): Boolean {
        val details = PurchaseStore.getSkuDetail(Strings.decode("", ""))
        if (details == null) return false
        Logger2.log(Strings.decode("", "") + details.productDetails)
        var result = resolveTierLevel(details.productDetails) > 0
        return result
    }

    /**
     * Returns a formatted price. For the matching product type, it uses the one-time offer;
     * otherwise it uses the first paid phase of each offer, so the last offer with a paid phase
     * wins. Returns an empty string when none is found.
     */
    fun extractProductId(pd: ProductDetails): String? {
        var productId = ""
        if (pd.productType == Strings.decode("", "")) {
            productId = pd.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
        } else {
            val groups = pd.subscriptionOfferDetails
            if (groups != null) {
                val groupIterator = groups.iterator()
                while (groupIterator.hasNext()) {
                    val items = groupIterator.next().pricingPhases
                    val itemIterator = items.pricingPhaseList.iterator()
                    while (itemIterator.hasNext()) {
                        val item = itemIterator.next()
                        if (item.priceAmountMicros != 0L) {
                            productId = item.formattedPrice
                            break
                        }
                    }
                }
            }
        }
        return productId
    }

    /**
     * Falls back to a decoded default when no detail is stored; otherwise returns
     * extractProductId's result.
     */
    fun getProductDescription(): String?
        {
            val skuId = Strings.decode("", "")
            val details = PurchaseStore.getSkuDetail(skuId)
            if (details == null) {
                Logger2.log(Strings.decode("", ""))
                return Strings.decode("", "")
            }
            val pd = details.productDetails
            val desc = extractProductId(pd)
            Logger2.log(Strings.decode("", "") + desc)
            return desc
        }

    /**
     * Both a missing detail and a null or empty price fall back to a decoded default, so the
     * result is never empty on that account.
     */
    fun getPriceText(): String {
        val skuId = Strings.decode("", "")
        val details = PurchaseStore.getSkuDetail(skuId)
        if (details == null) {
            Logger2.log(Strings.decode("", ""))
            return Strings.decode("", "")
        }
        Logger2.log(Strings.decode("", "") + details.price)
        val msg = details.price
        return if (msg == null || msg.length == 0) {
            Strings.decode("", "")
        } else {
            details.price!!
        }
    }

    /**
     * Unlike getPriceText, a stored null price is returned as null.
     */
    fun getRawPrice(): String?
        {
            val skuId = Strings.decode("", "")
            val details = PurchaseStore.getSkuDetail(skuId)
            if (details == null) {
                Logger2.log(Strings.decode("", ""))
                return Strings.decode("", "")
            }
            Logger2.log(Strings.decode("", "") + details.price)
            return details.price
        }

    fun getTierLevel(): Int
        {
            val details = PurchaseStore.getSkuDetail(Strings.decode("", ""))
            if (details == null) return 0
            Logger2.log(Strings.decode("", "") + details.productDetails)
            return resolveTierLevel(details.productDetails)
        }

    /**
     * Returns the same result as getPriceText, including its fallback rules.
     */
    fun getLocalizedPrice(): String
        {
            val skuId = Strings.decode("", "")
            val details = PurchaseStore.getSkuDetail(skuId)
            if (details == null) {
                Logger2.log(Strings.decode("", ""))
                return Strings.decode("", "")
            }
            Logger2.log(Strings.decode("", "") + details.price)
            val msg = details.price
            return if (msg == null || msg.length == 0) {
                Strings.decode("", "")
            } else {
                details.price!!
            }
        }

    fun getDisplayPrice(): String
        {
            val skuId = Strings.decode("", "")
            val details = PurchaseStore.getSkuDetail(skuId)
            if (details == null) {
                Logger2.log(Strings.decode("", ""))
                return Strings.decode("", "")
            }
            Logger2.log(Strings.decode("", "") + details.price)
            val msg = details.price
            return if (msg == null || msg.length == 0) {
                Strings.decode("", "")
            } else {
                details.price!!
            }
        }

    /**
     * Logs the stored price but returns extractProductId's formatted price.
     */
    fun getProductInfo(): String?
        {
            val skuId = Strings.decode("", "")
            val details = PurchaseStore.getSkuDetail(skuId)
            if (details == null) {
                Logger2.log(Strings.decode("", ""))
                return Strings.decode("", "")
            }
            val pd = details.productDetails
            val desc = extractProductId(pd)
            Logger2.log(Strings.decode("", "") + details.price)
            return desc
        }

    /**
     * True when at least one of the five SKUs is not reported as unpurchased by PurchaseStore;
     * false only when all five are.
     */
    fun isRestricted(): Boolean
        {
            val flag = if (PurchaseStore.isNotPurchased(Strings.decode("", ""))
                && PurchaseStore.isNotPurchased(Strings.decode("", ""))
                && PurchaseStore.isNotPurchased(Strings.decode("", ""))
                && PurchaseStore.isNotPurchased(Strings.decode("", ""))
                && PurchaseStore.isNotPurchased(Strings.decode("", ""))
            ) {
                false
            } else {
                true
            }
            Logger2.log(Strings.decode("", "") + flag)
            return flag
        }

    fun hasProductTier(): Boolean
        {
            val details = PurchaseStore.getSkuDetail(Strings.decode("", ""))
            if (details == null) return false
            Logger2.log(Strings.decode("", "") + details.productDetails)
            return resolveTierLevel(details.productDetails) > 0
        }

    /**
     * isFeatureSupported, isBillingReady and isConnected all return featureSupported.
     */
    val isFeatureSupported: Boolean
        get() = featureSupported

    val isBillingReady: Boolean
        get() = featureSupported

    val isConnected: Boolean
        get() = featureSupported

    val instance: ConnectionChecker
        get() = this

    /**
     * This overload checks network availability, not featureSupported.
     */
    fun isConnected(context: Context): Boolean = app.network.NetworkState.isAvailable(context)

    /**
     * isAdFree, isPremium and isBlocked all return isRestricted; isBlocked ignores its context.
     */
    fun isAdFree(): Boolean = isRestricted()

    fun isPremium(): Boolean = isRestricted()

    fun isBlocked(context: Context?): Boolean = isRestricted()

    /**
     * The context is unused; the posted value is recomputed from PurchaseStore on each call.
     */
    fun setIsPro(context: Context) {
        supportState.postValue(isRestricted())
    }
}

/*
 * Keeps a local record of whether either remove-ads subscription is active, refreshed from the
 * Play Billing library. restorePurchases opens a BillingClient. Once setup finishes, it queries
 * owned subscriptions and passes them to handlePurchases, which rewrites both flags in PrefsHelper
 * and then runs the caller's callback. isRemoveAdsPurchased only reads those stored flags, so it
 * reflects the last completed restore. Purchase updates sent to the client's listener go to
 * ignorePurchases and change nothing.
 */
package app.extension

import android.app.Activity
import app.prefs.PrefsHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams

const val ADS_MONTH = "vipmonth_removeads"
const val ADS_YEAR = "vipyear_removeads"

fun isRemoveAdsPurchased(): Boolean {
    return PrefsHelper.get().getBoolean(ADS_MONTH, false) ||
            PrefsHelper.get().getBoolean(ADS_YEAR, false)
}

fun Activity.restorePurchases(
    onComplete: (() -> Unit)?,
) {
    val billingClient = BillingClient.newBuilder(this)
        .setListener { billingResult, purchases ->
            ignorePurchases(
                billingResult,
                purchases
            )
        }
        .enablePendingPurchases()
        .build()

    billingClient.startConnection(object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            // A dropped connection still calls onComplete, so the caller is not left waiting, and
            // the stored flags keep their previous values.
            onComplete?.invoke()
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            val skuList: MutableList<String> = ArrayList()
            skuList.add(ADS_MONTH)
            skuList.add(ADS_YEAR)

            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) {
                    billingResult, purchases ->
                handlePurchases(onComplete, billingResult, purchases)
            }
        }
    })
}

private fun handlePurchases(
    onComplete: (() -> Unit)?,
    billingResult: BillingResult,
    purchases: List<Purchase>
) {
    // Both flags are cleared first, so a subscription missing from the result ends up false.
    PrefsHelper.get().putBoolean(ADS_MONTH, false)
    PrefsHelper.get().putBoolean(ADS_YEAR, false)
    if (purchases.isNotEmpty()) {
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            // Only the first SKU of each purchase is matched. For example, a purchased month plan
            // and a pending year plan leave ADS_MONTH true and ADS_YEAR false.
            when (purchase.skus[0]) {
                ADS_MONTH -> {
                    PrefsHelper.get().putBoolean(ADS_MONTH, true)
                }

                ADS_YEAR -> {
                    PrefsHelper.get().putBoolean(ADS_YEAR, true)
                }
            }
        }
    }
    onComplete?.invoke()
}

/**
 * Purchase update listener that does nothing with the purchases.
 */
@Suppress("UNUSED_PARAMETER")
fun ignorePurchases(
    billingResult: BillingResult,
    purchases: List<Purchase>?
) {
}

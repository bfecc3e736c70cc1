/*
 * Shows a subscription screen with a monthly and a yearly plan, using the Play Billing client.
 * setupViews wires the click handlers, builds the BillingClient with a purchase listener and calls
 * queryBillingProducts. That method rebuilds the stored subscription flags from owned
 * subscriptions, then loads SKU details into the price labels. Purchases returned by the billing
 * flow pass through handlePurchase, which acknowledges new ones before recording them, while
 * already acknowledged ones go to applyRestoredPurchase. Every path writes the same two boolean
 * preferences, keyed by SKU id, and updatePurchaseUi reads them to disable or mark the plan rows.
 */
package com.syratix.smart.voice.recorder.ui.iap

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide
import com.syratix.smart.voice.recorder.R
import app.analytics.AnalyticsTracker
import app.extension.isRemoveAdsPurchased
import app.extension.setGone
import app.extension.setInvisible
import app.extension.setOnSingleClickListener
import app.extension.setVisible
import app.ui.binding.ActivityMainBinding
import ui.base.BindingActivity
import animation.ViewAnimator
import app.prefs.PrefsHelper
import app.resources.ColorResources
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IAPActivity : BindingActivity<ActivityMainBinding>() {

    private lateinit var billingClient: BillingClient
    /**
     * The buy button reads this list at selectedPlanIndex, so the entry at 0 is bought for the
     * month plan and the entry at 1 for the year plan, in whatever order querySkuDetailsAsync
     * returned them.
     */
    var skuDetailsList: List<SkuDetails> = emptyList<SkuDetails>()
    var monthPlanIndex: Int = 0
    val yearPlanIndex: Int = 1
    /**
     * The year plan starts selected, and updatePurchaseUi selects it again unless the yearly flag
     * is set.
     */
    var selectedPlanIndex: Int = yearPlanIndex


    override fun getLayoutId(): Int = R.layout.a4

    override fun setupViews() {

        AnalyticsTracker.instance.logEvent("IAPScr_Show")
        Glide.with(this)
            .load(R.drawable.c9)
            .into(viewBinding.leftIcon)

        // The scale runs 1 to 1.02 and back over 500 ms, and it is only started when
        // isRemoveAdsPurchased returns false.
        if (!isRemoveAdsPurchased()) {
            // Pulsing scale animation on the buy button
            ViewAnimator.animate(viewBinding.btnBuy)
                .scale(1f, 1.02f, 1f)
                .duration(500)
                .repeatMode(2)
                .repeatCount(-1)
                .start()
        }


        viewBinding.ivBack.setOnSingleClickListener {
            AnalyticsTracker.instance.logEvent("IAPScr_Back_Clicked")
            finish()
        }

        viewBinding.ivBack.setOnSingleClickListener {
            AnalyticsTracker.instance.logEvent("IAPScr_Back_Clicked")
            finish()
        }

        viewBinding.llBuyMonth.setOnSingleClickListener {
            selectMonthPlan(true)
        }

        viewBinding.llBuyYear.setOnSingleClickListener {
            selectYearPlan(true)
        }

        viewBinding.btnBuy.setOnSingleClickListener {

            // Until the SKU details have arrived the list is empty, so the tap is ignored;
            // indexing at yearPlanIndex 1 would otherwise be out of range.
            if (skuDetailsList.size < 2) {
                return@setOnSingleClickListener
            }
            if (selectedPlanIndex == monthPlanIndex) {
                AnalyticsTracker.instance.logEvent("IAPScr_BuyPremi1month_Clicked")
            } else {
                AnalyticsTracker.instance.logEvent("IAPScr_BuyPremi1year_Clicked")
            }
            val skuDetails = skuDetailsList[selectedPlanIndex]
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            billingClient.launchBillingFlow(this, flowParams)
        }
        // The listener receives the results of launchBillingFlow. Only an OK result is processed,
        // null entries are skipped, and each purchase goes to handlePurchase.
        // enablePendingPurchases lets the client report pending purchases, which handlePurchase
        // then ignores until they reach PURCHASED.
        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult: BillingResult, purchases: List<Purchase>? ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (purchases != null) {
                        for (purchase in purchases) {
                            if (purchase == null) continue
                            handlePurchase(purchase)
                        }
                    }
                }
            }
            .enablePendingPurchases()
            .build()
        // This must follow the builder, because queryBillingProducts uses billingClient straight
        // away.
        queryBillingProducts()
    }


    private fun handlePurchase(purchase: Purchase) {
        // Pending or other non-purchased states return here, so no flag is set until the purchase
        // completes.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // View work in this callback is posted with runOnUiThread and skipped when isActive
            // returns false.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                if (!isActive()) {
                    return@acknowledgePurchase
                }

                runOnUiThread {
                    // A failed acknowledgement leaves both flags unchanged. Only the first SKU of
                    // the purchase decides which flag is written.
                    if (it.responseCode != BillingClient.BillingResponseCode.OK || purchase.skus.size < 1) {
                        return@runOnUiThread
                    }
                    // A monthly purchase writes its date into footerLabel and a yearly one into
                    // extraLabelA; both dates come from purchaseTime via formatDate.
                    if (purchase.skus[0] == "vipmonth_removeads") {
                        PrefsHelper.instance.putBoolean("vipmonth_removeads", true)
                        viewBinding.footerLabel.text = formatDate(purchase.purchaseTime)
                    } else if (purchase.skus[0] == "vipyear_removeads") {
                        PrefsHelper.instance.putBoolean("vipyear_removeads", true)
                        viewBinding.extraLabelA.text = formatDate(purchase.purchaseTime)
                    }
                    updatePurchaseUi()
                }
            }
        } else {
            runOnUiThread {
                applyRestoredPurchase(purchase)
            }
        }
    }

    /**
     * Applies the same SKU-to-flag and date-label mapping as the acknowledgement path. An unknown
     * SKU changes no flag, but the UI is still refreshed.
     */
    private fun applyRestoredPurchase(purchase: Purchase) {
        if (!isActive()) {
            return
        }
        if (purchase.skus.size < 1) {
            return
        }
        when (purchase.skus[0]) {
            "vipmonth_removeads" -> {
                PrefsHelper.instance.putBoolean("vipmonth_removeads", true)
                viewBinding.footerLabel.text = formatDate(purchase.purchaseTime)
            }

            "vipyear_removeads" -> {
                PrefsHelper.instance.putBoolean("vipyear_removeads", true)
                viewBinding.extraLabelA.text = formatDate(purchase.purchaseTime)
            }
        }
        updatePurchaseUi()
    }

    private fun restorePurchaseStates(purchases: List<Purchase>?) {
        // Both flags are cleared first, so a subscription that queryPurchasesAsync no longer
        // returns stops counting as owned. A null list leaves both flags false. This method does
        // not refresh the UI itself; updatePurchaseUi runs later, once the SKU details arrive.
        PrefsHelper.instance.putBoolean("vipmonth_removeads", false)
        PrefsHelper.instance.putBoolean("vipyear_removeads", false)

        if (purchases == null) {
            return
        }

        for (purchase in purchases) {
            when (purchase.skus.get(0)) {
                "vipmonth_removeads" -> {
                    PrefsHelper.instance.putBoolean("vipmonth_removeads", true)
                    viewBinding.footerLabel.text = formatDate(purchase.purchaseTime)
                }

                "vipyear_removeads" -> {
                    PrefsHelper.instance.putBoolean("vipyear_removeads", true)
                    viewBinding.extraLabelA.text = formatDate(purchase.purchaseTime)

                }
            }
        }
    }

    private fun formatPrice(price: Long): String {
        // DecimalFormat groups digits using the default locale, then every comma becomes a dot.
        // With a comma separator, 1234567 becomes 1,234,567 and then 1.234.567.
        val formatted = DecimalFormat("#,###").format(price)
        return Regex(",").replace(formatted, ".")
    }

    private fun formatDate(purchaseTimeMillis: Long): String {
        // Locale.US keeps the month abbreviation in English whatever the device language; the date
        // itself is computed in the default time zone.
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val expirationDate = Date(purchaseTimeMillis)

        return dateFormat.format(expirationDate)
    }

    /**
     * The order is fixed: connect, read owned subscriptions and rebuild the flags, then fetch SKU
     * details and call updatePurchaseUi. This way the UI reads flags that are already current. It
     * runs from setupViews and from every onResume, and each run calls startConnection again.
     */
    private fun queryBillingProducts() {
        billingClient.startConnection(object : BillingClientStateListener {
            // The setup result p0 is not inspected; both queries are issued regardless of its
            // response code.
            override fun onBillingSetupFinished(p0: BillingResult) {
                if (!isActive()) {
                    return
                }

                // Both ids are queried as subscriptions, matching the "subs" type used for
                // queryPurchasesAsync.
                val subSkuList = arrayListOf("vipmonth_removeads", "vipyear_removeads")
                val paramsBuilder = SkuDetailsParams.newBuilder()
                    .setSkusList(subSkuList)
                    .setType("subs")
                billingClient.queryPurchasesAsync("subs") { _, purchases ->
                    if (!isActive()) {
                        return@queryPurchasesAsync
                    }

                    runOnUiThread {
                        restorePurchaseStates(purchases)

                        billingClient.querySkuDetailsAsync(paramsBuilder.build()) { _, skuDetails ->
                            if (!isActive()) {
                                return@querySkuDetailsAsync
                            }

                            // With a null list the progress indicators and labels stay as they
                            // were, and skuDetailsList stays empty, so the buy button keeps
                            // ignoring taps.
                            if (skuDetails == null) {
                                return@querySkuDetailsAsync
                            }

                            runOnUiThread {
                                skuDetailsList = skuDetails
                                showSkuDetails(skuDetails)
                                updatePurchaseUi()
                            }
                        }
                    }
                }
            }

            // Nothing reconnects here; the next onResume calls queryBillingProducts, which starts
            // a new connection.
            override fun onBillingServiceDisconnected() {
            }
        })
    }


    private fun showSkuDetails(skuDetails: List<SkuDetails>?) {
        if (skuDetails == null) {
            return
        }

        // Both progress indicators are hidden and the buy button shown before any label is filled,
        // so this happens even for an empty list.
        viewBinding.progressLoad1.setGone()
        viewBinding.progressLoad2.setGone()

        viewBinding.btnBuy.setVisible()

        for (skuDetailItem in skuDetails) {
            if (!isActive()) {
                return
            }
            bindSkuDetails(skuDetailItem)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindSkuDetails(item: SkuDetails) {
        when (item.sku) {
            "vipmonth_removeads" -> {
                viewBinding.sizeLabel.text = formatPrice(item.priceAmountMicros / 1000000L)
                viewBinding.durationLabel.text = item.priceCurrencyCode + "/" + getString(R.string.cm)
            }

            "vipyear_removeads" -> {
                viewBinding.typeLabel.text = formatPrice(item.priceAmountMicros / 1000000L)
                viewBinding.tvCurrencyYear.text = item.priceCurrencyCode + "/" + getString(R.string.cn)
                // Crossed-out price shown as if the yearly price were 75% of it
                viewBinding.countLabel.text = item.priceCurrencyCode + formatPrice(item.priceAmountMicros / 1000000L * 100 / 75)
                viewBinding.countLabel.paint.flags = viewBinding.countLabel.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }


    private fun selectMonthPlan(isAnimate: Boolean) {
        // Month row gets background bz and the year row c0; selectYearPlan swaps these. The chosen
        // index is what the buy button reads.
        viewBinding.nameLabel.setTextColor(Color.parseColor("#FF9F0A"))
        viewBinding.nameLabel.setBackgroundResource(R.drawable.c5)
        viewBinding.llBuyYear.setBackgroundResource(R.drawable.c0)
        viewBinding.llBuyMonth.setBackgroundResource(R.drawable.bz)
        selectedPlanIndex = monthPlanIndex
    }

    private fun selectYearPlan(isAnimate: Boolean) {
        viewBinding.nameLabel.setTextColor(ColorResources.getColor(this, R.color.r4))
        viewBinding.nameLabel.setBackgroundResource(R.drawable.c3)
        viewBinding.llBuyYear.setBackgroundResource(R.drawable.bz)
        viewBinding.llBuyMonth.setBackgroundResource(R.drawable.c0)
        selectedPlanIndex = yearPlanIndex
    }

    override fun releaseBinding() {}

    override fun onResume() {
        // billingClient is lateinit and is only built in setupViews; the isInitialized check
        // avoids reading it before then.
        if (::billingClient.isInitialized) {
            queryBillingProducts()
        }
        super.onResume()
    }

    /**
     * The yearly flag wins over the monthly one. With it, both rows and the buy button are
     * disabled and dimmed to half alpha, and the yearly purchased markers are shown. With only the
     * monthly flag, just the month row is disabled and the year plan is selected, so the buy
     * button still offers the yearly subscription.
     */
    private fun updatePurchaseUi() {
        if (PrefsHelper.instance.getBoolean("vipyear_removeads", false)) {
            viewBinding.llBuyYear.isEnabled = false
            viewBinding.llBuyMonth.isEnabled = false
            viewBinding.btnBuy.isEnabled = false

            viewBinding.llBuyYear.alpha = 0.5f
            viewBinding.llBuyMonth.alpha = 0.5f
            viewBinding.btnBuy.alpha = 0.5f

            viewBinding.ivPurchasedYear.setVisible()
            viewBinding.tvPurchasedYear.setVisible()
            viewBinding.llSubSinceYear.setVisible()
            viewBinding.tvCurrencyYear.setGone()
            viewBinding.progressLoad1.setInvisible()
            viewBinding.progressLoad2.setInvisible()
        } else if (PrefsHelper.instance.getBoolean("vipmonth_removeads", false)) {
            viewBinding.llBuyMonth.isEnabled = false
            viewBinding.llBuyMonth.alpha = 0.5f

            viewBinding.llSubSinceMonth.setVisible()
            viewBinding.ivPurchasedMonth.setVisible()
            viewBinding.tvPurchasedMonth.setVisible()
            viewBinding.progressLoad2.setInvisible()

            selectYearPlan(false)
        } else {
            selectYearPlan(false)
        }
    }

    companion object {
        /**
         * Starts the screen from the given Activity with a plain intent carrying no extras.
         */
        fun start(context: Activity) {
            context.startActivity(Intent(context, IAPActivity::class.java))
        }
    }


}

/*
 * Builds a shop dialog that shows the remove-ads product as a monthly plan, a yearly plan with an
 * optional free trial, and a one-time purchase, and starts the matching billing flow when one is
 * tapped. Y inflates the binding, reads the offers from the activity's billingManager, fills in
 * prices and the terms text, and sets this fragment as the click listener. getMonthlyOffers and
 * getYearlyOffers filter offers by billing period, and they run both while the views are built and
 * again on every click. Y hands the fragment and a ShopPremiumObserver to LiveData calls, and C
 * passes those same instances back before calling super.C().
 */
package app.media.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.q_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.Observer
import app.callbacks.ActionObserver
import androidx.appcompat.app.AlertDialog
import com.video.downloader.activity.MainActivity
import com.all.social.video.downloader.R
import config.RemoteConfig
import databinding.ShopDialogBinding
import java.nio.charset.Charset
import billing.m_2
import billing.n_2

/**
 * Acts as its own click listener for every button and as the Observer<Int?> of selectedItem, so
 * onClick and onChanged both read the lateinit binding and must only run after Y has assigned it.
 */
class ShopDialogFragment : q_2(), View.OnClickListener, Observer<Int?> {

    /**
     * Starts at ITEM_ONE, so the first value onChanged receives is 0.
     */
    private val selectedItem = g0_2<Int?>(ITEM_ONE)
    /**
     * Stays null until Y finds a billingManager, and C skips the statusLiveData.j call while it is
     * null.
     */
    private var observer: ShopPremiumObserver? = null

    /**
     * Passes back the exact instances Y used: this for selectedItem, and the stored observer for
     * statusLiveData.
     */
    override fun C() {
        selectedItem.j(this)

        val m = (O() as MainActivity).billingManager
        if (m != null) {
            observer?.also {
                m.statusLiveData.j(it)
            }
        }
        super.C()
    }

    override fun K(view: View) {

    }

    override fun X(): Int {
        return R.style.ShopDialog
    }

    /**
     * Assigns binding first, because every later step, and the listeners set here, read it.
     */
    override fun Y(): Dialog {

        binding = ShopDialogBinding.inflate(k())
        val builder = AlertDialog.Builder(Q(), R.style.ShopDialog)
            .setView(binding.l)

        val monthlyOffers = this.getMonthlyOffers()
        val yearlyOffers = this.getYearlyOffers()

        // info is the product details stored under removeAdsSku in productDetailsMap. It is null
        // when h() is null, there is no billingManager, the map value is not a Map, the sku is
        // null or the key is missing.
        val info = if (h() != null) {
            val p = (O() as MainActivity).billingManager

            val p_history = (p?.productDetailsMap?.d() as? Map<String, n_2>)?.let { map ->
                p.removeAdsSku?.let { sku ->
                    map[sku]
                }
            }

            p_history?.a()
        } else null

        // Prices, trial texts and terms are filled only when both offer lists are non-empty and
        // info exists. Otherwise those views keep their layout defaults, while the setup from the
        // icon onward always runs.
        if (monthlyOffers.isNotEmpty()
            && yearlyOffers.isNotEmpty()
            && info != null
        ) {
            // yearly offer that starts with a free trial phase
            val freeTrialOffer = yearlyOffers.firstOrNull { offer ->
                offer.d.a.firstOrNull {
                    it.b == 0L
                } != null
            }

            run {
                // Takes the same zero-b phase again, now to read its period d.
                val pricingPhase = freeTrialOffer?.d?.a?.firstOrNull {
                    it.b == 0L
                }

                if (pricingPhase != null) {
                    binding.layoutFreeTrial.findViewById<TextView>(R.id.tv_shop_free_trial_days).visibility = View.VISIBLE
                    // billing period looks like "P7D", the number in between is the trial length
                    binding.layoutFreeTrial.findViewById<TextView>(R.id.tv_shop_free_trial_days)
                        .text = String.format(o().getString(R.string.shop_free_trial_days), pricingPhase.d.substring(1, pricingPhase.d.length - 1).toInt())

                }
            }

            // Stays "" when no yearly offer has a phase with positive b, so the terms placeholder
            // then becomes empty.
            var pay_yearly = ""

            // Picks the first yearly offer that has a phase with positive b. This can be the
            // free-trial offer itself, whose later paid phase is found here.
            val yearlyOffer = yearlyOffers.firstOrNull { offer ->
                offer.d.a.firstOrNull {
                    it.b > 0L
                } != null
            }

            val pricingPhase = yearlyOffer?.d?.a?.firstOrNull {
                it.b > 0L
            }

            run {

                if (pricingPhase != null) {
                    pay_yearly = pricingPhase.a

                    binding.layoutFreeTrial.findViewById<TextView>(R.id.tv_shop_free_trial_price_yearly).visibility = View.VISIBLE
                    binding.layoutFreeTrial.findViewById<TextView>(R.id.tv_shop_free_trial_price_yearly)
                        .text = String.format(o().getString(R.string.shop_free_trial_price_yearly), pricingPhase.a)
                    binding.layoutFreeTrial.findViewById<TextView>(R.id.btn_start_free_trial)
                        .text = o().getString(R.string.shop_btn_start_free_trial)
                }

            }
            // Runs after the block above, so when there is no trial offer the button text
            // pay_yearly replaces shop_btn_start_free_trial. INVISIBLE keeps the space the texts
            // took up.
            if (freeTrialOffer == null) {
                binding.layoutFreeTrial.findViewById<TextView>(R.id.tv_shop_free_trial_days).visibility = View.INVISIBLE
                binding.layoutFreeTrial.findViewById<TextView>(R.id.tv_shop_free_trial_price_yearly).visibility = View.INVISIBLE
                binding.layoutFreeTrial.findViewById<TextView>(R.id.btn_start_free_trial)
                    .text = o().getString(R.string.pay_yearly)
            }

            // The match only needs some phase whose a is not "free", but the price shown below is
            // always the first phase's a.
            val offerDetails = monthlyOffers.firstOrNull { offer ->
                offer.d.a.firstOrNull {
                    it.a.lowercase() != "free"
                } != null
            }

            var pay_monthly = ""

            if (offerDetails != null) {
                pay_monthly = offerDetails.d.a.first().a
                binding.btnShopItem1.findViewById<TextView>(R.id.tv_shop_item_price)
                    .text = offerDetails.d.a.first().a
            }

            binding.btnShopItem1.findViewById<TextView>(R.id.shop_item_pay_period)
                .setText(R.string.pay_monthly)

            // A null info.a becomes "", so both the price view and the template get an empty
            // string.
            val pay_one_time = if (info.a != null) {
                info.a
            }
            else ""
            binding.btnShopItem2.findViewById<TextView>(R.id.tv_shop_item_price)
                .text = pay_one_time
            binding.btnShopItem2.findViewById<TextView>(R.id.shop_item_pay_period)
                .setText(R.string.pay_one_time)

            // Fills the three placeholders in the raw HTML template. Any failure while reading or
            // parsing is swallowed, and tvTerms then keeps its previous text.
            try {
                val text = o().openRawResource(R.raw.term_of_iap).reader(Charset.forName("utf-8")).readText()
                    .replace("{{monthly_price}}", pay_monthly).replace(
                        "{{yearly_price}}", pay_yearly
                    ).replace("{{one_time_price}}", pay_one_time)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.tvTerms.text = HtmlUtils.fromHtml(text)
                } else {
                    binding.tvTerms.text = Html.fromHtml(text)
                }
            } catch (e: Throwable) { }
        }

        binding.btnShopItem2.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_union)
        binding.btnShopItem2.findViewById<TextView>(R.id.tv_shop_item_header)
            .setText(R.string.most_flexible_header)

        binding.btnShopItem1.setOnClickListener(this)
        binding.btnShopItem2.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        binding.layoutFreeTrial.findViewById<View>(R.id.btn_start_free_trial).setOnClickListener(this)

        binding.layoutFeature1.findViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_1)
        binding.layoutFeature2.findViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_2)
        binding.layoutFeature3.findViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_3)
        binding.layoutFeature4.findViewById<TextView>(R.id.tv_feature).setText(R.string.shop_feature_4)

        binding.tvPrivacyPolicy.setOnClickListener(this)
        binding.btnPrivacyPolicy.setOnClickListener(this)

        // Drawable alpha runs from 0 to 255, so 80 keeps the card backgrounds mostly transparent,
        // and 150 below does the same for the icons, less so.
        binding.btnShopItem1.background.alpha = 80
        binding.btnShopItem2.background.alpha = 80

        binding.btnShopItem1.findViewById<View>(R.id.icon).background.alpha = 150
        binding.btnShopItem2.findViewById<View>(R.id.icon).background.alpha = 150

        // The fragment itself, as the Observer<Int?>, is passed to selectedItem.e together with
        // the activity.
        selectedItem.e(O(), this)

        (O() as MainActivity).billingManager?.also { pm ->
            pm.observeStatus(O(),
                ActionObserver(pm, this, 4))
            // Stored so that C can pass this same instance to statusLiveData.j.
            observer = ShopPremiumObserver(this)
            pm.statusLiveData.e(O(), observer!!)
        }

        return builder.create()
    }

    /**
     * Returns offers of the product from getRemoveAdsProduct whose phases include one with period
     * "P1M". The list is empty when h() is null, there is no billingManager or product, or h is
     * null.
     */
    fun getMonthlyOffers() : ArrayList<m_2> {

        val result = ArrayList<m_2>()

        if (h() != null) {
            val p = (O() as MainActivity).billingManager
            val product = p?.getRemoveAdsProduct()

            product?.h?.forEach { offer ->
                var list = offer.d.a.firstOrNull {
                    it.d == "P1M"
                }

                if(list != null) {
                    result.add(offer)
                }

            }
        }

        return result
    }

    /**
     * Same filter as getMonthlyOffers, but for period "P1Y".
     */
    fun getYearlyOffers() : ArrayList<m_2> {

        val result = ArrayList<m_2>()

        if (h() != null) {
            val p = (O() as MainActivity).billingManager
            val product = p?.getRemoveAdsProduct()

            product?.h?.forEach { offer ->
                if(offer.d.a.firstOrNull {
                        it.d == "P1Y"
                    } != null) {
                    result.add(offer)
                }
            }
        }

        return result
    }

    override fun onChanged(v: Int?) {
        if (v == null || v != ITEM_ONE) {
            val itemOne: View = binding.btnShopItem1
            val itemTwo: View = binding.btnShopItem2
        }
        else {
            val itemOne: View = binding.btnShopItem1
            val itemTwo: View = binding.btnShopItem2
        }
    }

    /**
     * Every branch returns after handling its view, and nothing happens once h() is null.
     */
    override fun onClick(v: View?) {

        if(h() == null) return

        val mainActivity = O() as MainActivity

        // Matched by id rather than by instance, because this button sits inside layoutFreeTrial.
        // A null view maps to -1, which no id equals.
        if(R.id.btn_start_free_trial == (v?.id ?: -1)) {

            mainActivity.billingManager?.also { pm ->
                val product = pm.getRemoveAdsProduct()

                getYearlyOffers().also { list ->
                        if (list.isNotEmpty()) {
                            // Buys the first yearly offer with a phase whose b is positive, which
                            // is the same rule used in Y for the yearly price.
                            val offerDetails = list.firstOrNull { offerDetails ->
                                offerDetails.d.a.firstOrNull { it.b > 0L } != null
                            }

                            if (offerDetails != null
                                && product != null
                            ) {
                                pm.launchBillingFlow2(mainActivity, product, offerDetails)
                            }
                        }
                    }
            }
            return
        }

        else if(binding.btnShopItem1 == v) {

            mainActivity.billingManager?.also { pm ->
                val product = pm.getRemoveAdsProduct()

                getMonthlyOffers().also { list ->
                    if (list.isNotEmpty()) {
                        // Only a monthly offer with exactly one phase is bought, so a monthly
                        // offer that has a trial phase is never launched here.
                        val offerDetails = list.firstOrNull { offerDetails ->
                            offerDetails.d.a.size == 1
                        }

                        if (offerDetails != null
                            && product != null
                        ) {
                            pm.launchBillingFlow2(mainActivity, product, offerDetails)
                        }
                    }
                }
            }
            return
        }
        if(binding.btnShopItem2 == v) {

            (mainActivity.billingManager)?.also { pm ->
                val product = (pm.productDetailsMap.d() as? Map<String, n_2>)?.let {  map ->
                    pm.removeAdsSku?.let { sku ->
                        map[sku]
                    }
                }

                // Uses the same lookup as info in Y, and launches launchRemoveAdsFlow only when
                // that lookup finds the product details.
                if(product != null) {
                    pm.launchRemoveAdsFlow(O())
                }
            }

            return
        }
        else if(binding.btnClose == v) {
            W(false, false)
            return
        }
        else if(binding.tvPrivacyPolicy == v
            || binding.btnPrivacyPolicy == v) {

            val context: Context = O()
            // The URL comes from RemoteConfig under "privacy_url". If parsing it or starting the
            // activity throws, for example because no app handles the intent, the error is
            // swallowed and the dialog stays open.
            val url = RemoteConfig.getString("privacy_url")
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Throwable) { }
            return
        }
    }

    lateinit var binding : ShopDialogBinding

    companion object {
        /**
         * The initial value of selectedItem, and the value onChanged compares against.
         */
        const val ITEM_ONE = 0
    }
}

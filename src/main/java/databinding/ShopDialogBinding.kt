/*
 * Resolves the eleven views of shop_dialog once. The constructor is private, so inflate is the
 * only way to get a binding. Every field has a non-null type, so a missing id throws while the
 * binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.all.social.video.downloader.R

/** Binding of layout shop_dialog: the views ShopDialogFragment reads. */
class ShopDialogBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val btnClose: View = root.findViewById(R.id.btn_close)
    /**
     * Four feature rows and the free-trial row are kept as plain Views, so only visibility and
     * clicks are available without a cast.
     */
    @JvmField val layoutFeature1: View = root.findViewById(R.id.layout_feature_1)
    @JvmField val layoutFeature2: View = root.findViewById(R.id.layout_feature_2)
    @JvmField val layoutFeature3: View = root.findViewById(R.id.layout_feature_3)
    @JvmField val layoutFeature4: View = root.findViewById(R.id.layout_feature_4)
    @JvmField val layoutFreeTrial: View = root.findViewById(R.id.layout_free_trial)
    @JvmField val btnShopItem1: View = root.findViewById(R.id.btn_shop_item_1)
    @JvmField val btnShopItem2: View = root.findViewById(R.id.btn_shop_item_2)
    /**
     * The two texts are TextViews. The privacy button is a plain View.
     */
    @JvmField val tvTerms: TextView = root.findViewById(R.id.tv_terms)
    @JvmField val tvPrivacyPolicy: TextView = root.findViewById(R.id.tv_privacy_policy)
    @JvmField val btnPrivacyPolicy: View = root.findViewById(R.id.btn_privacy_policy)

    companion object {
        // No parent is passed, so the layout_ attributes of the root produce no layout params, and
        // whoever adds the view sets its size.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ShopDialogBinding =
            ShopDialogBinding(inflater.inflate(R.layout.shop_dialog, null, false))
    }
}

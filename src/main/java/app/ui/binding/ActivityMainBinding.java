/*
 * Abstract data-binding base for a layout of 27 views, mostly labels, image views and
 * linear-layout rows, plus a button, two progress bars and a StatusView. A subclass passes the
 * views in. The constructor forwards the first three arguments to ViewDataBinding and stores each
 * view once in a public final field. There are no bindable variables, so callers work with the
 * views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.syratix.smart.voice.recorder.views.StatusView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView countLabel;
    @NonNull
    public final AppCompatTextView durationLabel;
    @NonNull
    public final AppCompatButton btnBuy;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView ivBack;
    /**
     * Month and year views come in matched pairs (ivPurchased, llBuy, llSubSince, tvPurchased),
     * and each pair shares a type. Swapping Month and Year in the constructor call therefore
     * compiles and binds the wrong view.
     */
    @NonNull
    public final AppCompatImageView ivPurchasedMonth;
    @NonNull
    public final AppCompatImageView ivPurchasedYear;
    @NonNull
    public final LinearLayoutCompat llBuyMonth;
    @NonNull
    public final LinearLayoutCompat llBuyYear;
    @NonNull
    public final LinearLayoutCompat llSubSinceMonth;
    @NonNull
    public final LinearLayoutCompat llSubSinceYear;
    @NonNull
    public final LinearLayoutCompat loaterButton;
    /**
     * progressLoad1 and progressLoad2 are both ProgressBar, and ActivityMainBindingImpl fills them
     * from slots 23 and 22, so their order comes from that call, not from the numbers in the
     * names.
     */
    @NonNull
    public final ProgressBar progressLoad1;
    @NonNull
    public final ProgressBar progressLoad2;
    /**
     * logo is typed StatusView, a view class from the same package as R, so its own methods are
     * reachable without a cast.
     */
    @NonNull
    public final StatusView logo;
    @NonNull
    public final AppCompatTextView extraLabelA;
    @NonNull
    public final AppCompatTextView footerLabel;
    @NonNull
    public final AppCompatTextView nameLabel;
    @NonNull
    public final AppCompatTextView sizeLabel;
    @NonNull
    public final AppCompatTextView tvCurrencyYear;
    @NonNull
    public final AppCompatTextView tvPurchasedMonth;
    @NonNull
    public final AppCompatTextView tvPurchasedYear;
    @NonNull
    public final AppCompatTextView typeLabel;
    @NonNull
    public final AppCompatTextView actionHint;
    @NonNull
    public final AppCompatTextView centerBadgeText;
    @NonNull
    public final AppCompatTextView cardEmpty;
    @NonNull
    public final AppCompatTextView cardTimer;

    /**
     * Parameters are stored in declaration order, and nothing but position keeps the run of twelve
     * AppCompatTextView parameters, from extraLabelA to cardTimer, in the right order.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView countLabel, AppCompatTextView durationLabel,
            AppCompatButton btnBuy, AppCompatImageView leftIcon,
            AppCompatImageView ivBack, AppCompatImageView ivPurchasedMonth,
            AppCompatImageView ivPurchasedYear, LinearLayoutCompat llBuyMonth,
            LinearLayoutCompat llBuyYear, LinearLayoutCompat llSubSinceMonth,
            LinearLayoutCompat llSubSinceYear, LinearLayoutCompat loaterButton,
            ProgressBar progressLoad1, ProgressBar progressLoad2, StatusView logo,
            AppCompatTextView extraLabelA, AppCompatTextView footerLabel,
            AppCompatTextView nameLabel, AppCompatTextView sizeLabel,
            AppCompatTextView tvCurrencyYear, AppCompatTextView tvPurchasedMonth,
            AppCompatTextView tvPurchasedYear, AppCompatTextView typeLabel,
            AppCompatTextView actionHint, AppCompatTextView centerBadgeText,
            AppCompatTextView cardEmpty, AppCompatTextView cardTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countLabel = countLabel;
        this.durationLabel = durationLabel;
        this.btnBuy = btnBuy;
        this.leftIcon = leftIcon;
        this.ivBack = ivBack;
        this.ivPurchasedMonth = ivPurchasedMonth;
        this.ivPurchasedYear = ivPurchasedYear;
        this.llBuyMonth = llBuyMonth;
        this.llBuyYear = llBuyYear;
        this.llSubSinceMonth = llSubSinceMonth;
        this.llSubSinceYear = llSubSinceYear;
        this.loaterButton = loaterButton;
        this.progressLoad1 = progressLoad1;
        this.progressLoad2 = progressLoad2;
        this.logo = logo;
        this.extraLabelA = extraLabelA;
        this.footerLabel = footerLabel;
        this.nameLabel = nameLabel;
        this.sizeLabel = sizeLabel;
        this.tvCurrencyYear = tvCurrencyYear;
        this.tvPurchasedMonth = tvPurchasedMonth;
        this.tvPurchasedYear = tvPurchasedYear;
        this.typeLabel = typeLabel;
        this.actionHint = actionHint;
        this.centerBadgeText = centerBadgeText;
        this.cardEmpty = cardEmpty;
        this.cardTimer = cardTimer;
    }

}

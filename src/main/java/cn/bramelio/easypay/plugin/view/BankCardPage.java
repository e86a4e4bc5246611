/*
 * Builds the bank card number screen of the payment flow as a scroll view: an optional amount bar,
 * a card number field typed through a custom NumberKeyboard, a supported-banks link, a "next"
 * button and a hidden order-detail panel, all inside a shadowed white card. createBody reads the
 * order records captured when the page is constructed, and it reads the expanded flag and input
 * margin that setExpanded sets, so setExpanded has to run before createBody. The package-private
 * header, panel and button fields are shared with ExpandClickListener and CardNumberWatcher.
 * ExpandClickListener swaps the amount bar for the detail panel on tap. CardNumberWatcher spaces
 * the digits and enables the button once the digit count fits.
 */
package cn.bramelio.easypay.plugin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.activity.BaseActivity;
import cn.bramelio.easypay.plugin.api.PayResultNotifier;
import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.order.KeyValue;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.shadow.CardShadowLayout;
import cn.bramelio.easypay.plugin.shadow.DepthLevel1;
import cn.bramelio.easypay.plugin.shadow.DepthLevel2;
import cn.bramelio.easypay.plugin.shadow.ShadowShape;
import cn.bramelio.easypay.plugin.utils.ClickFeedback;
import cn.bramelio.easypay.plugin.utils.Drawables;
import cn.bramelio.easypay.plugin.utils.ImageAsset;
import cn.bramelio.easypay.plugin.utils.ImageCache;
import cn.bramelio.easypay.plugin.view.builder.ButtonBuilder;
import cn.bramelio.easypay.plugin.view.builder.EditTextBuilder;
import cn.bramelio.easypay.plugin.view.builder.InputStyle;
import cn.bramelio.easypay.plugin.view.builder.TextViewBuilder;
import cn.bramelio.easypay.plugin.view.layout.BaseRelativePage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BankCardPage extends BaseRelativePage {
    /**
     * Captured once at construction; createBody treats null or empty as an expired order and
     * otherwise reads entries 0, 1 and 2, so a list of one or two entries throws
     * IndexOutOfBoundsException.
     */
    private List orderItems = PayOrder.getInstance().getRecords();
    private Activity activity;
    /**
     * Assigned on both paths of createBody, including the empty-order path, so it is non-null once
     * createBody has returned.
     */
    protected ScrollView scrollView;

    /**
     * White card holding the amount bar, the input column and the detail panel; rootLayoutBg and
     * the shadow layout wrap it.
     */
    private RelativeLayout rootLayout = null;
    /**
     * Built only while expanded is false, so it stays null otherwise; ExpandClickListener hides it
     * when tapped.
     */
    RelativeLayout expandHeader = null;
    /**
     * Holds the three order rows; starts INVISIBLE and is shown and animated open by
     * ExpandClickListener.
     */
    ExpanableLinearLayout detailPanel = null;
    private LinearLayout inputContainer = null;
    /**
     * Starts disabled; CardNumberWatcher enables it only while its computed digit count is between
     * 14 and 21.
     */
    Button nextButton = null;
    /**
     * Created in createBody, so getKeyboard returns null before that.
     */
    private NumberKeyboard keyboard = null;
    /** 为 true 时不显示金额栏 */
    private boolean expanded = false;
    /**
     * Top margin of the card number field: space30 by default, space56 after setExpanded(true).
     */
    private int inputMargin = Dimens.space30;

    /**
     * The activity is kept for the click feedback and the keyboard; every view is created from the
     * inherited context field.
     */
    public BankCardPage(Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Builds one label/value row for the detail panel. isLarge selects white 16sp text, otherwise
     * gray 15sp. Line limits and alignment are then chosen from the label text and the value
     * length, and the amount key gets its value rewritten from fen to a styled yuan string.
     */
    private RelativeLayout buildItemRow(KeyValue item, boolean isLarge) {
        RelativeLayout row = new RelativeLayout(context);
        row.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        row.setPadding(0, Dimens.space5, 0, Dimens.space5);
        TextView labelView = new TextView(context);
        labelView.setText(item.getKey());
        if (isLarge) {
            labelView.setTextColor(Color.WHITE);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            labelView.setTextColor(ColorPalette.colorGrayBorder);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        labelView.setSingleLine(true);
        // The id has to be set before the value's RIGHT_OF rule reads it. Each row is its own
        // RelativeLayout, so the id shared by all rows resolves within its row.
        labelView.setId(ViewIds.itemLabel);
        labelView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelView.setLayoutParams(labelParams);
        // The value spans from the label's right edge to the parent's right edge, so a long value
        // wraps in the space left over instead of overlapping the label.
        RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        valueParams.addRule(RelativeLayout.RIGHT_OF, labelView.getId());
        valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        valueParams.setMargins(Dimens.space12, 0, 0, 0);
        TextView valueView = new TextView(context);
        valueView.setText(item.getValue());
        if (isLarge) {
            valueView.setTextColor(Color.WHITE);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            valueView.setTextColor(ColorPalette.colorGrayBorder);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isLarge ? 16 : 15);
        valueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        valueView.setLayoutParams(valueParams);
        row.addView(labelView, labelParams);
        row.addView(valueView, valueParams);

        String label = item.getKey();
        // Product names are cut to one line with a trailing ellipsis; every other value may wrap
        // to three lines.
        if (label.equals("商品名称")) {
            valueView.setSingleLine(true);
            valueView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            valueView.setMaxLines(3);
        }
        // A 16-character value is left-aligned and a 10-character one right-aligned against the
        // parent edge.
        if (valueView.getText().toString().length() > 15) {
            valueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            valueView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        // This branch runs after the length check, so the amount row is always right-aligned
        // whatever its length, and its label is replaced.
        String subStringKey = "付款金额";
        if (label.equals(subStringKey)) {
            labelView.setText("订单金额");
            valueView.setGravity(Gravity.RIGHT
                    | Gravity.CENTER_VERTICAL);
            // 金额以分为单位，转换为元显示
            String tempString = String.format(Locale.ENGLISH, "%.2f",
                    (Double.valueOf(item.getValue()) / 100));
            // Locale.ENGLISH keeps '.' as the decimal point on any device locale. For example,
            // "1999" fen renders as "19.99" in white at 20dp, followed by a gray 16dp "元". The
            // value must parse as a number, or Double.valueOf throws NumberFormatException.
            SpannableStringBuilder span = new SpannableStringBuilder();
            SpannableString tempStr = new SpannableString(tempString);
            tempStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                    tempStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tempStr.setSpan(new AbsoluteSizeSpan(20, true), 0, tempStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(tempStr);
            tempStr = new SpannableString("元");
            tempStr.setSpan(new ForegroundColorSpan(ColorPalette.colorGrayBorder), 0,
                    tempStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tempStr.setSpan(new AbsoluteSizeSpan(16, true), 0, tempStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(tempStr);
            valueView.setText(span);
        }
        return row;
    }

    @Override
    public final View createBody() {
        // A missing or empty order list ends the flow: every activity is finished, the failure
        // callback gets a timeout message asking for a new payment, and an empty ScrollView is
        // returned so the caller still receives a view.
        if (orderItems == null || orderItems.size() == 0) {
            BaseActivity.finishAll();
            PayResultNotifier.notifyFailure("支付界面停留太久，请重新发起支付");
            this.scrollView = new ScrollView(context);
            return this.scrollView;
        }
        // Nesting from the outside in: scrollView, shadow layout, off-white rootLayoutBg, then the
        // white rootLayout with the amount bar, input column and detail panel.
        int margin = Dimens.space15;
        this.scrollView = new ScrollView(context);
        this.scrollView.setId(ViewIds.bodyScroll);
        this.scrollView.setPadding(margin, margin, margin, margin);

        RelativeLayout rootLayoutBg = new RelativeLayout(context);
        rootLayoutBg.setBackgroundColor(ColorPalette.colorOffWhite);
        rootLayoutBg
                .setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.rootLayout = new RelativeLayout(context);
        this.rootLayout.setId(ViewIds.cardLayout);
        this.rootLayout.setBackgroundColor(Color.WHITE);
        // When expanded is true no bar is built, and the input column anchors to ViewIds.headerId
        // instead.
        if (!expanded) {
            this.expandHeader = new RelativeLayout(context);
            this.expandHeader.setId(ViewIds.amountHeader);
            this.expandHeader.setGravity(Gravity.CENTER_VERTICAL);
            this.expandHeader.setBackgroundColor(ColorPalette.colorWhiteSmoke);
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerParams.gravity = Gravity.CENTER;
            // Entry 2 is the amount; its value has to parse as a number of fen, as in
            // buildItemRow.
            KeyValue keyValue = (KeyValue) orderItems
                    .get(2);

            TextView titleView = new TextViewBuilder(context,
                    rootLayout).text("订单金额").textSize(16)
                    .textColor(ColorPalette.colorGrayMid).bold().singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleView.setLayoutParams(titleParams);

            ImageView imageView = new ImageView(context);
            ImageCache imageCache = ImageCache.getInstance();
            imageView.setImageDrawable(ImageCache.loadScaledDrawable(ImageAsset.DETAIL, 20,
                    20));
            imageView.setId(ViewIds.detailIcon);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imageParams
                    .addRule(RelativeLayout.CENTER_VERTICAL, this.expandHeader.getId());
            imageView.setLayoutParams(imageParams);

            TextView amountTextView = new TextView(context);
            amountTextView.setText(keyValue.getValue());
            amountTextView.setTextColor(ColorPalette.colorGrayMid);
            amountTextView.setSingleLine(true);
            amountTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            amountTextView.setGravity(Gravity.CENTER);
            // Same fen-to-yuan formatting as buildItemRow, except that the number is tinted with
            // the theme color instead of white.
            String tempString = String.format(Locale.ENGLISH, "%.2f",
                    (Double.valueOf(keyValue.getValue()) / 100));
            SpannableStringBuilder span = new SpannableStringBuilder();
            SpannableString tempStr = new SpannableString(tempString);
            int textColor = ColorPalette.colorRed;
            // A themeColor of 0 counts as unset and keeps the red default; the button color below
            // follows the same rule.
            if (SdkConfig.themeColor != 0) {
                textColor = SdkConfig.themeColor;
            }
            tempStr.setSpan(new ForegroundColorSpan(textColor),
                    0, tempStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tempStr.setSpan(new AbsoluteSizeSpan(20, true), 0, tempStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(tempStr);
            tempStr = new SpannableString("元");
            tempStr.setSpan(new ForegroundColorSpan(ColorPalette.colorGrayMid),
                    0, tempStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tempStr.setSpan(new AbsoluteSizeSpan(16, true), 0, tempStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(tempStr);
            amountTextView.setText(span);
            RelativeLayout.LayoutParams amountParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The amount sits just left of the detail icon, which is pinned to the right edge,
            // with a space20 gap between them.
            amountParams.addRule(RelativeLayout.LEFT_OF, imageView.getId());
            amountParams.setMargins(0, 0, Dimens.space20, 0);
            amountTextView.setLayoutParams(amountParams);
            this.expandHeader.setPadding(Dimens.space22, Dimens.space15,
                    Dimens.space22, Dimens.space15);
            this.expandHeader.addView(titleView, titleView.getLayoutParams());
            this.expandHeader.addView(amountTextView);
            this.expandHeader.addView(imageView);
            this.expandHeader.setLayoutParams(headerParams);
            // Tapping the bar swaps it for the detail panel.
            this.expandHeader.setOnClickListener(new ExpandClickListener(this));
            this.rootLayout.addView(this.expandHeader);
        }

        this.inputContainer = new LinearLayout(context);
        this.inputContainer.setOrientation(LinearLayout.VERTICAL);
        // numeric plus disableSoftInput: digits come from the NumberKeyboard attached below rather
        // than from the system keyboard.
        EditText editView = new EditTextBuilder(context, InputStyle.MATERIAL,
                this.inputContainer).floatingLabel()
                .hint("银行卡号", ColorPalette.colorGrayWarm)
                .animateHint()
                .textColor(ColorPalette.colorNavyText)
                .numeric()
                .singleLine()
                .clearable()
                .margins(Dimens.space24, this.inputMargin,
                        Dimens.space24).underline().disableSoftInput().focusable().build();
        editView.setId(ViewIds.cardNumberInput);
        // The watcher inserts a space after every four digits and then sets nextButton's enabled
        // state from the resulting digit count.
        editView.addTextChangedListener(new CardNumberWatcher(this, editView));
        ClickFeedback.attach(this.activity, editView);

        // The space passed as a filter char is the same separator that CardNumberWatcher inserts
        // into the field.
        this.keyboard = NumberKeyboard.getInstance(context).attachTo(editView,
                layout).setActivity(activity).enableCancel()
                .setFilterChars(new Character[]{' '}).setIconSize(26).enableFullWidth();
        this.keyboard.buildKeyboard();
        String keyboardSize = "KeyBoard宽高:" + this.keyboard.getKeyboardWidth() + ":" + this.keyboard.getKeyboardHeight();
        this.inputContainer.addView(editView);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Dimens.space24, 0, Dimens.space24, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        ImageCache imageCache = ImageCache.getInstance();
        Drawable drawable = imageCache.loadScaledDrawable(ImageAsset.SUPPORT_BANK,
                Dimens.space3, Dimens.space6);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        TextView supportButton = new TextViewBuilder(context,
                linearLayout).text("查看支持银行及限额").textColor(ColorPalette.colorNavyText)
                .layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).margins(0, Dimens.space5, Dimens.space24).textSize(13).build();
        supportButton.setCompoundDrawables(null, null, drawable, null);
        supportButton.setCompoundDrawablePadding(Dimens.space5);
        supportButton.setId(ViewIds.supportBankLink);
        linearLayout.addView(supportButton);
        this.inputContainer.addView(linearLayout);

        ButtonBuilder buttonBuilder = new ButtonBuilder(context, this.inputContainer)
                .text("下一步").enabled(false).singleLine();
        int primaryColor = ColorPalette.colorRed;
        if (SdkConfig.themeColor != 0) {
            primaryColor = SdkConfig.themeColor;
        }
        // The gray rounded rect fills the first and third states of the list and the primary-color
        // one the middle state; the text stays muted gray in both color states.
        GradientDrawable normalDrawable = Drawables.createRoundRect(2, ColorPalette.colorGrayNeutralAlt, ColorPalette.colorPaleBlue, 4.0F);
        GradientDrawable activeDrawable = Drawables.createRoundRect(2, primaryColor, primaryColor, 4.0F);
        this.nextButton = buttonBuilder
                .background(Drawables.createStateList(normalDrawable, activeDrawable, normalDrawable))
                .id(ViewIds.nextButton)
                .textColors(Drawables.createColorStateList(ColorPalette.colorGrayMuted, ColorPalette.colorGrayMuted)).bold()
                .margins(Dimens.space24, Dimens.space45,
                        Dimens.space24, Dimens.space24)
                .padding(Dimens.space12, Dimens.space12).build();
        this.inputContainer.addView(this.nextButton);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Without the bar the column goes below ViewIds.headerId, an id not assigned in this
        // method; otherwise it sits directly below the amount bar.
        if (this.expanded) {
            params.addRule(RelativeLayout.BELOW, ViewIds.headerId);
        } else {
            params.addRule(RelativeLayout.BELOW, this.expandHeader.getId());
        }
        this.rootLayout.addView(this.inputContainer, params);

        this.detailPanel = new ExpanableLinearLayout(context);
        this.detailPanel.setOrientation(LinearLayout.VERTICAL);
        this.detailPanel.setGravity(Gravity.CENTER_VERTICAL);
        // These params carry no positioning rule, so the panel sits at the top-left of rootLayout
        // over the bar's area; being added after the input column, it is drawn above it.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        KeyValue amountItem = (KeyValue) this.orderItems.get(2);
        KeyValue orderIdItem = (KeyValue) this.orderItems.get(0);
        KeyValue descItem = (KeyValue) this.orderItems.get(1);
        // The amount row (entry 2) comes first in large white text, followed by entries 0 and 1 in
        // gray.
        RelativeLayout amountRow = buildItemRow(amountItem, true);
        RelativeLayout orderIdRow = buildItemRow(orderIdItem, false);
        RelativeLayout descRow = buildItemRow(descItem, false);
        List rows = new ArrayList();
        rows.add(amountRow);
        rows.add(orderIdRow);
        rows.add(descRow);
        this.detailPanel.setItems(rows);
        this.detailPanel.setView(this.expandHeader);
        // INVISIBLE rather than GONE keeps the panel in layout passes while hidden, until the
        // header tap shows it.
        this.detailPanel.setVisibility(View.INVISIBLE);
        this.detailPanel.setLayoutParams(params);
        this.rootLayout.addView(this.detailPanel);
        rootLayoutBg.addView(this.rootLayout);
        CardShadowLayout shadowLayout = new CardShadowLayout(
                context);
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Rect shadow going from depth 1 toward target depth 2; it is built and applied before the
        // card content is added.
        shadowLayout.setShape(ShadowShape.rect);
        shadowLayout.setDepth(DepthLevel1.z_depth1);
        shadowLayout.setTargetDepth(DepthLevel2.z_depth2);
        shadowLayout.buildShadow();
        shadowLayout.applyShadow();
        shadowLayout.setLayoutParams(shadowParams);
        shadowLayout.addView(rootLayoutBg);
        this.scrollView.addView(shadowLayout);
        return this.scrollView;
    }

    /**
     * Decides whether createBody builds the amount bar and how far down the card field starts:
     * space56 when the bar is absent, space30 when it is present.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            this.inputMargin = Dimens.space56;
        } else {
            this.inputMargin = Dimens.space30;
        }
    }

    public final NumberKeyboard getKeyboard() {
        return this.keyboard;
    }
}

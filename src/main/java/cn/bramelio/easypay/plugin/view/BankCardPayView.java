/*
 * Builds the bank-card payment page: an order-amount header, a summary of the card taken from the
 * launching Intent's extras, input fields for holder name, ID number, reserved phone and
 * verification code, an agreement line, a pay button, and a hidden panel of order detail rows.
 * createBody builds the whole tree in one pass and reads orderHeaderHidden, so
 * setOrderHeaderHidden has to be called before it. Order data comes from the PayOrder records list
 * read at construction, and amounts there and the card limit are whole-number strings divided by
 * 100 for display. The three NumberKeyboard instances are kept in validators, so flagInvalidInputs
 * can close whichever one is showing.
 */
package cn.bramelio.easypay.plugin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import cn.bramelio.easypay.plugin.enumtype.CardType;
import cn.bramelio.easypay.plugin.order.KeyValue;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.shadow.CardShadowLayout;
import cn.bramelio.easypay.plugin.shadow.DepthLevel1;
import cn.bramelio.easypay.plugin.shadow.DepthLevel2;
import cn.bramelio.easypay.plugin.shadow.ShadowShape;
import cn.bramelio.easypay.plugin.utils.AsyncImageLoader;
import cn.bramelio.easypay.plugin.utils.Drawables;
import cn.bramelio.easypay.plugin.utils.ImageAsset;
import cn.bramelio.easypay.plugin.utils.ImageCache;
import cn.bramelio.easypay.plugin.view.builder.ButtonBuilder;
import cn.bramelio.easypay.plugin.view.builder.EditTextBuilder;
import cn.bramelio.easypay.plugin.view.builder.InputStyle;
import cn.bramelio.easypay.plugin.view.builder.TextViewBuilder;
import cn.bramelio.easypay.plugin.view.layout.BaseRelativePage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The Context goes to BaseRelativePage's constructor, and the page body comes from createBody. The
 * Activity is kept separately because the Intent extras and the keyboards are taken from it rather
 * than from the plain Context.
 */
public final class BankCardPayView extends BaseRelativePage {
    private Activity activity;
    /**
     * Read once when the view is constructed and not again in createBody. Entries 0, 1 and 2 are
     * cast to KeyValue, and index 2 is treated as the amount. A list that is not empty but has
     * fewer than three entries makes createBody throw IndexOutOfBoundsException.
     */
    private List items = PayOrder.getInstance().getRecords();
    private RelativeLayout contentLayout = null;
    /**
     * summaryLayout, expandLayout, verifyCodeView, payButton and the four flags below are
     * package-private. Same-package classes that are given this view can therefore reach them
     * directly.
     */
    RelativeLayout summaryLayout = null;
    /**
     * Holds the detail rows built by createItemRow for records 2, 0 and 1, in that order. The
     * panel starts INVISIBLE.
     */
    ExpanableLinearLayout expandLayout = null;
    private LinearLayout inputContainer = null;
    TextView verifyCodeView;
    Button payButton = null;
    private RelativeLayout rootLayout;
    protected ScrollView scrollView;
    /**
     * Holds the three NumberKeyboard instances made in createBody, for the ID number, the phone
     * and the verification code. flagInvalidInputs casts every entry to NumberKeyboard, so nothing
     * of any other type may be added.
     */
    private ArrayList validators = new ArrayList();
    /**
     * All four start false, and no method of this class assigns them.
     */
    boolean nameValid = false;
    boolean idNumberValid = false;
    boolean phoneValid = false;
    boolean codeValid = false;
    /**
     * Read only by createBody. When it is true the summary header is not built and summaryLayout
     * stays null.
     */
    private boolean orderHeaderHidden = false;
    /**
     * Its pattern is applied inside createBody just before the card limit is formatted.
     */
    private DecimalFormat amountFormat = new DecimalFormat();

    /**
     * Only stores the Activity. No views exist until createBody runs.
     */
    public BankCardPayView(Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View createBody() {
        // A null or empty record list leaves nothing to pay for. BaseActivity.finishAll is called,
        // the failure notifier gets a message, and an empty RelativeLayout is returned so the
        // caller still receives a non-null view.
        if (this.items == null || this.items.size() == 0) {
            Activity activity = this.activity;
            BaseActivity.finishAll();
            PayResultNotifier.notifyFailure("支付界面停留太久，请重新发起支付");
            return new RelativeLayout(this.context);
        }

        // The nesting built below is rootLayout, then scrollView, scrollContent, shadowLayout,
        // cardFrame and contentLayout. contentLayout then holds the summary header, the card
        // block, the input column and the overlaid detail panel.
        this.rootLayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams fillParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        this.rootLayout.setLayoutParams(fillParams);
        this.scrollView = new ScrollView(this.context);
        this.scrollView.setId(ViewIds.scrollView);
        LinearLayout scrollContent = new LinearLayout(this.context);
        // Padding leaves the bottom edge at 0.
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        scrollContent.setPadding(Dimens.spaceLarge, Dimens.spaceLarge, Dimens.spaceLarge, 0);
        scrollContent.setLayoutParams(linearParams);
        RelativeLayout cardFrame = new RelativeLayout(this.context);
        cardFrame.setBackgroundColor(ColorPalette.cardBackground);
        cardFrame.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        this.contentLayout = new RelativeLayout(this.context);
        this.contentLayout.setBackgroundColor(Color.WHITE);
        fillParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        this.contentLayout.setLayoutParams(fillParams);
        // The header row has the title at the left, the detail icon at the right, and the
        // formatted amount just left of the icon.
        if (!this.orderHeaderHidden) {
            this.summaryLayout = new RelativeLayout(this.context);
            this.summaryLayout.setId(ViewIds.orderSummary);
            this.summaryLayout.setGravity(Gravity.CENTER_VERTICAL);
            this.summaryLayout.setBackgroundColor(ColorPalette.headerBackground);
            linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER;
            // The record at index 2 supplies the amount shown in the header.
            KeyValue amountItem = (KeyValue) this.items.get(2);
            TextView orderTitle = new TextViewBuilder(this.context,
                    this.contentLayout).text("订单金额").textSize(16).textColor(ColorPalette.titleText).bold()
                    .singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            orderTitle.setLayoutParams(relativeParams);
            ImageView orderDown = new ImageView(this.context);
            orderDown.setImageDrawable(ImageCache.getInstance()
                    .loadScaledDrawable(ImageAsset.DETAIL, 20, 20));
            orderDown.setId(ViewIds.rightIcon);
            orderDown.setScaleType(ImageView.ScaleType.CENTER);
            relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, this.summaryLayout.getId());
            orderDown.setLayoutParams(relativeParams);
            TextView orderAmount = new TextView(this.context);
            orderAmount.setText(amountItem.getValue());
            orderAmount.setTextColor(ColorPalette.titleText);
            orderAmount.setSingleLine(true);
            orderAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            orderAmount.setGravity(Gravity.CENTER);
            // Example: the value "12345" parses to 12345.0, and dividing by 100 gives 123.45. %.2f
            // with Locale.ENGLISH prints "123.45" with a dot whatever the device locale is. A null
            // value leaves the string empty, so only the unit suffix shows. A non-numeric value
            // throws NumberFormatException.
            String amountYuan = "";
            if (amountItem.getValue() != null) {
                amountYuan = String.format(Locale.ENGLISH, "%.2f",
                        Double.valueOf(Double.valueOf(amountItem.getValue())
                                / 100d));
            }
            SpannableStringBuilder builder =
                    new SpannableStringBuilder();
            SpannableString span = new SpannableString(amountYuan);
            int color = ColorPalette.theme;
            // A non-zero SdkConfig.mode is used as the ARGB color in place of the theme color.
            // Zero means no override, so a fully transparent color cannot be chosen this way.
            if (SdkConfig.mode != 0) {
                color = SdkConfig.mode;
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            span.setSpan(colorSpan, 0, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The number gets 20 at dip size (the true flag means dip units), and the unit suffix
            // gets 16 dip in the title color. Each span covers its whole piece of text.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            span.setSpan(sizeSpan, 0, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
            span = new SpannableString("元");
            colorSpan = new ForegroundColorSpan(ColorPalette.titleText);
            span.setSpan(colorSpan, 0, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeSpan = new AbsoluteSizeSpan(16, true);
            span.setSpan(sizeSpan, 0, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
            orderAmount.setText(builder);
            relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The amount sits left of the icon with an extra right margin of Dimens.iconSize,
            // which keeps it clear of the icon at the right edge.
            relativeParams.addRule(RelativeLayout.LEFT_OF,
                    orderDown.getId()
            );
            relativeParams.setMargins(0, 0, Dimens.iconSize, 0);
            orderAmount.setLayoutParams(relativeParams);
            this.summaryLayout.setPadding(Dimens.horizontalPadding,
                    Dimens.spaceLarge, Dimens.horizontalPadding, Dimens.spaceLarge);
            this.summaryLayout.addView(orderTitle,
                    orderTitle.getLayoutParams());
            this.summaryLayout.addView(orderAmount);
            this.summaryLayout.addView(orderDown);
            this.summaryLayout.setLayoutParams(linearParams);
            // Click handling is handed to PanelToggleListener, which gets this view.
            this.summaryLayout.setOnClickListener(new PanelToggleListener(this));
            this.contentLayout.addView(this.summaryLayout);
        }

        RelativeLayout content = this.contentLayout;
        LinearLayout blockLayout = new LinearLayout(this.context);
        blockLayout.setOrientation(LinearLayout.VERTICAL);
        blockLayout.setId(ViewIds.cardInfo);
        RelativeLayout relativeRow = new RelativeLayout(this.context);
        relativeRow.setGravity(Gravity.CENTER_VERTICAL);
        relativeRow.setPadding(Dimens.horizontalPadding, Dimens.spaceMedium, Dimens.spaceMedium, 0);
        // The card details come from the launching Intent's extras. BANKCARDNO, BANKCARDNAME and
        // BANKCARDLIMITMNY are dereferenced or parsed below without a null check, so a missing one
        // throws.
        String bankcardno = this.activity.getIntent().getStringExtra("BANKCARDNO");
        String bankcardname = this.activity.getIntent().getStringExtra("BANKCARDNAME");
        // Any BANKCARDTYPE other than the debit code, including a missing extra, is labeled
        // credit. Calling equals on the constant keeps a null extra from throwing.
        String bankcardtype = CardType.DEBIT.getCode().equals(this.activity.getIntent().getStringExtra("BANKCARDTYPE")) ? CardType.DEBIT.getName() : CardType.CREDIT.getName();
        String bankcardlimitmoney = this.activity.getIntent().getStringExtra("BANKCARDLIMITMNY");
        this.amountFormat.applyPattern("##,###");
        // The limit is divided by 100 and grouped, with no decimals. "5000000" gives 50000.0 and
        // prints "50,000". "123456" gives 1234.56, which DecimalFormat's default half-even
        // rounding prints as "1,235".
        bankcardlimitmoney = this.amountFormat.format(Double.valueOf(bankcardlimitmoney) / 100);
        String bankimgurl = this.activity.getIntent().getStringExtra("BANKIMGURL");
        // Masks everything but the first and last four characters: "6222021234567890" becomes
        // "6222****7890". The number needs at least four characters or substring throws. A number
        // shorter than eight shares digits between the two halves, so "123456" shows as
        // "1234****3456".
        int bankcardnolen = bankcardno.length();
        String cardPrefix = bankcardno.substring(0, 4);
        String cardSuffix = bankcardno.substring(bankcardnolen - 4);
        TextView cardNumber = new TextViewBuilder(this.context, relativeRow)
                .text(cardPrefix + "****" + cardSuffix)
                .textColor(ColorPalette.infoText)
                .textSize(15)
                .singleLine().padding(0, Dimens.spaceMedium).layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, Dimens.cardNumberHeight)
                .build();

        LinearLayout linearRow = new LinearLayout(this.context);
        linearRow.setOrientation(LinearLayout.HORIZONTAL);
        linearRow.setGravity(Gravity.CENTER_VERTICAL);
        // cardNumber is pinned to the right edge of the row. linearRow has no rule, so it sits at
        // the left. These params replace the ones the builder set.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Dimens.cardNumberHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cardNumber.setLayoutParams(params);
        ImageView bankIcon = new ImageView(this.context);
        bankIcon.setImageDrawable(ImageCache.getInstance().loadScaledDrawable(ImageAsset.BANK, Dimens.spaceLarge, Dimens.spaceLarge));
        bankIcon.setId(ViewIds.rightIcon);
        bankIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        params = new RelativeLayout.LayoutParams(Dimens.iconSize, Dimens.iconSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(0, 0, Dimens.spaceSmall, 0);
        bankIcon.setLayoutParams(params);
        (new AsyncImageLoader()).load(bankimgurl, bankIcon);

        LinearLayout bankTextColumn = new LinearLayout(this.activity);
        bankTextColumn.setOrientation(LinearLayout.VERTICAL);

        TextView bankName = new TextViewBuilder(this.context, relativeRow)
                .textColor(ColorPalette.infoText)
                .text(bankcardname.trim() + " " + bankcardtype.trim())
                .padding(Dimens.spaceSmall, Dimens.spaceMedium).textSize(15)
                .singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, Dimens.iconSize).build();

        TextView bankLimit = new TextViewBuilder(this.context, relativeRow)
                .textColor(ColorPalette.infoText).
                        text("单笔限额" + bankcardlimitmoney + "元")
                .textSize(10)
                .padding(Dimens.checkIconWidth, Dimens.spaceMedium)
                .singleLine()
                .layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, Dimens.iconSize)
                .margins(0, Dimens.spaceTiny, 0).build();


        bankTextColumn.addView(bankName);
        bankTextColumn.addView(bankLimit);
        linearRow.addView(bankIcon);
        linearRow.addView(bankTextColumn);
        relativeRow.addView(cardNumber);
        relativeRow.addView(linearRow);
        // A line one pixel high with horizontal margins separates the card row from the input
        // column.
        View divider = new View(this.context);
        LinearLayout.LayoutParams
                lineParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
        lineParams.setMargins(Dimens.horizontalPadding, 0, Dimens.horizontalPadding, 0);
        divider.setBackgroundColor(ColorPalette.dividerLine);
        divider.setPadding(Dimens.horizontalPadding, 0, Dimens.horizontalPadding, Dimens.inputTopMargin);
        divider.setLayoutParams(lineParams);
        RelativeLayout.LayoutParams blockParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The card block sits below whichever header applies: the shared headerId when the order
        // header is hidden, or the summary header built above otherwise.
        if (this.orderHeaderHidden) {
            blockParams.addRule(RelativeLayout.BELOW, ViewIds.headerId);
        } else {
            blockParams.addRule(RelativeLayout.BELOW, this.summaryLayout.getId());
        }
        blockLayout.setLayoutParams(blockParams);
        blockLayout.addView(relativeRow);
        blockLayout.addView(divider);
        // Making the card block focusable, also in touch mode, gives focus a target that comes
        // before the name input.
        blockLayout.setFocusable(true);
        blockLayout.setFocusableInTouchMode(true);
        content.addView(blockLayout);
        this.inputContainer = new LinearLayout(this.context);
        this.inputContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout container = this.inputContainer;
        // The holder name field uses the system keyboard. The LengthFilter caps typed or pasted
        // text at 15 characters. Done is set as the IME action and a focus listener is attached.
        // Focus is cleared before the field is added.
        EditText userName = new EditTextBuilder(this.context,
                InputStyle.MATERIAL, this.inputContainer)
                .hint("持卡人姓名", ColorPalette.hintText)
                .clearBackground().singleLine().id(ViewIds.holderNameInput).fillWidth().underline()
                .defaultTextSize().margins(Dimens.horizontalPadding, Dimens.inputTopMargin, Dimens.horizontalPadding)
                .linearParams().build();
        userName.addTextChangedListener(new InputValidationWatcher(this, userName));
        userName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        userName.setOnFocusChangeListener(new FocusShowKeyboardListener(this, userName));
        userName.clearFocus();
        container.addView(userName);


        container = this.inputContainer;
        EditText cardNO = new EditTextBuilder(this.context, InputStyle.MATERIAL,
                this.inputContainer).hint("身份证号码", ColorPalette.hintText).clearBackground().singleLine()
                .disableSoftInput().id(ViewIds.idNumberInput).fillWidth().underline().defaultTextSize()
                .margins(Dimens.horizontalPadding, 0, Dimens.horizontalPadding).linearParams().build();
        cardNO.addTextChangedListener(new InputValidationWatcher(this, cardNO));
        // The ID number field turns off the system soft input and gets a NumberKeyboard attached
        // to it and to rootLayout. The keyboard is configured first, then buildKeyboard runs, then
        // the keyboard is registered in validators so flagInvalidInputs can hide it.
        NumberKeyboard cardKeyboard = NumberKeyboard.getInstance(this.context).setActivity(activity)
                .attachTo(cardNO, rootLayout)
                .setOrdered()
                .enableXLabel()
                .setIconSize(18);
        cardKeyboard.buildKeyboard();
        this.validators.add(cardKeyboard);
        container.addView(cardNO);

        container = this.inputContainer;
        EditText linkedPhone = new EditTextBuilder(this.context, InputStyle.MATERIAL, this.inputContainer)
                .hint("银行预留手机号", ColorPalette.hintText).clearBackground().singleLine()
                .id(ViewIds.phoneInput).fillWidth().underline().defaultTextSize()
                .margins(Dimens.horizontalPadding, 0, Dimens.horizontalPadding).linearParams().build();
        linkedPhone.addTextChangedListener(new InputValidationWatcher(this, linkedPhone));
        // The phone field follows the same keyboard sequence with icon size 15 and without the X
        // label option.
        NumberKeyboard phoneKeyboard = NumberKeyboard.getInstance(this.context).setActivity(activity)
                .attachTo(linkedPhone, rootLayout).setOrdered().setIconSize(15);
        phoneKeyboard.buildKeyboard();
        this.validators.add(phoneKeyboard);
        container.addView(linkedPhone);

        container = this.inputContainer;
        relativeRow = new RelativeLayout(this.context);
        relativeRow.setBackgroundColor(Color.WHITE);
        blockParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        EditText verifyCode = new EditTextBuilder(this.context, InputStyle.MATERIAL, relativeRow)
                .disableSoftInput().hint("验证码", ColorPalette.hintText).id(ViewIds.verifyCodeInput).fillWidth()
                .margins(Dimens.horizontalPadding, 0, Dimens.horizontalPadding).clearBackground().singleLine()
                .underline().defaultTextSize().build();
        verifyCode.addTextChangedListener(new InputValidationWatcher(this, verifyCode));
        // The code keyboard receives a space as its only filter character and icon size 6. It is
        // registered like the other two.
        NumberKeyboard verifyCodeKeyboard = NumberKeyboard.getInstance(this.context).setActivity(this.activity)
                .attachTo(verifyCode, rootLayout).setOrdered().setFilterChars(new Character[]{' '})
                .setIconSize(6);
        verifyCodeKeyboard.buildKeyboard();
        this.validators.add(verifyCodeKeyboard);

        linearRow = new LinearLayout(this.context);
        View separator = new View(this.context);
        separator.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
        separator.setBackgroundColor(ColorPalette.hintText);
        // The code button starts disabled and is pinned to the right, vertically centered, with a
        // medium right margin.
        this.verifyCodeView = new TextViewBuilder(this.context, relativeRow)
                .text("获取验证码").textSize(13).id(ViewIds.getCodeButton).textColor(ColorPalette.titleText)
                .singleLine().build();
        this.verifyCodeView.setEnabled(false);
        params = new RelativeLayout.LayoutParams(Dimens.codeButtonWidth, Dimens.codeButtonHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(0, 0, Dimens.spaceMedium, 0);
        this.verifyCodeView.setLayoutParams(params);
        linearRow.addView(this.verifyCodeView);
        relativeRow.addView(verifyCode, verifyCode.getLayoutParams());
        // The same params instance goes to linearRow, which places the code button over the right
        // end of the code input. The input fills the row's width.
        relativeRow.addView(linearRow, params);
        relativeRow.setLayoutParams(blockParams);
        container.addView(relativeRow);

        container = this.inputContainer;
        blockLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams
                agreementParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        agreementParams.setMargins(Dimens.horizontalPadding, 0, 0, 0);
        blockLayout.setLayoutParams(agreementParams);
        blockLayout.setGravity(Gravity.CENTER_VERTICAL);
        blockLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The agreement checkbox shows the CHECKED asset from the start, scaled to the check icon
        // size.
        ImageView agreeImage = new ImageView(this.context);
        agreeImage.setId(ViewIds.agreementCheck);
        agreeImage.setImageDrawable(ImageCache.getInstance()
                .loadScaledDrawable(ImageAsset.CHECKED, Dimens.checkIconWidth, Dimens.checkIconHeight));
        agreeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        lineParams = new LinearLayout.LayoutParams(
                Dimens.checkboxWidth, Dimens.spaceMedium);
        lineParams.gravity = Gravity.CENTER;
        agreeImage.setLayoutParams(lineParams);

        // Html.fromHtml turns the font tag into a color span, so only the bracketed agreement
        // title is drawn in that red.
        String agreementHtml = "同意<font color=#C51821>《支付协议》</font>";
        TextView payPlugTip = new TextViewBuilder(this.context, this.inputContainer)
                .text(Html.fromHtml(agreementHtml))
                .id(ViewIds.agreementText)
                .padding(Dimens.spaceTiny, 0)
                .textColor(ColorPalette.infoText)
                .textSize(13)
                .singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();

        blockLayout.addView(agreeImage);
        blockLayout.addView(payPlugTip);
        container.addView(blockLayout);

        container = this.inputContainer;
        // The pay button starts disabled. Its look comes from the state list built just below.
        ButtonBuilder payBut = new ButtonBuilder(this.context, this.inputContainer)
                .text("绑定并支付")
                .enabled(false)
                .singleLine();

        int themeColor = ColorPalette.theme;
        if (SdkConfig.mode != 0) {
            themeColor = SdkConfig.mode;
        }

        // Both drawables come from the same createRoundRect arguments except the colors. The grey
        // one is passed for the first and third state slots and the theme one for the middle slot.
        // The theme color follows the same SdkConfig.mode override as the header.
        GradientDrawable greyDrawable = Drawables.createRoundRect(2,
                ColorPalette.disabledFill, ColorPalette.disabledStroke, 4);
        GradientDrawable themeDrawable = Drawables.createRoundRect(2,
                themeColor, themeColor, 4);

        this.payButton = payBut.background(Drawables.createStateList(greyDrawable, themeDrawable, greyDrawable))
                .id(ViewIds.payButton)
                .textColors(Drawables.createColorStateList(ColorPalette.buttonText,
                        ColorPalette.buttonText))
                .bold()
                .margins(Dimens.buttonMargin, Dimens.buttonTopMargin, Dimens.buttonMargin, Dimens.buttonMargin)
                .padding(Dimens.spaceMedium, Dimens.spaceMedium)
                .build();
        container.addView((View) this.payButton);


        RelativeLayout.LayoutParams
                panelParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The input column is placed below ViewIds.cardInfo, the card block's id. That id must
        // stay unique among contentLayout's children for the rule to resolve.
        panelParams.addRule(RelativeLayout.BELOW, ViewIds.cardInfo);
        this.contentLayout.addView(this.inputContainer, panelParams);
        this.expandLayout = new ExpanableLinearLayout(this.context);
        this.expandLayout.setOrientation(LinearLayout.VERTICAL);
        this.expandLayout.setGravity(Gravity.CENTER_VERTICAL);
        panelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Detail rows are built in the order amount (index 2), then index 0, then index 1. Only
        // the amount row is highlighted.
        KeyValue amountEntry = (KeyValue) this.items.get(2);
        KeyValue firstEntry = (KeyValue) this.items.get(0);
        KeyValue secondEntry = (KeyValue) this.items.get(1);
        RelativeLayout amountRow = this.createItemRow(amountEntry, true);
        RelativeLayout firstRow = this.createItemRow(firstEntry, false);
        RelativeLayout secondRow = this.createItemRow(secondEntry, false);
        List itemList = new ArrayList();
        itemList.add(amountRow);
        itemList.add(firstRow);
        itemList.add(secondRow);
        this.expandLayout.setItems(itemList);
        this.expandLayout.setView(this.summaryLayout);
        // The panel is hidden until something else makes it visible.
        this.expandLayout.setVisibility(View.INVISIBLE);
        this.expandLayout.setLayoutParams(panelParams);
        // The panel is added with no position rule, so it sits at the top of contentLayout and
        // overlaps the header and card block whenever it is made visible.
        this.contentLayout.addView(this.expandLayout);
        cardFrame.addView(this.contentLayout);
        CardShadowLayout shadowLayout = new CardShadowLayout(this.context);
        RelativeLayout.LayoutParams
                shadowParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);


        // The shadow is configured with shape, depth and target depth, then built and applied,
        // before the card frame is added into it.
        shadowLayout.setShape(ShadowShape.rect);
        shadowLayout.setDepth(DepthLevel1.z_depth1);
        shadowLayout.setTargetDepth(DepthLevel2.z_depth2);
        shadowLayout.buildShadow();
        shadowLayout.applyShadow();
        shadowLayout.setLayoutParams(shadowParams);
        shadowLayout.addView(cardFrame);
        scrollContent.addView(shadowLayout);
        this.scrollView.addView(scrollContent);
        this.rootLayout.addView(this.scrollView);

        return this.rootLayout;
    }

    /**
     * Only affects views built afterwards, because createBody reads the flag once.
     */
    public final void setOrderHeaderHidden(boolean hidden) {
        this.orderHeaderHidden = hidden;
    }

    /**
     * Walks every registered keyboard and hides each one that is showing. It returns true if at
     * least one was showing and false otherwise, including when no keyboard is registered. The
     * loop does not stop at the first hit, so every open keyboard gets closed.
     */
    public final boolean flagInvalidInputs() {
        boolean flag = false;
        Iterator iterator = this.validators.iterator();
        while (iterator.hasNext()) {
            NumberKeyboard keyboard = (NumberKeyboard) iterator.next();
            if (keyboard.isKeyboardShowing()) {
                flag = true;
                keyboard.hideKeyboard();
            }
        }
        return flag;
    }

    /**
     * Builds one label/value row. The label is left-aligned and vertically centered. The value
     * spans from the label's right edge to the parent's right edge, and its gravity decides where
     * the text sits inside that span. Highlighted rows use white 16sp text, and the others use
     * detailText at 15sp.
     */
    private RelativeLayout createItemRow(
            KeyValue item, boolean highlighted) {
        RelativeLayout row = new RelativeLayout(this.context);
        row
                .setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT));
        row.setPadding(0, Dimens.spaceSmall, 0, Dimens.spaceSmall);
        TextView keyView = new TextView(this.context);
        keyView.setText(item.getKey());
        if (highlighted) {
            keyView.setTextColor(Color.WHITE);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            keyView.setTextColor(ColorPalette.detailText);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        keyView.setSingleLine(true);
        keyView.setId(ViewIds.itemLabel);
        keyView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        RelativeLayout.LayoutParams
                keyParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        keyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        keyView.setLayoutParams(keyParams);
        RelativeLayout.LayoutParams
                valueParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        valueParams.addRule(RelativeLayout.RIGHT_OF,
                keyView.getId());
        valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        valueParams.setMargins(Dimens.spaceMedium, 0, 0, 0);
        TextView valueView = new TextView(this.context);
        valueView.setText(item.getValue());
        if (highlighted) {
            valueView.setTextColor(Color.WHITE);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            valueView.setTextColor(ColorPalette.detailText);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, highlighted ? 16 : 15);
        valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        valueView.setLayoutParams(
                valueParams);
        row.addView(keyView, keyParams);
        row.addView(valueView, valueParams);
        // item.getKey() must not be null, because equals is called on it.
        String key = item.getKey();
        // The product-name value is cut to one line with a trailing ellipsis. Any other value may
        // wrap to at most three lines.
        if (key.equals("商品名称")) {
            valueView.setSingleLine(true);
            valueView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            valueView.setMaxLines(3);
        }

        // Gravity is chosen from the raw value text before any reformatting. A 16-character value
        // is left-aligned so it can wrap from the start, while "100" is right-aligned against the
        // row edge.
        if (valueView.getText().toString().length() > 15) {
            valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }

        // The amount row is relabeled with the same title the header uses, forced right-aligned,
        // and its raw value is rewritten from hundredths. "1999" becomes "19.99" in white at 20
        // dip, followed by the unit in detailText at 16 dip. A null or non-numeric value throws
        // while parsing.
        if (key.equals("付款金额")) {
            keyView.setText("订单金额");
            valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            String message = "item_data is empty" + item;
            if (item == null) {
                this.items.toString();
            }

            String amountText = String.format(Locale.ENGLISH, "%.2f",
                    Double.valueOf(Double.valueOf(item.getValue())
                            / 100d));
            SpannableStringBuilder builder =
                    new SpannableStringBuilder();
            SpannableString span = new SpannableString(amountText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
            span.setSpan(colorSpan, 0, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            span.setSpan(sizeSpan, 0, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
            span = new SpannableString("元");
            colorSpan = new ForegroundColorSpan(ColorPalette.detailText);
            span.setSpan(colorSpan, 0, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeSpan = new AbsoluteSizeSpan(16, true);
            span.setSpan(sizeSpan, 0, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
            valueView.setText(builder);
        }

        return row;
    }

}

/*
 * Allocates the plugin's view ids at run time, with one Views.generateId call per field, in
 * declaration order when the class first loads. The values are not fixed: they depend on how many
 * ids were handed out before this class loaded and on which platform branch generateId takes. They
 * must only be used by name within the running process, never stored or compared against literals.
 * Inserting or removing a field shifts the number of every field after it, which is harmless as
 * long as code refers to ids only through these fields.
 */
package cn.bramelio.easypay.plugin.res;

import cn.bramelio.easypay.plugin.utils.Views;

public final class ViewIds
{
    /**
     * Numbered names such as viewId1 are ordinary generated ids like the rest; the number in the
     * name is not the id value.
     */
    public static final int viewId1 = Views.generateId();
    public static final int viewId2 = Views.generateId();
    public static final int viewId3 = Views.generateId();
    /**
     * Both dialog ids are plain ints, so a shared click listener can tell the two buttons apart by
     * comparing view.getId() with these fields.
     */
    public static final int dialogCancel = Views.generateId();
    public static final int dialogConfirm = Views.generateId();
    public static final int viewId6 = Views.generateId();
    public static final int detailScroll = Views.generateId();
    public static final int viewId8 = Views.generateId();
    public static final int detailItemKey = Views.generateId();
    public static final int viewId10 = Views.generateId();
    public static final int detailSummary = Views.generateId();
    public static final int detailExpandIcon = Views.generateId();
    public static final int detailBankIcon = Views.generateId();
    public static final int changeBankText = Views.generateId();
    public static final int detailAgreementText = Views.generateId();
    public static final int viewId16 = Views.generateId();
    public static final int viewId17 = Views.generateId();
    public static final int selectedCardRow = Views.generateId();
    public static final int viewId19 = Views.generateId();
    public static final int viewId20 = Views.generateId();
    public static final int webView = Views.generateId();
    public static final int viewId22 = Views.generateId();
    public static final int viewId23 = Views.generateId();
    public static final int detailPayButton = Views.generateId();
    public static final int viewId25 = Views.generateId();
    public static final int viewId26 = Views.generateId();
    public static final int viewId27 = Views.generateId();
    public static final int viewId28 = Views.generateId();
    public static final int viewId29 = Views.generateId();
    public static final int viewId30 = Views.generateId();
    public static final int detailAgreementCheck = Views.generateId();
    public static final int viewId32 = Views.generateId();
    public static final int viewId33 = Views.generateId();
    public static final int viewId34 = Views.generateId();
    public static final int viewId35 = Views.generateId();
    /**
     * Upper-case ids come from the same shared counter as every other field, so each receives its
     * own value in turn.
     */
    public static final int BANK_ITEM = Views.generateId();
    public static final int BANK_ICON = Views.generateId();
    public static final int ADD_CARD_ITEM = Views.generateId();
    public static final int ADD_CARD_TEXT = Views.generateId();
    public static final int SCROLL_VIEW = Views.generateId();
    public static final int PULL_BAR = Views.generateId();
    public static final int ROOT_CONTAINER = Views.generateId();
    public static final int itemLabel = Views.generateId();
    public static final int bodyScroll = Views.generateId();
    public static final int cardLayout = Views.generateId();
    public static final int amountHeader = Views.generateId();
    public static final int detailIcon = Views.generateId();
    /**
     * The ids from here to payButton are named for the fields of one form. Setting the same id on
     * two views in one hierarchy would make findViewById return only the first match.
     */
    public static final int cardNumberInput = Views.generateId();
    public static final int supportBankLink = Views.generateId();
    public static final int nextButton = Views.generateId();
    public static final int scrollView = Views.generateId();
    public static final int orderSummary = Views.generateId();
    public static final int rightIcon = Views.generateId();
    public static final int cardInfo = Views.generateId();
    public static final int holderNameInput = Views.generateId();
    public static final int idNumberInput = Views.generateId();
    public static final int phoneInput = Views.generateId();
    public static final int verifyCodeInput = Views.generateId();
    public static final int getCodeButton = Views.generateId();
    public static final int agreementCheck = Views.generateId();
    public static final int agreementText = Views.generateId();
    public static final int payButton = Views.generateId();
    /**
     * Ids ending in Id follow the same rule: a view that must be found later has to be given one
     * of these fields, not a literal number.
     */
    public static final int rootViewId = Views.generateId();
    public static final int resultDescriptionId = Views.generateId();
    public static final int actionButtonId = Views.generateId();
    public static final int headerId = Views.generateId();
    public static final int statusIconId = Views.generateId();
    public static final int resultIconId = Views.generateId();
    public static final int resultSummaryId = Views.generateId();
    public static final int footerId = Views.generateId();
    public static final int backButtonId = Views.generateId();
    public static final int keyboardCloseId = Views.generateId();
}

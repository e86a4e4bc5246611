/*
 * Holds typed references to the views of the king_chao_dan_bet_record_details_jc_layout layout and
 * to the binding of the one layout it includes, all looked up once when the binding is built. The
 * static block gives each view id a slot in a 63-entry array. The constructor has mapBindings(...)
 * fill that array from the view tree and then casts each slot to its field, so the field types,
 * the slot numbers and the layout must agree. No values are bound to the views: the dirty flags
 * only track pending work, and invalidateAll(), hasPendingBindings() and executeBindings() each
 * pass the matching call on to bonusOptimizLayout.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.stone.android.view.ForScrollViewListView;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;

/**
 * Most views are public final fields that callers use directly. rootLayout and contentRoot stay
 * private because the constructor only clears their tags.
 */
public class BetRecordDetailsJcLayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * Describes the one included layout. It is built with the same slot count (63) that the
     * constructor passes to mapBindings(...).
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id from the layout to its slot in the bindings array. Slots 3 to 62 come from
     * here; slot 0 (root), slot 1 (content root) and slot 2 (included binding) are not listed.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final LinearLayout betRecordDetailsBetRecordContent;
    /**
     * This is the included layout's binding, not a view. The constructor's invalidateAll()
     * dereferences it at once, so the include must be present in the inflated tree or construction
     * fails.
     */
    public final SchemeDetailsBonusOptimizBinding bonusOptimizLayout;
    public final ImageView betContentArrow1;
    public final ImageView outTicketTitleArrow;
    public final ImageView detailsLock;
    public final ImageView faDetailsArrow;
    public final ImageView ivFaxqHui;
    public final LinearLayout betContentRoot;
    public final LinearLayout jiedanTime;
    public final LinearLayout outTicketRoot;
    public final LinearLayout llBetRecordDetailsOutTicketTitleText;
    public final LinearLayout shopTicketTime;
    public final LinearLayout faDetailsContent;
    public final LinearLayout faDetailsRoot;
    public final LinearLayout faTichenRoot1;
    public final LinearLayout faYongjinRoot;
    public final LinearLayout llFaxqDdjeRoot;
    /**
     * Despite the ll prefix, this field and the next two are TextViews. Slots 7, 10 and 12 are
     * cast to TextView, so the layout must use that type at those ids or the cast throws
     * ClassCastException.
     */
    public final TextView llFaxqSzcJine;
    public final TextView llFaxqSzcState;
    public final TextView llFaxqSzcZjjine;
    public final LinearLayout llGgOutTicketTitleroot;
    public final LinearLayout ggRoot;
    /**
     * Filled from slot 54, which the static block keys by R.id.ll_help rather than by an id
     * matching this field's name.
     */
    public final RelativeLayout mHelpRoot;
    public final LinearLayout llWinRoot;
    public final TextView lvBetRecordDetailsCg;
    public final TextView lvBetRecordDetailsDate;
    public final TextView lvBetRecordDetailsNumber;
    public final ForScrollViewListView lvBetRecordDetailsOutTicketListview;
    public final TextView lvBetRecordDetailsOutTicketTitleSumGeshu;
    public final TextView lvBetRecordDetailsOutTicketTitleSumMoney;
    public final TextView lvBetRecordDetailsOutTicketTitlecg;
    public final TextView lvBetRecordDetailsRemark;
    public final TextView lvBetRecordDetailsShopOrders;
    public final TextView lvBetRecordDetailsShopTicket;
    public final TextView lvBetRecordDetailsSumBet;
    /**
     * Slot 0, the layout root. It is used only to clear its tag in the constructor.
     */
    private final RelativeLayout rootLayout;
    /**
     * Slot 1. This is the view under which sIncludes registers the include.
     */
    private final LinearLayout contentRoot;
    public final ProgressBar progressBar1;
    public final RevealButton rbFaxqJcXuanhao;
    public final RelativeLayout rlCdContentJiezhi;
    public final RelativeLayout rlFaxqSzcYhj;
    public final ScrollView svRoot;
    public final TextView textView4;
    public final TextView tvBetRecordDetailsContent;
    public final TextView tvBetRecordDetailsMoney;
    public final TextView tvBetRecordDetailsOutState;
    public final TextView tvBetRecordDetailsState;
    public final TextView tvBetRecordDetailsUsername;
    public final TextView customMade;
    public final TextView tvCdDingdanJine;
    public final TextView tvCdFaMyBonus;
    public final TextView tvCdFaName;
    public final TextView tvCdFaRenci;
    public final TextView tvCdFaRengouList;
    public final TextView tvCdFaTichen;
    public final TextView tvCdFaYongjin;
    public final TextView tvCdFaYongjinBili;
    /**
     * Despite the tv prefix, this holds an ImageView, cast from slot 26
     * (R.id.tv_cd_fa_yongjin_yw).
     */
    public final ImageView tvCdFaYongjinYw;
    public final TextView tvCdYouhiuJine;
    public final TextView tvDetailsLockText;
    public final TextView tvTishi;
    public final LinearLayout userBetRecordDetailsBetIsContent;
    public final LinearLayout userBetRecordDetailsOutTicketTitleIsContent;
    /**
     * Starts with every bit set, so the binding reads as pending until invalidateAll() replaces the value with
     * 0x2.
     */
    private long dirtyFlags = -1;

    static {
        // 63 must equal the count passed to mapBindings(...) in the constructor and must stay above the
        // highest slot used, which is 62.
        sIncludes = new IncludedLayouts(63);
        // The include sits under slot 1 and its binding goes into slot 2. That is why the
        // constructor casts bindings[2] to SchemeDetailsBonusOptimizBinding rather
        // than to a view.
        sIncludes.setIncludes(1
            , new String[]{"king_chao_dan_scheme_details_bonus_optimiz_layout"}
            , new int[]{2}, new int[]{R.layout.king_chao_dan_scheme_details_bonus_optimiz_layout});
        // Only views with an id appear here. Each put pairs an R.id with a slot, and every slot
        // from 3 to 62 occurs exactly once, so no two fields read the same entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_root, 3);
        sViewsWithIds.put(R.id.tv_bet_record_details_username, 4);
        sViewsWithIds.put(R.id.tv_bet_record_details_content, 5);
        sViewsWithIds.put(R.id.rl_faxq_szc_yhj, 6);
        sViewsWithIds.put(R.id.ll_faxq_szc_jine, 7);
        sViewsWithIds.put(R.id.iv_faxq_hui, 8);
        sViewsWithIds.put(R.id.tv_bet_record_details_money, 9);
        sViewsWithIds.put(R.id.ll_faxq_szc_state, 10);
        sViewsWithIds.put(R.id.tv_bet_record_details_out_state, 11);
        sViewsWithIds.put(R.id.ll_faxq_szc_zjjine, 12);
        sViewsWithIds.put(R.id.tv_bet_record_details_state, 13);
        sViewsWithIds.put(R.id.ll_faxq_ddje_root, 14);
        sViewsWithIds.put(R.id.tv_cd_dingdan_jine, 15);
        sViewsWithIds.put(R.id.tv_cd_youhiu_jine, 16);
        sViewsWithIds.put(R.id.ll_cd_fa_details_root, 17);
        sViewsWithIds.put(R.id.iv_cd_fa_details_arrow, 18);
        sViewsWithIds.put(R.id.ll_cd_fa_details_content, 19);
        sViewsWithIds.put(R.id.textView4, 20);
        sViewsWithIds.put(R.id.tv_cd_fa_name, 21);
        sViewsWithIds.put(R.id.tv_cd_custom_made, 22);
        sViewsWithIds.put(R.id.tv_cd_fa_my_bonus, 23);
        sViewsWithIds.put(R.id.ll_cd_fa_yongjin_root, 24);
        sViewsWithIds.put(R.id.tv_cd_fa_yongjin, 25);
        sViewsWithIds.put(R.id.tv_cd_fa_yongjin_yw, 26);
        sViewsWithIds.put(R.id.ll_cd_fa_tichen_root, 27);
        sViewsWithIds.put(R.id.tv_cd_fa_tichen, 28);
        sViewsWithIds.put(R.id.tv_cd_fa_yongjin_bili, 29);
        sViewsWithIds.put(R.id.tv_cd_fa_renci, 30);
        sViewsWithIds.put(R.id.tv_cd_fa_rengou_list, 31);
        sViewsWithIds.put(R.id.ll_win_root, 32);
        sViewsWithIds.put(R.id.ll_bet_record_details_bet_content_root, 33);
        sViewsWithIds.put(R.id.lv_bet_record_details_sum_bet, 34);
        sViewsWithIds.put(R.id.iv_bet_record_details_bet_content_arrow, 35);
        sViewsWithIds.put(R.id.user_bet_record_details_bet_isContent, 36);
        sViewsWithIds.put(R.id.bet_record_details_bet_record_content, 37);
        sViewsWithIds.put(R.id.rl_cd_content_jiezhi, 38);
        sViewsWithIds.put(R.id.iv_cd_details_lock, 39);
        sViewsWithIds.put(R.id.tv_details_lock_text, 40);
        sViewsWithIds.put(R.id.ll_gg_root, 41);
        sViewsWithIds.put(R.id.lv_bet_record_details_cg, 42);
        sViewsWithIds.put(R.id.tv_tishi, 43);
        sViewsWithIds.put(R.id.ll_bet_record_details_out_ticket_root, 44);
        sViewsWithIds.put(R.id.progressBar1, 45);
        sViewsWithIds.put(R.id.ll_bet_record_details_out_ticket_title_text, 46);
        sViewsWithIds.put(R.id.lv_bet_record_details_out_ticket_title_sum_geshu, 47);
        sViewsWithIds.put(R.id.lv_bet_record_details_out_ticket_title_sum_money, 48);
        sViewsWithIds.put(R.id.iv_bet_record_details_out_ticket_title_arrow, 49);
        sViewsWithIds.put(R.id.user_bet_record_details_out_ticket_title_isContent, 50);
        sViewsWithIds.put(R.id.lv_bet_record_details_out_ticket_listview, 51);
        sViewsWithIds.put(R.id.ll_gg_out_ticket_titleroot, 52);
        sViewsWithIds.put(R.id.lv_bet_record_details_out_ticket_titlecg, 53);
        sViewsWithIds.put(R.id.ll_help, 54);
        sViewsWithIds.put(R.id.lv_bet_record_details_number, 55);
        sViewsWithIds.put(R.id.lv_bet_record_details_date, 56);
        sViewsWithIds.put(R.id.ll_bet_record_details_jiedan_time, 57);
        sViewsWithIds.put(R.id.lv_bet_record_details_shop_orders, 58);
        sViewsWithIds.put(R.id.ll_bet_record_details_shop_ticket_time, 59);
        sViewsWithIds.put(R.id.lv_bet_record_details_shop_ticket, 60);
        sViewsWithIds.put(R.id.lv_bet_record_details_remark, 61);
        sViewsWithIds.put(R.id.rb_faxq_jc_xuanhao, 62);
    }


    /**
     * Builds the binding over a root that is already inflated. The order matters: the array is
     * filled, the fields are cast from it, setRootTag(root) links this binding to the root, and
     * invalidateAll() runs last because it needs bonusOptimizLayout to be assigned.
     */
    public BetRecordDetailsJcLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is the local field count passed to the superclass. This class
        // registers no observable objects in it.
        super(bindingComponent, root, 1);
        // mapBindings walks the tree under root: views with a listed id land at their mapped
        // index, tagged views at their tag's index, and the included layout's binding at slot 2. A
        // slot whose view is not found stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds);
        this.betRecordDetailsBetRecordContent = (LinearLayout) bindings[37];
        this.bonusOptimizLayout = (SchemeDetailsBonusOptimizBinding) bindings[2];
        this.betContentArrow1 = (ImageView) bindings[35];
        this.outTicketTitleArrow = (ImageView) bindings[49];
        this.detailsLock = (ImageView) bindings[39];
        this.faDetailsArrow = (ImageView) bindings[18];
        this.ivFaxqHui = (ImageView) bindings[8];
        this.betContentRoot = (LinearLayout) bindings[33];
        this.jiedanTime = (LinearLayout) bindings[57];
        this.outTicketRoot = (LinearLayout) bindings[44];
        this.llBetRecordDetailsOutTicketTitleText = (LinearLayout) bindings[46];
        this.shopTicketTime = (LinearLayout) bindings[59];
        this.faDetailsContent = (LinearLayout) bindings[19];
        this.faDetailsRoot = (LinearLayout) bindings[17];
        this.faTichenRoot1 = (LinearLayout) bindings[27];
        this.faYongjinRoot = (LinearLayout) bindings[24];
        this.llFaxqDdjeRoot = (LinearLayout) bindings[14];
        this.llFaxqSzcJine = (TextView) bindings[7];
        this.llFaxqSzcState = (TextView) bindings[10];
        this.llFaxqSzcZjjine = (TextView) bindings[12];
        this.llGgOutTicketTitleroot = (LinearLayout) bindings[52];
        this.ggRoot = (LinearLayout) bindings[41];
        this.mHelpRoot = (RelativeLayout) bindings[54];
        this.llWinRoot = (LinearLayout) bindings[32];
        this.lvBetRecordDetailsCg = (TextView) bindings[42];
        this.lvBetRecordDetailsDate = (TextView) bindings[56];
        this.lvBetRecordDetailsNumber = (TextView) bindings[55];
        this.lvBetRecordDetailsOutTicketListview = (ForScrollViewListView) bindings[51];
        this.lvBetRecordDetailsOutTicketTitleSumGeshu = (TextView) bindings[47];
        this.lvBetRecordDetailsOutTicketTitleSumMoney = (TextView) bindings[48];
        this.lvBetRecordDetailsOutTicketTitlecg = (TextView) bindings[53];
        this.lvBetRecordDetailsRemark = (TextView) bindings[61];
        this.lvBetRecordDetailsShopOrders = (TextView) bindings[58];
        this.lvBetRecordDetailsShopTicket = (TextView) bindings[60];
        this.lvBetRecordDetailsSumBet = (TextView) bindings[34];
        // Clearing the tags on slots 0 and 1 removes the markers mapBindings used to find them.
        // Slot 0 is re-linked to this binding by setRootTag(root) further down.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentRoot = (LinearLayout) bindings[1];
        this.contentRoot.setTag(null);
        this.progressBar1 = (ProgressBar) bindings[45];
        this.rbFaxqJcXuanhao = (RevealButton) bindings[62];
        this.rlCdContentJiezhi = (RelativeLayout) bindings[38];
        this.rlFaxqSzcYhj = (RelativeLayout) bindings[6];
        this.svRoot = (ScrollView) bindings[3];
        this.textView4 = (TextView) bindings[20];
        this.tvBetRecordDetailsContent = (TextView) bindings[5];
        this.tvBetRecordDetailsMoney = (TextView) bindings[9];
        this.tvBetRecordDetailsOutState = (TextView) bindings[11];
        this.tvBetRecordDetailsState = (TextView) bindings[13];
        this.tvBetRecordDetailsUsername = (TextView) bindings[4];
        this.customMade = (TextView) bindings[22];
        this.tvCdDingdanJine = (TextView) bindings[15];
        this.tvCdFaMyBonus = (TextView) bindings[23];
        this.tvCdFaName = (TextView) bindings[21];
        this.tvCdFaRenci = (TextView) bindings[30];
        this.tvCdFaRengouList = (TextView) bindings[31];
        this.tvCdFaTichen = (TextView) bindings[28];
        this.tvCdFaYongjin = (TextView) bindings[25];
        this.tvCdFaYongjinBili = (TextView) bindings[29];
        this.tvCdFaYongjinYw = (ImageView) bindings[26];
        this.tvCdYouhiuJine = (TextView) bindings[16];
        this.tvDetailsLockText = (TextView) bindings[40];
        this.tvTishi = (TextView) bindings[43];
        this.userBetRecordDetailsBetIsContent = (LinearLayout) bindings[36];
        this.userBetRecordDetailsOutTicketTitleIsContent = (LinearLayout) bindings[50];
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and marks the included binding dirty. The first
        // scheduled pass then runs executeBindings() here and executePendingBindings() on the
        // include.
        invalidateAll();
    }



    /**
     * Sets this binding's flags to 0x2 under the lock and then calls invalidateAll() on the included binding.
     * This way hasPendingBindings() reports pending work for both before requestRebind() runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Called after leaving this binding's lock, so this object's monitor is not held while the
        // included binding takes its own.
        bonusOptimizLayout.invalidateAll();
        // Schedules a pass rather than running bindings at once. Several invalidateAll() calls
        // before that pass are served by it.
        requestRebind();
    }

    /**
     * Checks its own flags under the lock first and asks the included binding only when they are
     * zero. Work pending on either side therefore counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bonusOptimizLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the flags in one locked step. A flag that invalidateAll() sets during this pass either
     * lands in this snapshot or stays set for the next pass, so it is never lost.
     */
    @Override
    protected void executeBindings() {
        // This pass evaluates no expressions. After the flags are cleared, its remaining step is
        // to run the included binding's pending bindings.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        bonusOptimizLayout.executePendingBindings();
    }

    /**
     * Accepts only a root whose tag equals this layout's marker string. Any other view, including
     * one with a null tag, throws RuntimeException naming the tag it found. Calling equals on the
     * literal means a null tag cannot cause NullPointerException.
     */
    public static BetRecordDetailsJcLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/king_chao_dan_bet_record_details_jc_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BetRecordDetailsJcLayoutBinding(bindingComponent, view);
    }

}

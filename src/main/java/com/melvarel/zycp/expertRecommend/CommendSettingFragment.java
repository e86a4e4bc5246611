/*
 * Lets a user attach a written reason and a reward amount to the matches already picked in
 * LotteryManager, then submits them as a recommendation order. initData binds the layout,
 * bindEvents wires the confirm button, the two text watchers and the reason field's focus
 * listener, and initViews loads the match list and builds the amount options. The amount field and
 * the row of amount cells mirror each other: choosing a cell writes its value into the field, and
 * each edit of the field reselects the cell whose value matches. On confirm, the reason's length
 * is checked and buildCommendParams packs user id, amount and reason for RequestApi.queryOrder.
 */
package com.melvarel.zycp.expertRecommend;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.jaychang.srv.SimpleCell;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CommendationMatchInfo;
import com.melvarel.zycp.bean.KingRechargeMoneyNumItemMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.ContentSettingLayoutBinding;
import com.melvarel.zycp.expertRecommend.adapter2.KingChaoDanMoneyItem;
import com.melvarel.zycp.expertRecommend.controller.MatchSection;
import com.melvarel.zycp.lottery.bet.LotteryManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.PunctuationUtil;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class CommendSettingFragment extends BaseFragment {

    private ContentSettingLayoutBinding binding;
    private MatchSection matchAdapter;
    private ArrayList<CommendationMatchInfo> matchList;
    /**
     * Time of the last accepted confirm click in milliseconds; isRapidClick compares against it
     * and only moves it forward when a click is let through.
     */
    private long lastClickTime;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("推荐内容设置");
    }


    @Override
    protected void initData() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding = bindLayout(R.layout.king_commend_content_setting_layout, ContentSettingLayoutBinding.class);
    }

    @Override
    protected void bindEvents() {
        // MatchSection renders the selected matches into the commendSelectMatch area;
        // loadMatchList is what feeds it the list.
        matchAdapter = new MatchSection(getActivity(), binding.commendSelectMatch);
        binding.btnOk.setOnClickListener(this);
        //理由编辑监听器
        binding.reasonInput.addTextChangedListener(emojiWatcher);
        //打赏编辑框监听器
        binding.moneyInput.addTextChangedListener(amountWatcher);
        binding.reasonInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // On gaining focus, starts watching layout changes so adjustForKeyboard can
                    // scroll the form above the soft keyboard.
                    addKeyboardListener();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        loadMatchList();  //获取选择好的赛事列表
        initAmountOptions();
        // Starts the counter at zero; emojiWatcher rewrites it as half the reason's GB2312 byte
        // count after each edit.
        binding.reasonCountText.setText("0/500");
    }


    private void loadMatchList() {
        // Takes the matches picked earlier from the LotteryManager singleton; matchList is kept
        // because adjustForKeyboard scrolls farther when it holds exactly two.
        matchList = LotteryManager.getInstance().getSelectedMatches();
        matchAdapter.showMatches(matchList);
    }


    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // A second tap within 1300 ms of the last accepted one is dropped, so one
                // submission is not sent twice.
                if (!isRapidClick()) {
                    if (isReasonLengthValid()) {
                        String reason = binding.reasonInput.getText().toString().trim();
                        DebugLog.logDebug("----*reason--result---" + reason);
                        DebugLog.logDebug("----*reason-----" + trimLeadingWhitespace(reason));
                        // An empty amount field is turned into "0" by submitReason.
                        submitReason(reason, binding.moneyInput.getText().toString().trim());
                    }
                }
                break;
        }
    }


    /**
     * Removes leading tab, carriage-return and line-feed characters one at a time: each matching
     * branch drops the first character and recurses on the rest, so "\t\nabc" becomes "abc". Input
     * that CommonUtils.isBlank accepts is returned as it came.
     */
    public String trimLeadingWhitespace(String text) {
        if (!CommonUtils.isBlank(text)) {
            if (text.startsWith("\\s")) {
                text.indexOf("\\s");
                text = text.substring(text.indexOf("\\s") + 1, text.length());
                text = trimLeadingWhitespace(text);
            }

            if (text.startsWith("\t")) {
                text.indexOf("\t");
                text = text.substring(text.indexOf("\t") + 1, text.length());
                text = trimLeadingWhitespace(text);
            }

            if (text.startsWith("\r")) {
                text.indexOf("\r");
                text = text.substring(text.indexOf("\r") + 1, text.length());
                text = trimLeadingWhitespace(text);
            }

            if (text.startsWith("\n")) {
                text.indexOf("\n");
                text = text.substring(text.indexOf("\n") + 1, text.length());
                text = trimLeadingWhitespace(text);
            }
        }
        return text;
    }

    @Override
    protected void onEventReceived(MessageEvent ev) {
    }

    /**
     * Sends the recommendation and reacts to the reply; the request only goes out when a user is
     * logged in, otherwise the login screen opens and no loading dialog is shown.
     */
    private void submitReason(String reason, String amount) {
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog that was opened just before queryOrder.
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseModel data) {
                // "3001" is the success code here: the new order's code is handed to
                // RecommendDetailFragment, event 107 is posted for other listeners, and this
                // activity is closed. Any other code shows the server's message.
                if (data.code.equals("3001")) {
                    ToastUtil.showToast("提交成功！审核通过即开始出售");
                    String orderCode = data.orderCode;
                    Bundle args = new Bundle();
                    args.putString("orderCode", orderCode);
                    Navigator.openFragment(activity, args, RecommendDetailFragment.class);
                    EventPoster.postEvent(107, "");
                    exitActivity();
                } else {
                    ToastUtil.showToast(data.msg);
                }
            }
        };
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            String s = amount;
            // A blank amount means free and is sent as "0".
            if (CommonUtils.isBlank(amount)) s = "0";
            String data = LotteryManager.getInstance().buildCommendParams(userInfo.id, s, reason);
            RequestApi.queryOrder(data, cb);
        } else {
            Navigator.openLogin(getActivity());
        }
    }

    /**
     * 推荐理由长度判断
     */
    private boolean isReasonLengthValid() {
        // GB2312 stores each Chinese character in two bytes, so the 40 to 1000 byte window is the
        // 20 to 500 characters the message names; ASCII letters count one byte each, so 40 of them
        // pass. If encoding throws, the catch falls through and the reason is accepted.
        try {
            int size = binding.reasonInput.getText().toString().trim().getBytes("gb2312").length;
            if (size > 1000) {
                ToastUtil.showToast("亲！理由分析要大于20小于500个字哦");
                return false;
            }
            if (size < 40) {
                ToastUtil.showToast("亲！理由分析要大于20小于500个字哦");
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    private void initAmountOptions() {
        binding.moneyRecyclerView.removeAllCells();
        // Fixed reward choices in yuan; "0" is labelled 免费 and every other value gets the 元
        // suffix.
        String[] moneyArr = {"0", "5", "10", "15", "20", "30", "50", "100"};
        for (int i = 0; i < moneyArr.length; i++) {
            KingRechargeMoneyNumItemMode mode = new KingRechargeMoneyNumItemMode();
            mode.money = moneyArr[i];
            if ("0".equals(moneyArr[i])) {
                mode.name = "免费";
            } else {
                mode.name = moneyArr[i] + "元";
            }
            // 50 starts selected. setText here fires amountWatcher, whose selectAmount only sees
            // the cells added so far, so the 50 cell's flag is set directly.
            if ("50".equals(moneyArr[i])) {
                mode.isSelect = true;
                binding.moneyInput.setText(mode.money);
                binding.moneyInput.setSelection(mode.money.length());
            } else {
                mode.isSelect = false;
            }
            KingChaoDanMoneyItem item = new KingChaoDanMoneyItem(mode);
            item.setOnItemClickListener(new Cell.OnItemClickListener() {
                @Override
                public void onItemClick(Cell cell, CellViewHolder cellViewHolder, Object o) {
                    // Clears every flag before marking the tapped cell so only one stays selected;
                    // setText then fires amountWatcher, which reselects by value and keeps field
                    // and cells in step.
                    clearAmountSelection();
                    KingRechargeMoneyNumItemMode amount = ((KingChaoDanMoneyItem) cell).getItem();
                    amount.isSelect = true;
                    binding.moneyRecyclerView.notifyCellsChanged();
                    binding.moneyInput.setText(amount.money);
                    binding.moneyInput.setSelection(amount.money.length());
                }
            });
            binding.moneyRecyclerView.addCell(item);
        }
    }

    private void clearAmountSelection() {
        // Casts each cell to KingChaoDanMoneyItem, which holds because initAmountOptions adds only
        // those after removing all cells.
        ArrayList<SimpleCell> allCells = (ArrayList<SimpleCell>) binding.moneyRecyclerView.getAllCells();
        for (SimpleCell cell : allCells) {
            ((KingChaoDanMoneyItem) cell).getItem().isSelect = false;
        }
    }

    /**
     * Keeps the reason free of emoji and within 500 two-byte characters, and refreshes the
     * counter.
     */
    TextWatcher emojiWatcher = new TextWatcher() {

        private String previousText;//上一次合法的输入

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Saved before every change so afterTextChanged can tell how many characters the edit
            // inserted.
            previousText = s.toString();
        }

        public void afterTextChanged(Editable s) {
            String text = s.toString();
            try {

                DebugLog.logDebug("------afterTextChanged---emoji---" + s.toString());
                int selectionStart = binding.reasonInput.getSelectionStart();
                int index = selectionStart - 1;
                // Only the character just before the cursor is checked, that is, the last one
                // typed or pasted.
                if (index >= 0 && isEmojiChar(s.charAt(index))) {//删除当前输入的非法字符
                    Editable currentEditable = binding.reasonInput.getText();
                    // This is how much the text grew since beforeTextChanged. For example, pasting
                    // 2 characters into 10 gives 12 - 10 = 2, and that many are removed just before
                    // the cursor, where they were put.
                    int insertCount = (s.length() - previousText.length());
                    currentEditable.delete(selectionStart - insertCount, selectionStart);
                    ToastUtil.showToast("亲！不支持输入表情符号哦");
                } else {
                    // Counted in GB2312 bytes; a Chinese character is two bytes and counts as one.
                    int length = text.getBytes("gb2312").length;
                    int maxLength = 500;
                    int size = length / 2;//汉字占2个字节，算做一个字

                    // Over 1000 bytes, the excess in characters is cut from the end. Example: 1010
                    // bytes gives size 505, so 505 - 500 = 5 characters are deleted. Deleting from
                    // s fires this watcher again on the shortened text.
                    if (length > (maxLength * 2)) {//多出的长度
                        s.delete(s.length() - (size - maxLength), s.length());
                        ToastUtil.showToast("亲！理由分析最多500个字哦");
                    }

                    // Recounted after any cut so the counter shows the final length.
                    size = s.toString().getBytes("gb2312").length / 2;
                    binding.reasonCountText.setText(size + "/500");
                }

            } catch (Exception e) {
            }
        }
    };

    /**
     * 是否EMOJI
     *
     * @param codePoint 字符
     */
    public static boolean isEmojiChar(char codePoint) {
        // Punctuation is ruled out first, so symbols PunctuationUtil accepts are not flagged even
        // if they fall in the ranges below.
        if (PunctuationUtil.isPunctuation(codePoint)) {
            return false;
        }

        // Flags control characters other than NUL, tab, LF and CR, and any char above 0xD7FF,
        // which includes the UTF-16 surrogate halves that emoji beyond the basic plane are stored
        // as. Ordinary Latin and CJK text lies between 0x20 and 0xD7FF and passes.
        return ((codePoint != 0x0) &&
                (codePoint != 0x9) &&
                (codePoint != 0xA) &&
                (codePoint != 0xD) &&
                (codePoint < 0x20 || codePoint > 0xD7FF)) ||
                (codePoint >= 0xE000 && codePoint <= 0xFFFD) ||
                (codePoint >= 0x10000 && codePoint <= 0x10FFFF);
    }

    /**
     * Caps the reward at 100 and keeps the amount cells in step with the typed value.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String am = editable.toString();
            int maxAmount = 100;
            int inputAmount = !CommonUtils.isBlank(editable.toString()) ? Integer.valueOf(editable.toString()) : 0;
            // Example: typing 150 rewrites the field to "100"; that setText runs this watcher
            // again with 100, which is not over the cap, so the rewrite stops there. am is set to
            // "100" too so selectAmount marks the 100 cell.
            if (inputAmount > maxAmount) {
                am = String.valueOf(maxAmount);
                binding.moneyInput.setText(String.valueOf(maxAmount));
                binding.moneyInput.setSelection(String.valueOf(maxAmount).length());
            }
            selectAmount(am);
        }
    };

    /**
     * Marks the cell whose money string equals am exactly and unmarks the rest; a value with no
     * matching cell, such as "7" or "050", leaves none selected.
     */
    private void selectAmount(String am) {
        ArrayList<SimpleCell> allCells = (ArrayList<SimpleCell>) binding.moneyRecyclerView.getAllCells();
        if (allCells != null && allCells.size() > 0) {
            for (SimpleCell cell : allCells) {
                KingChaoDanMoneyItem i = (KingChaoDanMoneyItem) cell;
                if (am.equals(i.getItem().money)) {
                    i.getItem().isSelect = true;
                } else {
                    i.getItem().isSelect = false;
                }

            }
            binding.moneyRecyclerView.notifyCellsChanged();
        }
    }

    private boolean isRapidClick() {
        boolean isRapid = false;
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        // Only a positive gap under 1300 ms counts as rapid; a zero or negative gap, as after a
        // clock change, lets the click through and resets lastClickTime.
        if (0 < intervalTime && intervalTime < 1300) {
            isRapid = true;
        } else {
            lastClickTime = currentTime;
        }
        return isRapid;
    }

    /**
     * 上次记录的可视区域底部坐标
     */
    int lastKeyboardBottom;

    private void addKeyboardListener() {
        // Registers on the included layout's tree; each later layout pass, including those caused
        // by the keyboard opening or closing, calls adjustForKeyboard.
        binding.includeRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustForKeyboard();
            }
        });
    }

    private void adjustForKeyboard() {

        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);  //此时rect area是当前的可视区域
        int keyboardBottom = rect.bottom;

        // Skips layout passes where the visible bottom has not moved, so scrolling happens only
        // when the keyboard area changes.
        if (keyboardBottom != lastKeyboardBottom) {

            int viewHeight = binding.includeRootLayout.getRootView().getHeight();
            int activityHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
            int keyboardHeight = viewHeight - keyboardBottom;   //被遮挡的高度
            // The keyboard counts as shown when it covers more than a quarter of the root height.
            // Example: both heights 1920 and visible bottom 1000 give 920 covered, above 480, so
            // the form scrolls to 920 with two matches, or 920 / 3 = 306 otherwise.
            int keyboardThreshold = viewHeight / 4;
            boolean isVisible = keyboardHeight > keyboardThreshold;  //可视区域的高度是否减小

            if (isVisible) {
                if (matchList != null && matchList.size() == 2) {  //选择的赛事为2
                    binding.scrollView.scrollTo(0, activityHeight - keyboardBottom);
                } else {
                    binding.scrollView.scrollTo(0, (activityHeight - keyboardBottom) / 3);
                }
            } else {
                // Keyboard hidden: scroll back to the top.
                binding.scrollView.scrollTo(0, 0);
            }

            lastKeyboardBottom = keyboardBottom;
        }
    }

}

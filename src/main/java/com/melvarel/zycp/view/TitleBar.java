package com.melvarel.zycp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

/**
 * 公共标题栏：包装 activity_base 里的 com_title_bar，页面通过字段和方法设置标题、返回和右侧按钮。
 * 同一个控件在各页面里有多个名字，这些字段指向同一个View。
 */
public class TitleBar {

    public RelativeLayout root, rootView, barLayout;
    /** 玩法、期次等弹窗的锚点 */
    public View anchorView;

    public TextView backButton, backView, leftButton, leftView;
    public TextView backText, leftText;
    public TextView closeText;
    public ImageView avatarImage;
    public ImageView redPoint, messageDot;

    public LinearLayout titleLayout, centerLayout, playTypeLayout, playTypeView, playTypeSwitch, playTypeSwitchView,
            switchPlayTypeLayout, switchLayout, titleSwitch;
    public TextView titleText, titleView, titleTextView, centerTitleText, centerText, playTitleView, playTypeTitleText,
            switchPlayTypeText, switchText;
    public ImageView titleArrow, arrowIcon, arrowView, playTypeArrow, playTypeIndicator, switchPlayTypeIcon,
            switchIndicator, sortIndicator, trendIcon;

    public LinearLayout rightLayout;
    public View trendLayout;
    public TextView trendButton;
    public ImageView trendNewTag;
    public LinearLayout dateButton, issueButton, issueView;
    public ImageView dateIcon, reviewImage;
    public ImageView searchIcon;
    public TextView rightText, rightTextView, rightView, rightButton, actionText, actionView, refreshButton;
    public ImageView rightImage, rightIcon, rightImageView, helpIcon;
    public ImageView secondRightImage, secondRightIcon, rightIcon2, rankIcon, rightSecondLayout;
    public ImageView filterButton, filterView;
    public ImageView menuButton, moreButton, moreMenuView, rightMenuButton, iv_pop_right, menuLayout;
    public View titleDivider;

    /** 右上角菜单按钮默认弹出的帮助菜单 */
    public HelpMenuPopup helpMenu;

    public TitleBar(RelativeLayout layout) {
        root = rootView = barLayout = layout;
        anchorView = layout;
        backButton = backView = leftButton = leftView = (TextView) layout.findViewById(R.id.left_btn);
        backText = leftText = (TextView) layout.findViewById(R.id.left_tv_one);
        closeText = (TextView) layout.findViewById(R.id.left_tv_two);
        avatarImage = (ImageView) layout.findViewById(R.id.iv_title_avatar);
        redPoint = messageDot = (ImageView) layout.findViewById(R.id.iv_title_red_point);

        titleLayout = centerLayout = playTypeLayout = playTypeView = playTypeSwitch = playTypeSwitchView =
                switchPlayTypeLayout = switchLayout = titleSwitch = (LinearLayout) layout.findViewById(R.id.ll_swtich_playType);
        titleText = titleView = titleTextView = centerTitleText = centerText = playTitleView = playTypeTitleText =
                switchPlayTypeText = switchText = (TextView) layout.findViewById(R.id.tv_title_center);
        titleArrow = arrowIcon = arrowView = playTypeArrow = playTypeIndicator = switchPlayTypeIcon =
                switchIndicator = sortIndicator = trendIcon = (ImageView) layout.findViewById(R.id.iv_title_arrow);

        rightLayout = (LinearLayout) layout.findViewById(R.id.ll_title_right);
        trendLayout = layout.findViewById(R.id.rl_title_trend);
        trendButton = (TextView) layout.findViewById(R.id.tv_title_trend);
        trendNewTag = (ImageView) layout.findViewById(R.id.iv_title_trend_new);
        dateButton = issueButton = issueView = (LinearLayout) layout.findViewById(R.id.ll_title_date);
        dateIcon = reviewImage = (ImageView) layout.findViewById(R.id.iv_title_date);
        searchIcon = (ImageView) layout.findViewById(R.id.iv_title_search);
        rightText = rightTextView = rightView = rightButton = actionText = actionView = refreshButton =
                (TextView) layout.findViewById(R.id.tv_title_right);
        rightImage = rightIcon = rightImageView = helpIcon = (ImageView) layout.findViewById(R.id.iv_title_right);
        secondRightImage = secondRightIcon = rightIcon2 = rankIcon = rightSecondLayout =
                (ImageView) layout.findViewById(R.id.iv_title_right2);
        filterButton = filterView = (ImageView) layout.findViewById(R.id.iv_title_right_filter);
        menuButton = moreButton = moreMenuView = rightMenuButton = iv_pop_right = menuLayout =
                (ImageView) layout.findViewById(R.id.iv_title_right_three_point);
        titleDivider = layout.findViewById(R.id.v_title_divider);

        helpMenu = new HelpMenuPopup(layout.getContext());
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpMenu.showAtAnchor(v);
            }
        });
    }

    public void show() {
        root.setVisibility(View.VISIBLE);
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    /**
     * 页面自带标题时调用：隐藏公共标题栏
     */
    public void init() {
        hide();
    }

    public void setup() {
        init();
    }

    public void setDefaults() {
        init();
    }

    public void setDefaultStyle() {
        init();
    }

    public void initTitle() {
        init();
    }

    public void reset() {
        init();
    }

    public void setTitle(String title) {
        show();
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setCenterTitle(String title) {
        setTitle(title);
    }

    public void showTitle(String title) {
        setTitle(title);
    }

    public void setSimpleTitle(String title) {
        setTitle(title);
    }

    public void setHeaderTitle(String title) {
        setTitle(title);
    }

    public void setLeftTitle(String text) {
        backText.setVisibility(View.VISIBLE);
        backText.setText(text);
    }

    public void setLeftText(String text) {
        setLeftTitle(text);
    }

    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    public void setupTitleStyle() {
        showBackButton();
    }

    public void hideBackButton() {
        backButton.setVisibility(View.GONE);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
        backText.setOnClickListener(listener);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        titleLayout.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    /** 投注单右上角的发起合买按钮 */
    public void showRightText() {
        setRightText("发起合买");
    }

    public void showRightView() {
        showRightText();
    }

    public void setupRightButton() {
        showRightText();
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        rightIcon.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    public void setOwner(View.OnClickListener owner) {
        setRightClickListener(owner);
    }

    public void setRightImageClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setRightIconClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setSecondRightImageClickListener(View.OnClickListener listener) {
        rightIcon2.setOnClickListener(listener);
    }

    public void setSecondRightClickListener(View.OnClickListener listener) {
        rightIcon2.setOnClickListener(listener);
    }

    public void setRightIcon2ClickListener(View.OnClickListener listener) {
        rightIcon2.setOnClickListener(listener);
    }

    public void setFilterClickListener(View.OnClickListener listener) {
        filterButton.setOnClickListener(listener);
    }

    public void setOnFilterClickListener(View.OnClickListener listener) {
        setFilterClickListener(listener);
    }

    public void setDateClickListener(View.OnClickListener listener) {
        dateButton.setOnClickListener(listener);
    }

    public void setIssueClickListener(View.OnClickListener listener) {
        setDateClickListener(listener);
    }

    public void setOnIssueClickListener(View.OnClickListener listener) {
        setDateClickListener(listener);
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        menuButton.setOnClickListener(listener);
    }

    public void setMoreMenuClickListener(View.OnClickListener listener) {
        setMenuClickListener(listener);
    }

    public void setOnMoreClickListener(View.OnClickListener listener) {
        setMenuClickListener(listener);
    }

    public void setRightMenuListener(View.OnClickListener listener) {
        setMenuClickListener(listener);
    }

    public void showRightPopButton(View.OnClickListener listener) {
        menuButton.setVisibility(View.VISIBLE);
        setMenuClickListener(listener);
    }
}

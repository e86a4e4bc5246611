/*
 * Builds the app's dialogs through the nested Builder. Chained setters store the title, message,
 * button texts, listeners, text colour and button backgrounds. Each create or fill method then
 * makes a new CustomDialog with the noTitleDialog style, inflates a layout and wires the stored
 * values into it. It sizes the window to a share of the screen width and returns the dialog
 * unshown. The report, settings and submit dialogs also reach the rest of the app through
 * EventPoster, AppPreferences or a countdown that dismisses the dialog.
 */
package com.melvarel.zycp.view;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.SzcSettingBean;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;

/**
 * 全局统一用Dialog。
 */
public class CustomDialog extends Dialog {

    /**
     * theme is a style resource ID, and every Builder path passes R.style.noTitleDialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 按钮字体颜色和背景可定义
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String positiveText;
        private String negativeText;
        /**
         * Only the tel/mail dialog applies this, to its OK text, through Color.parseColor. A value
         * such as "#ff9600" works, but a malformed string throws IllegalArgumentException when
         * that dialog is built.
         */
        private String textColor;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Read only when message is null; it then replaces everything inside the message container
         * of the alert and update dialogs.
         */
        private View customView;
        /**
         * 0 means unset: the create methods change a button's background only for a non-zero
         * resource ID, and otherwise the layout's own background stays.
         */
        private int positiveBackgroundRes = 0;
        private int negativeBackgroundRes = 0;
        /**
         * Holds the radio ID last reported by the report dialog's group, and -1 until the user
         * checks one. It lives on the Builder, so a second report dialog from the same Builder
         * starts with the previous choice.
         */
        int checkedReportId = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            negativeListener = listener;
            return this;
        }

        /**
         * 设置确定按钮文字颜色
         * @param textColor
         */
        public void setTextColor(String textColor) {
            // Unlike the message, title and button setters, this setter and the two background
            // setters return void and can't be chained.
            this.textColor = textColor;
        }

        /**
         * Values set here are read when a dialog is created, so they must be set before calling a
         * create method.
         */
        public void setPositiveButtonBackground(int background) {
            positiveBackgroundRes = background;
        }

        public void setNegativeButtonBackground(int background) {
            negativeBackgroundRes = background;
        }

        /**
         * This is an alert whose close icon is hidden, because showClose is false.
         */
        public CustomDialog create() {
            return createAlertDialog(false);
        }

        /**
         * Delegates to createUpdateDialog and passes only the URL on.
         */
        public CustomDialog createUpdateDialogWithCode(int newVersionCode,
                                                       String updateUrl) {
            return createUpdateDialog(updateUrl);
        }

        /**
         * Delegates to createConveyDialog and passes only the amount on.
         */
        public CustomDialog createConveyDialogAlt(String orderId, String money) {
            return createConveyDialog(money);
        }

        /**
         * 根据编号判断是哪种类型的Dialog
         */
        public CustomDialog createDialogByType(final int type) {
            // A dialog is constructed even when type matches no branch, but null is then returned,
            // so callers must check for null. Type 4 goes through createSettingDialog instead.
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.noTitleDialog);
            CustomDialog tmp = null;
            // Types 1 and 3 share one layout; fillTelDialog sets different texts and icon for
            // each.
            if (type == 1) {
                tmp = fillTelDialog(type, dialog);
            } else if (type == 3) {
                tmp = fillTelDialog(type, dialog);
            } else if (type == 2) {
                tmp = fillCloseDialog(dialog);
            } else if (type == 5) {
                tmp = fillPromptDialog(dialog);
            } else if (type == 6) {
                tmp = fillReportDialog(dialog);
            }
            return tmp;
        }

        public CustomDialog createSettingDialog(final int type, final SzcSettingBean szcSettingBean) {
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.noTitleDialog);
            CustomDialog tmp = null;
            // Any type other than 4 returns null.
            if (type == 4) {
                tmp = fillSettingDialog(dialog, szcSettingBean);
            }
            return tmp;
        }

        /**
         * dialog_szc_setting.xml数据填充
         */
        private CustomDialog fillSettingDialog(CustomDialog dialog, final SzcSettingBean szcSettingBean) {
            View view = View.inflate(context, R.layout.dialog_szc_setting, null);
            final RadioButton rb30 = (RadioButton) view.findViewById(R.id.szc_setting_30);
            final RadioButton rb50 = (RadioButton) view.findViewById(R.id.szc_setting_50);
            final RadioButton rb100 = (RadioButton) view.findViewById(R.id.szc_setting_100);
            final RadioButton showYl = (RadioButton) view.findViewById(R.id.rb_szc_setting_showyl);
            final RadioButton hideYl = (RadioButton) view.findViewById(R.id.rb_szc_setting_hideyl);
            final RadioButton showTj = (RadioButton) view.findViewById(R.id.rb_szc_setting_showtj);
            final RadioButton hideTj = (RadioButton) view.findViewById(R.id.rb_szc_setting_hidetj);
            final RadioButton order = (RadioButton) view.findViewById(R.id.rb_szc_setting_order);
            final RadioButton reverse = (RadioButton) view.findViewById(R.id.rb_szc_setting_reverse);
            // The radios start from the stored preferences. A stored count other than 30, 50 or
            // 100 leaves all three count radios unchecked.
            int isQiciNum = AppPreferences.getSzcQiciNum();
            boolean isShowLeak = AppPreferences.isSzcShowLeak();
            boolean isShowTj = AppPreferences.isSzcShowTongji();
            boolean isOrder = AppPreferences.isSzcPailieOrder();
            if (isQiciNum == 30) {
                rb30.setChecked(true);
            } else if (isQiciNum == 50) {
                rb50.setChecked(true);
            } else if (isQiciNum == 100) {
                rb100.setChecked(true);
            }

            if (isShowLeak) {
                showYl.setChecked(true);
            } else {
                hideYl.setChecked(true);
            }
            if (isShowTj) {
                showTj.setChecked(true);
            } else {
                hideTj.setChecked(true);
            }
            if (isOrder) {
                order.setChecked(true);
            } else {
                reverse.setChecked(true);
            }
            final RevealButton ok = (RevealButton) view.findViewById(R.id.rb_szc_setting_ok);
            RevealButton cancel = (RevealButton) view.findViewById(R.id.rb_szc_setting_cancel);

            // The OK handler, and with it every bean and preference write, is attached only when a
            // positive listener was set. Without a listener, OK does nothing.
            if (positiveListener != null) {
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count fields of the bean are only ever set to true here,
                        // so fields for unchecked options keep whatever the caller passed in. The
                        // preferences keep only the current choice.
                        if (rb30.isChecked()) {
                            szcSettingBean.qici30 = true;
                            AppPreferences.setSzcQiciNum(30);
                        }
                        if (rb50.isChecked()) {
                            szcSettingBean.qici50 = true;
                            AppPreferences.setSzcQiciNum(50);
                        }
                        if (rb100.isChecked()) {
                            szcSettingBean.qici100 = true;
                            AppPreferences.setSzcQiciNum(100);
                        }
                        // Each show/hide pair and the order/reverse pair write the bean and the
                        // preference together, so after OK both hold the checked choice. The later
                        // check of a pair would win if both were checked.
                        if (showTj.isChecked()) {
                            szcSettingBean.isShowTj = true;
                            AppPreferences.setSzcShowTongji(true);
                        }
                        if (hideTj.isChecked()) {
                            szcSettingBean.isShowTj = false;
                            AppPreferences.setSzcShowTongji(false);
                        }
                        if (showYl.isChecked()) {
                            szcSettingBean.isShowLeak = true;
                            AppPreferences.setSzcShowLeak(true);
                        }
                        if (hideYl.isChecked()) {
                            szcSettingBean.isShowLeak = false;
                            AppPreferences.setSzcShowLeak(false);
                        }
                        if (order.isChecked()) {
                            szcSettingBean.order = true;
                            szcSettingBean.reverse = false;
                            AppPreferences.setSzcPailieOrder(true);

                        }
                        if (reverse.isChecked()) {
                            szcSettingBean.reverse = true;
                            szcSettingBean.order = false;
                            AppPreferences.setSzcPailieOrder(false);
                        }

                        // The listener is called after all writes, so it already sees the updated
                        // bean and preferences. The dialog is dismissed only after the listener
                        // returns.
                        positiveListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                    }
                });

            }
            // Cancel only dismisses; nothing is written to the bean or the preferences.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            int screenWidth = ScreenUtil.getScreenWidth(context);
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Integer division truncates before scaling. A 1080 px screen gives 108 * 8 = 864 px,
            // and a 1085 px screen gives the same 864 px.
            layoutParams.width = screenWidth / 10 * 8;
            // Android requires requestWindowFeature before setContentView and throws once content
            // has been added, so this order must stay.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, layoutParams);
            // With this set, the back key and outside taps don't close the dialog, so its own
            // buttons are the only way out.
            dialog.setCancelable(false);
            return dialog;

        }

        /**
         * 数据填充-dialog_report.xml
         */
        private CustomDialog fillReportDialog(final CustomDialog dialog) {
            // This is the same object as dialog; the OK handler dismisses through this name and
            // Cancel through the other.
            final CustomDialog reportDialog = dialog;

            View view = View.inflate(context, R.layout.dialog_report, null);
            MyRadioGroup rg = (MyRadioGroup) view
                    .findViewById(R.id.rg_dilog_report);
            // The group reports each change, and only the latest checked ID is kept for the OK
            // handler to read.
            rg.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedIdChangeListener() {

                @Override
                public void onCheckedIdChanged(MyRadioGroup source, int checkedId) {

                    Builder.this.checkedReportId = checkedId;
                }
            });
            Button cancel = (Button) view
                    .findViewById(R.id.bt_dialog_report_cancle);
            Button ok = (Button) view.findViewById(R.id.bt_dialog_report_ok);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                String things = null;

                @Override
                public void onClick(View v) {
                    // Maps the checked radio to a report code string. With nothing checked (-1) no
                    // case matches and things stays null, so event 61 is posted with null.
                    switch (checkedReportId) {
                        case R.id.rb_dialog_report_adrubbish:
                            this.things = "1";
                            break;
                        case R.id.rb_dialog_report_sex:
                            this.things = "2";
                            break;
                        case R.id.rb_dialog_report_falseinfo:
                            this.things = "3";
                            break;
                        case R.id.rb_dialog_report_attack:
                            this.things = "4";
                            break;
                        case R.id.rb_dialog_report_others:
                            this.things = "0";
                            break;
                    }
                    // The code is posted before the dialog is dismissed. The dialog does no
                    // further work with it.
                    EventPoster.postEvent(61, things);
                    reportDialog.dismiss();
                }
            });

            int screenWidth = ScreenUtil.getScreenWidth(context);
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth / 10 * 8;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, layoutParams);
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * 数据填充-dialog_prompt5.xml
         */
        private CustomDialog fillPromptDialog(final CustomDialog dialog) {
            // A one-button notice whose OK button only dismisses; it uses no Builder texts or
            // listeners.
            View view = View.inflate(context, R.layout.dialog_prompt5, null);
            Button bt = (Button) view.findViewById(R.id.bt_dialog_prompt5_ok);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            int screenWidth = ScreenUtil.getScreenWidth(context);
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth / 10 * 8;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, layoutParams);
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * 数据填充-dialog_prompt3.xml
         */
        private CustomDialog fillCloseDialog(final CustomDialog dialog) {
            View view = View.inflate(context, R.layout.dialog_prompt3, null);
            ImageView close = (ImageView) view
                    .findViewById(R.id.iv_close_prompt3);
            close.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon is this layout's only way out, because the dialog is not
                    // cancelable.
                    dialog.dismiss();
                }
            });
            int screenWidth = ScreenUtil.getScreenWidth(context);
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth / 10 * 8;
            // The height keeps a 511:280 width-to-height ratio. A 1080 px screen gives width 864
            // and height 864 * 280 / 511 = 473 px after truncation.
            layoutParams.height = screenWidth / 10 * 8 * 280 / 511;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, layoutParams);
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * 数据填充-dialog_prompt2.xml,客户电话服务、邮箱提示统一界面
         */
        private CustomDialog fillTelDialog(final int type, final CustomDialog dialog) {
            // This is the same object as dialog; the negative handler passes this name and the
            // positive handler passes the other.
            final CustomDialog daidalog = dialog;
            View view = View.inflate(context, R.layout.dialog_prompt2, null);

            TextView cancelTV = (TextView) view.findViewById(R.id.tv_dialog_cancle);
            TextView okTV = (TextView) view.findViewById(R.id.tv_dialog_ok);
            ImageView line = (ImageView) view.findViewById(R.id.iv_dialog_fenge);
            TextView txt1 = (TextView) view.findViewById(R.id.textView1);
            TextView txt2 = (TextView) view.findViewById(R.id.textView2);
            TextView txt3 = (TextView) view.findViewById(R.id.textView3);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
            // Only types 1 and 3 reach this method from createDialogByType. Any other value would
            // keep the layout's own texts and icon.
            if (type == 1) {
                txt1.setText("服务热线");
                txt3.setText("24小时为您服务");
                icon.setBackgroundResource(R.drawable.tel_icon);
                txt2.setText("400-000-0000");
            } else if (type == 3) {
                txt1.setText("客服邮箱");
                txt3.setText("*如有疑问请留言,我们将竭诚为您服务");
                icon.setBackgroundResource(R.drawable.icon_mail_red);
                txt2.setText("service@mail.example");
            }

            // A null positive text hides OK and the divider. A click on OK does not dismiss the
            // dialog, so the listener must do that.
            if (positiveText != null) {
                okTV.setText(positiveText);
                if (textColor != null) {
                    okTV.setTextColor(Color.parseColor(textColor));
                }
                if (positiveListener != null) {
                    okTV.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                okTV.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // A null negative text hides Cancel and also the divider. As with OK, a click passes
            // the dialog to the listener without dismissing it.
            if (negativeText != null) {
                cancelTV.setText(negativeText);
                if (negativeListener != null) {
                    cancelTV.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(daidalog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                cancelTV.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            int screenWidth = ScreenUtil.getScreenWidth(context);
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // This pixel width replaces the MATCH_PARENT given above.
            layoutParams.width = screenWidth / 10 * 8;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, layoutParams);
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog createListDialog(ArrayList list,
                                             BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
            // Builds a titled list whose rows come from the caller's adapter.
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.noTitleDialog);
            final CustomDialog daidalog = dialog;
            View view = View.inflate(context, R.layout.dialog_prompt4, null);

            /**
             * 设置标题
             */
            TextView dialog_4_title = (TextView) view
                    .findViewById(R.id.tv_dialog_4_title);
            ListView listView = (ListView) view.findViewById(R.id.lv_dialog_4);
            TextView footTV = (TextView) view.findViewById(R.id.tv_dialog_4_foot);
            if (null != title) {
                dialog_4_title.setText(title);
            }

            // Unlike the other dialogs, a null negative text leaves the footer visible with the
            // layout's own text and no click handler.
            if (null != negativeText) {
                footTV.setText(negativeText);
                if (null != negativeListener) {
                    footTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(daidalog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }

            // Above 10 items, the list gets a fixed height of 305 dp and scrolls; up to 10, it
            // keeps the layout's height. list is read only for its size, so it must not be null.
            if (list.size() > 10) {
                listView.getLayoutParams().height = ScreenUtil.dpToPx(context, 305);
            }
            listView.setVerticalScrollBarEnabled(false);
            listView.setAdapter(adapter);
            listView.setDivider(context.getResources().getDrawable(R.drawable.aboutus_hengxian));
            // Item clicks go straight to the caller's listener, and the dialog is not dismissed
            // here.
            listView.setOnItemClickListener(listener);
            int screenWidth = ScreenUtil.getScreenWidth(context);
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // This dialog is 70% of the screen width rather than 80%, so 1080 px gives 756 px.
            // setCancelable is not called, so the Dialog default, which is cancelable, applies.
            layoutParams.width = screenWidth / 10 * 7;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, layoutParams);
            return dialog;
        }

        /**
         * Create the custom dialog
         */
        @SuppressLint("NewApi")
        public CustomDialog createAlertDialog(boolean showClose) {
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.noTitleDialog);
            View layout = View.inflate(context, R.layout.dialog_prompt, null);

            TextView title_text = (TextView) layout.findViewById(R.id.control_alarmdialog_title);
            TextView details_text = (TextView) layout.findViewById(R.id.control_alarmdialog_message);
            Button ok_button = (Button) layout.findViewById(R.id.control_alarmdialog_ok);
            Button cancel_button = (Button) layout.findViewById(R.id.control_alarmdialog_cancel);
            title_text.setText(title);
            // Same rule as in the other dialogs: 0 leaves the layout's background.
            if (this.positiveBackgroundRes != 0) {
                ok_button.setBackgroundResource(this.positiveBackgroundRes);
            }
            if (this.negativeBackgroundRes != 0) {
                cancel_button.setBackgroundResource(this.negativeBackgroundRes);
            }

            // A null text hides the button. Listeners receive this dialog and BUTTON_POSITIVE or
            // BUTTON_NEGATIVE, and they are responsible for dismissing it.
            if (positiveText != null) {
                ok_button.setText(positiveText);
                if (positiveListener != null) {
                    ok_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                ok_button.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                cancel_button.setText(negativeText);
                if (negativeListener != null) {
                    cancel_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                cancel_button.setVisibility(View.GONE);
            }

            // message takes precedence over customView. The container's default children are
            // removed before the custom view is added, so the two are never shown together.
            if (message != null) {
                details_text.setText(message);
            } else if (customView != null) {
                ((LinearLayout) layout.findViewById(R.id.control_alarmdialog_lin))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.control_alarmdialog_lin)).addView( customView,new
                        ActionBar.LayoutParams( ActionBar.LayoutParams.
                        MATCH_PARENT, ActionBar.LayoutParams
                        .MATCH_PARENT ) );
            }
            ImageView iv_dialog_close = (ImageView) layout.findViewById(R.id.iv_dialog_close);
            iv_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // create() passes false here. A visible close icon dismisses the dialog without
            // calling any listener.
            if (showClose) {
                iv_dialog_close.setVisibility(View.VISIBLE);
            } else {
                iv_dialog_close.setVisibility(View.GONE);
            }

            int screenWidth = ScreenUtil
                    .getScreenWidth(context);

            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.width = screenWidth / 10 * 8;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout, layoutParams);
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * 检测更新Dialog
         */
        public CustomDialog createUpdateDialog(String updateUrl) {
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.noTitleDialog);
            // The button and message handling here is the same as in createAlertDialog, but the
            // view comes from dialog_update.
            View layout = View.inflate(context, R.layout.dialog_update, null);
            TextView title_text = (TextView) layout
                    .findViewById(R.id.control_alarmdialog_title);
            TextView details_text = (TextView) layout
                    .findViewById(R.id.control_alarmdialog_message);
            Button ok_button = (Button) layout
                    .findViewById(R.id.control_alarmdialog_ok);
            Button cancel_button = (Button) layout
                    .findViewById(R.id.control_alarmdialog_cancel);
            title_text.setText(title);
            if (this.positiveBackgroundRes != 0) {
                ok_button.setBackgroundResource(this.positiveBackgroundRes);
            }
            if (this.negativeBackgroundRes != 0) {
                cancel_button.setBackgroundResource(this.negativeBackgroundRes);
            }

            if (positiveText != null) {
                ok_button.setText(positiveText);
                if (positiveListener != null) {
                    ok_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                ok_button.setVisibility(View.GONE);
            }

            if (negativeText != null) {
                cancel_button.setText(negativeText);
                if (negativeListener != null) {
                    cancel_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                cancel_button.setVisibility(View.GONE);
            }

            if (message != null) {
                details_text.setText(message);
            } else if (customView != null) {
                ((LinearLayout) layout.findViewById(R.id.control_alarmdialog_lin))
                        .removeAllViews();
                ((LinearLayout) layout
                        .findViewById(R.id.control_alarmdialog_lin))
                        .addView(
                                customView,
                                new android.widget.LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT));
            }

            ImageView iv_dialog_close = (ImageView) layout
                    .findViewById(R.id.iv_dialog_close);
            iv_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The close icon is always hidden here, unlike createAlertDialog, which has a
            // showClose option.
            iv_dialog_close.setVisibility(View.GONE);

            int screenWidth = ScreenUtil
                    .getScreenWidth(context);

            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth / 10 * 8;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout, layoutParams);
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * 提交方案的Dialog
         *
         * @param money
         */
        public CustomDialog createConveyDialog(String money) {
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.noTitleDialog);
            View layout = View.inflate(context, R.layout.dialog_convey_tijiao,
                    null);
            TextView money_Tv = (TextView) layout.findViewById(R.id.tv_money);
            // The countdown writes its text into this view.
            TextView time_Tv = (TextView) layout.findViewById(R.id.tv_time);
            Button ok_button = (Button) layout
                    .findViewById(R.id.control_alarmdialog_ok);
            Button cancel_button = (Button) layout
                    .findViewById(R.id.control_alarmdialog_cancel);
            // The amount is shown as given after a full-width yen sign, so a null amount shows as
            // the text null.
            money_Tv.setText("￥" + money);

            if (positiveText != null) {
                ok_button.setText(positiveText);
                if (positiveListener != null) {
                    ok_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                ok_button.setVisibility(View.GONE);
            }

            if (negativeText != null) {
                cancel_button.setText(negativeText);
                if (negativeListener != null) {
                    cancel_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                cancel_button.setVisibility(View.GONE);
            }

            int screenWidth = ScreenUtil
                    .getScreenWidth(context);

            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth / 10 * 8;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // No setCancelable call is made, so this dialog keeps the Dialog default, which is
            // cancelable.
            dialog.setContentView(layout, layoutParams);

            // 倒计时结束后关闭对话框
            CountdownHandler timer = new CountdownHandler(this, time_Tv, dialog);
            // The countdown starts when the dialog is created, not when it is shown. The
            // no-argument Handler constructor binds to the calling thread's Looper, so this must
            // run on a thread that has one. The queued message starts the timer, which dismisses
            // the dialog after showing 7 seconds and posts event 121 with whether it was showing.
            timer.sendEmptyMessage(0);
            return dialog;
        }
    }

}

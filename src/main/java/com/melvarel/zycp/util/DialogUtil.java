package com.melvarel.zycp.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.view.CustomDialog;

/**
 * DialogUtil
 * <p/>
 * <p>对话框相关工具类，用于快速创建对话框</p>
 */
public class DialogUtil {
    /**
     * Create dialog dialog.
     *
     * @param context             the context
     * @param message             the message
     * @param title               the title
     * @param positiveButtonName  the positive button name
     * @param negativeButtonName  the negative button name
     * @param positiveButtonClick the positive button click
     * @param negativeButtonClick the negative button click
     * @return the dialog
     */
    public static Dialog createDialog(Context context, String message, String title,
                                      String positiveButtonName, String negativeButtonName,
                                      OnClickListener positiveButtonClick,
                                      OnClickListener negativeButtonClick) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(title);
        builder.setTitle(message);
        builder.setPositiveButton(positiveButtonName, positiveButtonClick);
        builder.setNegativeButton(negativeButtonName, negativeButtonClick);

        return builder.create();
    }

    /**
     * Show dialog.
     *
     * @param context             the context
     * @param message             the message
     * @param title               the title
     * @param positiveButtonName  the positive button name
     * @param negativeButtonName  the negative button name
     * @param positiveButtonClick the positive button click
     * @param negativeButtonClick the negative button click
     */
    public static void showDialog(Context context, String message, String title, String positiveButtonName,
                                  String negativeButtonName, OnClickListener positiveButtonClick,
                                  OnClickListener negativeButtonClick) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(title);
        builder.setTitle(message);
        builder.setPositiveButton(positiveButtonName, positiveButtonClick);
        builder.setNegativeButton(negativeButtonName, negativeButtonClick);
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 创建一个可以手动设置 是否可以取消的 Dialog
     *
     * @param context             the context
     * @param msg                 the msg
     * @param title               the title
     * @param positiveButtonName  the positive button name
     * @param negativeButtonName  the negative button name
     * @param positiveButtonClick the positive button click
     * @param negativeButtonClick the negative button click
     * @param cancelable          the cancelable
     */
    public static void showCancelableDialog(Context context, String msg, String title,
                                            String positiveButtonName, String negativeButtonName,
                                            OnClickListener positiveButtonClick,
                                            OnClickListener negativeButtonClick, boolean cancelable) {

        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(title);
        builder.setTitle(msg);
        builder.setPositiveButton(positiveButtonName, positiveButtonClick);
        builder.setNegativeButton(negativeButtonName, negativeButtonClick);
        CustomDialog dialog = builder.createAlertDialog(cancelable);
        dialog.show();
    }

    /**
     * Show confirm dialog.
     *
     * @param context   the context
     * @param title     the title
     * @param message   the message
     * @param btnName   the btn name
     * @param btnClicks the btn clicks
     */
    public static void showConfirmDialog(Context context, String title, String message, String btnName, OnClickListener btnClicks) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(btnName, btnClicks);
        builder.create().show();
    }

    /**
     * 创建一个带确定和取消按钮的dialog，取消按钮只关闭对话框
     *
     * @param context  the context
     * @param title    the title
     * @param msg      the message
     * @param listener the positive button click
     */
    public static void showSingleButtonDialog(Context context, String title, String msg, OnClickListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public static void showInsufficientBalanceDialog(final Context context) {
        showSingleButtonDialog(context, "提示", "对不起，余额不足，请充值！",
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Navigator.openRecharge(context);
                        dialogInterface.dismiss();
                    }
                });
    }

    public static void showIncompleteProfileDialog(final Context context) {
        showSingleButtonDialog(context, "提示", "您未完善个人信息，请您完善信息！",
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Navigator.openFragment(context, PerfectInfoFragment.class);
                        dialogInterface.dismiss();
                    }
                });
    }
}

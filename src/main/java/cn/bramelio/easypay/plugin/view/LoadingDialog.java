/*
 * Loading popup whose show and dismiss go to a ProgressHud instead of the AlertDialog itself.
 * setInputText must come before show, because show reads the stored message as the label when it
 * builds the spinning indeterminate HUD.
 */
package cn.bramelio.easypay.plugin.view;

import android.app.AlertDialog;
import android.content.Context;

import cn.bramelio.easypay.plugin.view.loading.HudStyle;
import cn.bramelio.easypay.plugin.view.loading.ProgressHud;

public final class LoadingDialog extends AlertDialog implements PopupDisplay {

    /** 显示的消息内容 */
    private String message;
    
    private ProgressHud loader = null;

    public LoadingDialog(Context context) {
        super(context);
        loader = new ProgressHud(context);
    }

    @Override
    public final void setInputText(String input) {
        this.message = input;
    }

    @Override
    public final void dismiss() {
        loader.dismiss();
    }

    @Override
    public final void show() {
        // Each call re-applies the style and label and calls create again, so a message set
        // between shows is used on the next one.
        loader.setStyle(HudStyle.SPIN_INDETERMINATE).setLabel(this.message).create().show();
    }
}

/*
 * Base for the plugin's screens: onCreate registers the instance in a static map keyed by its
 * class, drops the title bar, creates a loading dialog, then calls readIntent before initViews so
 * subclasses can read extras before building views. The map holds one entry per class, so a later
 * instance of the same class replaces the earlier one, and finishAll can end every registered
 * screen. Network results arrive through onResult, which does nothing unless a subclass overrides
 * it.
 */
package cn.bramelio.easypay.plugin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.task.callback.TaskCallback;
import cn.bramelio.easypay.plugin.utils.DialogLayouts;
import cn.bramelio.easypay.plugin.view.LoadingDialog;
import cn.bramelio.easypay.plugin.view.PopupDisplay;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseActivity extends Activity implements TaskCallback {

    public PopupDisplay progressDialog = null;

    /**
     * Maps each class to its most recently created instance; entries leave in onDestroy or
     * closeCurrent.
     */
    private static HashMap activities = new HashMap(3);

    public static void finishAll() {
        // finish only requests destruction, and map entries are removed later in onDestroy rather
        // than during this loop.
        for (Map.Entry elem : (Set<Map.Entry>) activities.entrySet()) {
            String message = "销毁" + ((BaseActivity) elem.getValue()).getLocalClassName();
            ((BaseActivity) elem.getValue()).finish();
        }
    }

    public abstract void initViews();

    public abstract void readIntent();

    @Override
    public void onResult(NetworkResponse response) {
    }

    public final void showProgress(String waitMessage) {
        if (progressDialog != null) {
            progressDialog.setInputText(waitMessage);
            progressDialog.show();
        }
    }

    public final void closeCurrent() {
        // The registered instance of this class may differ from this one, in which case that
        // instance is finished and unregistered instead.
        if (activities.get(this.getClass()) != null) {
            ((BaseActivity) activities.get(this.getClass())).finish();
            activities.remove(this.getClass());
        } else {
            finish();
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = DialogLayouts.buildPayConfirmView(this.getApplicationContext(), "取消提醒", "是否取消该交易");
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        TextView cancelButton = (TextView) view.findViewById(DialogLayouts.cancelButtonId);
        TextView okButton = (TextView) view.findViewById(DialogLayouts.continueButtonId);
        okButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
        cancelButton.setOnClickListener(new CancelPayClickListener(this, dialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.put(this.getClass(), this);
        String message = this.getClass() + "被创建";
        // Window features must be requested before any content is set, so this has to precede
        // initViews, where subclasses call setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog = new LoadingDialog(this);
        readIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        // Removes the entry only if it still points here, so a newer instance of the same class
        // keeps its registration.
        if (activities.get(this.getClass()) == this) {
            activities.remove(this.getClass());
        }
        super.onDestroy();
    }
}

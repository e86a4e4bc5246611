/*
 * Shows a centred loading dialog from the loading_view layout, with a message in an LED font from
 * assets, a rotating icon and animated dots. onCreate binds the views and sets the cancel
 * behaviour, and show() restarts both animations each time it is called. Pressing back also
 * finishes the hosting Activity, so the context must be an Activity.
 */
package com.melvarel.zycp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.util.DebugLog;
import com.stone.android.view.jumpdot.DotsTextView;
import com.melvarel.zycp.R;

public class LoadingDialog extends ProgressDialog implements
        DialogInterface.OnCancelListener {

    private Context context;
    private String message;
    private TextView titleView;
    private ImageView iconView;
    private DotsTextView dotsView;

    public LoadingDialog(Context context, String msg) {
        super(context);
        this.context = context;
        this.message = msg;
    }

    /**
     * Shows the built-in default loading text instead of a caller message.
     */
    public LoadingDialog(Context c, int theme) {
        super(c, theme);
        this.context = c;
        this.message = "正在加载";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.loading_view);
        titleView = (TextView) this.findViewById(R.id.progressDialog_text);
        iconView = (ImageView) this.findViewById(R.id.img);
        dotsView = (DotsTextView) this.findViewById(R.id.dots);
        if (titleView != null) {
            // Loading throws if the font asset is missing, and a new Typeface is built on every
            // onCreate.
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/UnidreamLED.ttf");
            titleView.setTypeface(typeFace);
            titleView.setText(this.message);
        }
        setOnCancelListener(this);
        // Back cancels the dialog, which triggers the logging onCancel, but a tap outside does
        // not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DebugLog.logDebug("loading 框被取消");
    }

    /**
     * The context is cast to Activity and finished before the dialog handles back, so a
     * non-Activity context throws ClassCastException here.
     */
    @Override
    public void onBackPressed() {
        ((Activity) context).finish();
        super.onBackPressed();
    }

    @Override
    public void show() {
        // super.show() must run first, because the first show triggers onCreate, which assigns the
        // view fields. Before that the fields are null and the animations are skipped.
        super.show();
        if (iconView != null && dotsView != null) {
            Animation rotation = AnimationUtils.loadAnimation(context, R.anim.turn_anim);
            iconView.clearAnimation();
            iconView.startAnimation(rotation);
            // Stopping a running animation first makes the dots restart from the beginning.
            if (dotsView.isPlaying()) {
                dotsView.stop();
            }
            dotsView.start();
        }
    }
}

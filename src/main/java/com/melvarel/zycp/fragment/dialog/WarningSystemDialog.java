/*
 * Shows a system warning message in a dialog that neither the back key nor an outside tap can
 * close. The user can choose one of two buttons, each of which posts an event and closes the
 * dialog, or a link that opens the warning settings screen without closing it. The message is kept
 * both in a field and in the fragment arguments, so it survives the fragment being recreated.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.user.WarningSettingFragment;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

public class WarningSystemDialog extends DialogFragment implements View.OnClickListener {

    private TextView contentView, linkView;
    private Button settingButton, continueButton;

    private String message;

    public static WarningSystemDialog newInstance(String message) {
        WarningSystemDialog frag = new WarningSystemDialog();
        frag.message = message;
        Bundle args = new Bundle();
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the system recreates the fragment, only the no-argument constructor runs and the
        // field is null. The message is then read back from the arguments stored by newInstance.
        if (message == null && getArguments() != null) {
            message = getArguments().getString("message");
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_warning_system_fragment, null);

        contentView = (TextView) view.findViewById(R.id.tv_content_warning_system_dialog);
        linkView = (TextView) view.findViewById(R.id.tv_txt_warning_system_dialog);
        settingButton = (Button) view.findViewById(R.id.btn_setting_warning_system_dialog);
        continueButton = (Button) view.findViewById(R.id.btn_go_on_warning_system_dialog);

        linkView.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        getDialog().setCanceledOnTouchOutside(false);

        // Every back-key event is consumed, which keeps the dialog open. Together with
        // setCanceledOnTouchOutside(false), this leaves only the two buttons able to dismiss it.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        showMessage();

        return view;
    }

    public void showMessage() {
        // A blank message leaves the layout's own text in place. Otherwise the message is shown
        // indented by two full-width spaces.
        if (!CommonUtils.isBlank(message)) {
            contentView.setText("　　" + message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_txt_warning_system_dialog:
                // The link opens the settings screen without dismissing the dialog.
                Navigator.openFragment(getActivity(), WarningSettingFragment.class);
                break;
            case R.id.btn_setting_warning_system_dialog:
                // The two buttons differ only in the event code they post, 113 or 112, each with
                // an empty payload, before dismissing. What follows is up to whoever receives the
                // events posted through EventPoster.
                EventPoster.postEvent(113, "");
                dismiss();
                break;
            case R.id.btn_go_on_warning_system_dialog:
                EventPoster.postEvent(112, "");
                dismiss();
                break;
        }
    }
}

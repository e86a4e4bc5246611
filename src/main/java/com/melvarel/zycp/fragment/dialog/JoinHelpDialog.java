package com.melvarel.zycp.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.util.Navigator;

/**
 * Short help on joining a co-purchase scheme, with a link to the full co-purchase help page.
 */
public class JoinHelpDialog extends DialogFragment implements View.OnClickListener {

    public static JoinHelpDialog newInstance() {
        return new JoinHelpDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_join_help, null);
        ((TextView) view.findViewById(R.id.tv_join_help_content)).setText(
                "认购方案的份数即参与合买，方案中奖后奖金按认购份数分给每位参与者。");
        view.findViewById(R.id.tv_join_help_more).setOnClickListener(this);
        view.findViewById(R.id.btn_faxq_help_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join_help_more:
                Navigator.openBuyHelp(getActivity());
                dismiss();
                break;
            case R.id.btn_faxq_help_ok:
                dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows one logged HTTP call, read from the fragment's "log" argument: the request URI, the
 * params, the headers and the response. Maps are shown one "key=value" per line, and the response
 * is pretty-printed when it parses as JSON. Long-pressing any of the four views copies its trimmed
 * text to the clipboard and shows a toast.
 */
package com.melvarel.zycp.debug;

import android.app.Activity;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class RequestDetailFragment extends BaseFragment {
    private TextView uriView;
    private TextView paramsView;
    private TextView responseView;
    private TextView headersView;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setDefaults();
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_debug_request_detail);
    }

    @Override
    protected void bindEvents() {
        uriView = (TextView) findView(R.id.tv_debug_request_uri);
        paramsView = (TextView) findView(R.id.tv_debug_request_params);
        responseView = (TextView) findView(R.id.tv_debug_request_response);
        headersView = (TextView) findView(R.id.tv_debug_request_headers);
    }

    @Override
    protected void initViews() {
        // Requires arguments holding an HttpLog under "log". The top view shows uriRequest, while
        // the list row in LogAdapter shows uri.
        HttpLog entry = (HttpLog) getArguments().get("log");

        HashMap<String, String> params = entry.params;
        HashMap<String, String> headers = entry.headers;
        uriView.setText(entry.uriRequest);
        responseView.setText(formatJson(entry.response));
        paramsView.setText(formatMap(params));
        headersView.setText(formatMap(headers));
        // Each long-click handler returns false, so the event is not consumed and any other
        // long-press handling on the view still runs.
        uriView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(uriView.getText().toString());
                return false;
            }
        });

        responseView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(responseView.getText().toString());
                return false;
            }
        });

        paramsView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(paramsView.getText().toString());
                return false;
            }
        });

        headersView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(headersView.getText().toString());
                return false;
            }
        });
    }

    @SuppressWarnings("deprecation")
    public void copyToClipboard(String txt) {
        // Uses the android.content ClipboardManager and its deprecated setText. Surrounding
        // whitespace is trimmed before copying.
        ClipboardManager cmb = (ClipboardManager) getActivity()
                .getSystemService(Activity.CLIPBOARD_SERVICE);
        cmb.setText(txt.trim());
        Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns "" for a null map. Otherwise each entry becomes one "key=value" line ending in CRLF,
     * in HashMap iteration order. For example, {a=1} gives "a=1\r\n".
     */
    private String formatMap(HashMap<String, String> map) {
        String result = "";
        if (map != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                builder.append(key + "=" + value + "\r\n");
            }
            result = builder.toString();
        }
        return result;
    }

    // Pretty-prints JSON; on parse failure the text is returned as it is
    private String formatJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonParser parser = new JsonParser();
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // Parsing and re-serializing with pretty printing spreads nested JSON over
                // indented lines. Text that does not parse is left as it was.
                json = gson.toJson(parser.parse(json));
            } catch (Exception e) {
            }
        } else {
            // A null or empty response is shown as an empty string.
            json = "";
        }
        return json;
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }


}

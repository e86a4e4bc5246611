// Stand-in for the Xiaoneng chat SDK's chat screen: shows the current session's messages and cards, a text box and the plus-menu functions; nothing goes to a chat server.
package cn.xiaoneng.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.xiaoneng.adapter.FunctionListAdapter;
import cn.xiaoneng.core.ChatSdk;
import cn.xiaoneng.uiapi.FunctionItem;
import cn.xiaoneng.uiapi.ChatEntry;

public class ChatActivity extends Activity {
    private ChatSdk.Session session;
    private BaseAdapter messageAdapter;
    private GridView functionGrid;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = ChatSdk.getInstance().getCurrentSession();
        if (session == null) {
            session = ChatSdk.getInstance().open("", null);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText(session.title);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);

        ListView messageList = new ListView(this);
        messageAdapter = new MessageAdapter();
        messageList.setAdapter(messageAdapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        functionGrid = new GridView(this);
        functionGrid.setNumColumns(4);
        functionGrid.setVisibility(View.GONE);
        functionGrid.setAdapter(new FunctionListAdapter(this, ChatEntry.extension().plusMenu().functions()));
        functionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatEntry.extension().plusMenu().functionClicked((FunctionItem) parent.getItemAtPosition(position));
            }
        });
        root.addView(functionGrid);

        LinearLayout inputBar = new LinearLayout(this);
        Button plusButton = new Button(this);
        plusButton.setText("+");
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                functionGrid.setVisibility(functionGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        inputBar.addView(plusButton);
        input = new EditText(this);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    session.add(new ChatSdk.Message(0, new String[]{text}));
                    input.setText("");
                    messageAdapter.notifyDataSetChanged();
                    ChatEntry.extension().messageAdded();
                }
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cards sent from other screens while this one was hidden.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        ChatEntry.extension().chatClosed();
        super.onDestroy();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return session.messages.size();
        }

        @Override
        public Object getItem(int position) {
            return session.messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatSdk.Message message = session.messages.get(position);
            Integer layout = message.type == 0 ? null : ChatEntry.extension().cardLayout(message.type);
            if (layout != null) {
                View card = LayoutInflater.from(ChatActivity.this).inflate(layout, parent, false);
                ChatEntry.extension().fillCard(card, message.type, message.data);
                return card;
            }
            TextView text = new TextView(ChatActivity.this);
            text.setText(TextUtils.join("\n", message.data));
            text.setGravity(Gravity.END);
            text.setPadding(24, 16, 24, 16);
            return text;
        }
    }
}

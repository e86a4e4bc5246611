package com.melvarel.zycp.fragment.user.xiaoneng;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.f.ChatParams;
import cn.xiaoneng.image.ChatImageLoader;
import cn.xiaoneng.o.TimeUtil;
import cn.xiaoneng.p.SdkLog;
import cn.xiaoneng.uiapi.ChatEntry;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 侧滑列表界面适配器
 */
public class XNChatListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * 侧滑列表界面数据数组
     */
    private List<Map<String, Object>> items;

    /**
     * The list is held by reference. Long-press deletion removes entries from the caller's list.
     */
    public XNChatListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_xiaoneng_huihua_list, null);
            viewHolder.kfName = ((TextView) convertView.findViewById(R.id.tv_kfname));
            viewHolder.msgInfo = ((TextView) convertView.findViewById(R.id.tv_msginfo));
            viewHolder.countLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_count));
            viewHolder.time = ((TextView) convertView.findViewById(R.id.tv_time));
            viewHolder.count = ((TextView) convertView.findViewById(R.id.tv_count));
            viewHolder.icon = ((ImageView) convertView.findViewById(R.id.iv_listicon));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Expects the keys settingid, uicon, uname, textmsg, isSelfMsg, isunread, messagecount and
        // msgtime. isSelfMsg, isunread and messagecount are unboxed, so a missing one throws.
        final Map<String, Object> data = items.get(position);

        String settingID = (String) data.get("settingid");
        String kfhead = (String) data.get("uicon");//客服头像
        SdkLog.log("xnxn咨询列表,listview列表中的未读消息,size=" + items.size());
        SdkLog.log("xnxn咨询列表,listview列表中的未读消息，客服名字=" + (String) data.get("uname") + ",内容=" + (String) data.get("textmsg") + ",settingid=" + settingID + ",uicon==" + kfhead);

        /** 头像 **/
        viewHolder.icon.setVisibility(View.VISIBLE);
        // A null avatar URL falls back to the kefu drawable.
        if (kfhead != null) {
            ChatImageLoader.getInstance(context).displayImage(4, null, kfhead, viewHolder.icon, null, R.drawable.pic_icon, R.drawable.pic_icon, null);
        } else {
            viewHolder.icon.setBackgroundResource(R.drawable.kefu);
        }

        /***
         * 客服名字
         */
        String customerName = (String) data.get("uname");
        // A null or empty name shows "在线客服".
        if (TextUtils.isEmpty(customerName)) {
            customerName = "在线客服";
        }
        /**
         * 是否为自己发的消息，自己的消息不显示未读数
         */
        viewHolder.kfName.setVisibility(View.VISIBLE);
        viewHolder.kfName.setText(customerName);
        if (!(Boolean) data.get("isSelfMsg")) {
            /**对方聊天记录**/
            Boolean isUnread = (Boolean) data.get("isunread");//是否有未读消息
            int count = (Integer) data.get("messagecount");//未读消息数
            if (isUnread) {
                viewHolder.countLayout.setVisibility(View.VISIBLE);
                // The unread count is shown only when isunread is true. Otherwise the badge is
                // hidden and cleared, so recycled rows carry no stale count.
                viewHolder.count.setText(count + "");
            } else {
                viewHolder.count.setText("");
                viewHolder.countLayout.setVisibility(View.GONE);
            }
        } else {
            /**自己聊天记录**/
            viewHolder.kfName.setVisibility(View.VISIBLE);
            viewHolder.countLayout.setVisibility(View.GONE);
            viewHolder.kfName.setText(customerName);
            viewHolder.count.setText("");
        }
        /**
         * 未读消息内容
         */
        viewHolder.msgInfo.setText((String) data.get("textmsg"));

        /**
         * 未读消息时间
         */
        String msgtime = "" + data.get("msgtime");//毫秒为单位
        // msgtime must hold numeric milliseconds. A missing value becomes "null", and parseLong in
        // formatTime throws outside its try block.
        String timstore = formatTime(msgtime);
        viewHolder.time.setText(timstore);


        /**
         * 长按删除历史记录
         */
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(v.getContext()).setMessage("确定要删除吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ChatEntry.chat().deleteSession((String) data.get("settingid"));
                                // position was captured when this row was bound.
                                // notifyDataSetChanged rebinds all rows, so the remaining rows get
                                // fresh positions.
                                items.remove(position);
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", null).show();
                return false;
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatParams param = new ChatParams();

                param.startPageTitle = "客服";
                param.startPageUrl = "";
                UserInfo userInfo = App.getInstance().getUserInfo();
                /**
                 * 聊天者头像
                 */
                if(userInfo!=null&&!CommonUtils.isBlank(userInfo.imagePath)) {
                    param.visitorAvatarUrl = userInfo.imagePath;
                }
                ChatEntry.extension().settings().a(context, true);
                //打开该settingid对应的聊天界面
                ChatEntry.chat().startChat(v.getContext(), (String) data.get("settingid"), null, param, XNChartActivity.class);
            }
        });
        return convertView;
    }

    /**
     * 时间转换，同一天只显示时分
     *
     * @param msgtime
     */
    private String formatTime(String msgtime) {
        // Only month and day are compared, including the trailing space of "MM-dd ". For example,
        // a message at "03-15 09:42" and a reference time of "03-15 18:00" give "09:42". A
        // reference of "03-16 08:00" keeps "03-15 09:42". The year is not compared.
        String timeString = "";
        // A non-numeric msgtime throws here, before the try block.
        Long t = Long.parseLong(msgtime);
        Date d = new Date(t);
        timeString = new SimpleDateFormat("MM-dd HH:mm").format(d);
        String compare1 = timeString.substring(0, 6);// 获取时间字符串的前6位
        try {
            // If reading or parsing the reference time fails, the full "MM-dd HH:mm" text is kept.
            String compare2 = TimeUtil.currentTime();//用于比较的时间戳
            long l = Long.parseLong(compare2);
            Date d1 = new Date(l);
            // 日期相同则只显示时分
            String sDate = new SimpleDateFormat("MM-dd HH:mm").format(d1);
            if (compare1.equals(sDate.substring(0, 6))) {
                timeString = new SimpleDateFormat("HH:mm").format(d);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeString;
    }

    public final class ViewHolder {
        public TextView kfName;
        public TextView msgInfo;
        public ImageView icon;
        public TextView time;
        public TextView count;
        public RelativeLayout countLayout;
    }
}

/*
 * Lists home-page news items. The first row is taller and shows a picture and two summary lines;
 * later rows hide the picture and show one line. Tapping a row, through onItemClick, which the
 * adapter implements so it can serve as the list's item listener, opens the article as a web page.
 * Tapping a row's category label opens the news screen for that category.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LotteryNewsActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.HomeDataInfo;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;

//首页 新闻的数据加载 adapter
public class NewsListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * The caller's list, held by reference; a null list shows no rows.
     */
    private ArrayList<HomeDataInfo.MainNews> newsList;
    private Context context;

    public NewsListAdapter(Context context, ArrayList<HomeDataInfo.MainNews> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsItemHolder holder = null;
        // New rows are inflated and given a holder. Recycled rows reuse the holder in their tag,
        // which the next line reads back in either case.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_main_activity_bottom_item, null);
            holder = new NewsItemHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.iv_main_bottom_news_pic);
            holder.title = (TextView) convertView.findViewById(R.id.tv_main_bottom_news_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_main_bottom_news_content);
            holder.group = (TextView) convertView.findViewById(R.id.tv_main_bottom_news_group);
            convertView.setTag(holder);
        }
        holder = (NewsItemHolder) convertView.getTag();
        if (newsList != null) {
            final HomeDataInfo.MainNews news = newsList.get(position);
            holder.title.setText(news.title);
            holder.content.setText(news.summary);
            holder.group.setText(news.typeName);
            // The picture is loaded only for position 0. Other rows set it to GONE, which also
            // hides a picture left over from a recycled first row.
            if (position > 0) { // 非首个情况下，隐藏图片
                holder.picture.setVisibility(View.GONE);
            } else {
                holder.picture.setVisibility(View.VISIBLE);
                ImageUtils.displayImage2(holder.picture, news.photo);
            }
            // The listener is replaced on each bind, so a recycled row opens the category of the
            // news item it now shows, passed as "type".
            holder.group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", news.type);
                    Navigator.startActivity(context, LotteryNewsActivity.class, bundle);
                }
            });
        }
        // Line limits are set on every bind because a recycled view may carry the other kind of
        // row's setting.
        if (position == 0) {
            holder.content.setMaxLines(2);
            holder.content.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.content.setMaxLines(1);
            holder.content.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The first row is 87dp high and the rest 77dp, converted to pixels for the current
        // screen.
        int height = position == 0 ? ScreenUtil.dp2px(context, 87) : ScreenUtil.dp2px(context, 77);
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The article address gets "?param=" plus the app's encoded parameters appended. The click
        // is tracked, then the page opens with the news title.
        String contentUrl = newsList.get(position).contentUrl + "?param=" + App.getInstance().getEncodedParams();
        AnalyticsUtils.trackEvent(context, "底部资讯");
        Navigator.openWebPage(context, contentUrl, newsList.get(position).title);
    }

    class NewsItemHolder {
        ImageView picture;
        TextView title;
        TextView content;
        TextView group;
    }
}

/*
 * Shows the tag items of an IssueCountdownPanel as a row of labels, one of which is drawn as
 * selected. getView ignores convertView and instead keeps one view per position in tagViews, which
 * lets selectTag restyle every created view directly without notifyDataSetChanged. Each view's
 * holder keeps the ZoushiTag it last showed, and bind applies that tag's own selected flag.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.ui.IssueCountdownPanel;

import java.util.ArrayList;

public class ZouShiTagAdapter extends BaseAdapter {
    private Context context;
    private IssueCountdownPanel.ZoushiTag[] tagItems;
    /**
     * Grows by one view each time a position is first shown and is never cleared, so it holds at
     * most one view per position.
     */
    private ArrayList<View> tagViews = new ArrayList<>();

    public ZouShiTagAdapter(Context context, IssueCountdownPanel.ZoushiTag[] tagItems) {
        this.tagItems = tagItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tagItems == null ? 0 : tagItems.length;
    }

    @Override
    public Object getItem(int position) {
        return tagItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        ZouShiTagHolder holder;
        // A view already built for this position is reused; otherwise a new one is appended, which
        // assumes positions are first requested in ascending order so the list index matches the
        // position.
        if (tagViews.size() >= position + 1) {
            itemView = tagViews.get(position);
            holder = (ZouShiTagHolder) itemView.getTag();
        } else {
            itemView = View.inflate(context, R.layout.eleven_five_zoushi_title_tag_item, null);
            holder = new ZouShiTagHolder();
            holder.itemView = itemView;
            holder.tagNameText = (TextView) itemView.findViewById(R.id.tv_tagName);
            holder.bottomLine = itemView.findViewById(R.id.bottomLine);
            itemView.setTag(holder);
            tagViews.add(itemView);
        }

        holder.bind(tagItems[position]);
        return itemView;
    }

    /**
     * Compares each created view's tag name with tagName and selects only the matches; views not
     * created yet are untouched and the tags' own selected flags are not changed.
     */
    public void selectTag(String tagName) {
        for (View tagView : tagViews) {
            ZouShiTagHolder holder = (ZouShiTagHolder) tagView.getTag();
            if (holder.data.name.equals(tagName)) {
                holder.updateSelected(true);
            }else{
                holder.updateSelected(false);
            }
        }
    }

    public class ZouShiTagHolder {
        public View itemView;
        public TextView tagNameText;
        public View bottomLine;
        public IssueCountdownPanel.ZoushiTag data;

        /**
         * A later bind restores the style from tag.selected, so it can undo a selection made
         * earlier by selectTag.
         */
        public void bind(IssueCountdownPanel.ZoushiTag tag) {
            this.data = tag;
            tagNameText.setText(data.name);
            updateSelected(tag.selected);
        }

        /**
         * INVISIBLE keeps the underline's space, so rows keep the same height when the selection
         * moves; the underline colour is set only in the selected branch.
         */
        public void updateSelected(boolean selected) {
            if (selected) {
                bottomLine.setVisibility(View.VISIBLE);
                tagNameText.setTextColor(Color.parseColor("#bc2238"));
                bottomLine.setBackgroundColor(Color.parseColor("#bc2238"));
            } else {
                bottomLine.setVisibility(View.INVISIBLE);
                tagNameText.setTextColor(Color.parseColor("#999999"));
            }
        }
    }
}

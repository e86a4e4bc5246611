/*
 * Backs the photo grid used when writing a post. It shows one cell per chosen image, plus a
 * trailing add-photo tile while fewer than nine images are chosen. Cell size comes from the screen
 * width. Each image cell's delete button removes that path from ImageSelectManager and then posts
 * an event. A new list comes in through setImages.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.DebugLog;
import com.stone.android.util.ScreenUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingForumImageItemMode;
import com.melvarel.zycp.fragment.forum.utils.ImageLoader;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

/**
 * 描述:发帖子选择照片的adapter
 */
public class ImageGridAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater; // 视图容器
    /**
     * Holds the full screen width, not a cell size. getView derives each cell's side from it.
     */
    private int itemSize;
    private ArrayList<KingForumImageItemMode> images;

    public ImageGridAdapter(Context context, ArrayList<KingForumImageItemMode> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
        itemSize = ScreenUtil.getScreenWidth(context);

    }

    @Override
    public int getCount() {
        // 0 images give 0 cells with no add tile. 1 to 8 images give size+1 cells with the add
        // tile last, and 9 or more give exactly size. For example, 3 images give 4 cells, and
        // position 3 is the add tile.
        return images.size()>0&&images.size()<9 ? images.size()+1 : images.size() ;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so items cannot be read back through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null ;
        DebugLog.logDebug("getView position" +position);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.king_customer_show_camera_item, null);
                viewHolder.photoView = (ImageView) convertView.findViewById(R.id.item_grida_image);
                viewHolder.deleteView= (TextView) convertView.findViewById(R.id.tv_delete);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.photoView.getLayoutParams();

        // Each side is a quarter of the screen width minus 15 px: a 1080 px wide screen gives 255
        // px squares. The existing params object is changed in place.
        layoutParams. width =itemSize/4 -15  ;
        layoutParams. height =itemSize/4 -15  ;

            // The position equal to the image count is the add tile. It exists only when getCount
            // added the extra cell.
            if (position == images.size()) {
            viewHolder.photoView.setImageResource(R.drawable.customer_show_add_photo);
            viewHolder.deleteView.setVisibility(View.GONE);
        } else {
            viewHolder.photoView.setVisibility(View.VISIBLE);
                final KingForumImageItemMode item = images.get(position);

                viewHolder.deleteView.setVisibility(View.VISIBLE);

                // Load errors are printed and swallowed, so one bad path does not stop the rest of
                // the grid from binding.
                try {
                    ImageLoader.getInstance().displayImage(item.imagePath, viewHolder.photoView);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The listener is rebuilt on each bind and captures this position's item. It
                // removes the image by its imagePath and then posts event 46 with an empty
                // payload.
                viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // x删除，从集合中删除图片
                        ImageSelectManager.getInstance().removeImage(item.imagePath);
                        // 通知最新图片集合
                        EventPoster.postEvent(46 , "");
                    }
                });
        }

        return convertView;
    }

    class ViewHolder {
        ImageView photoView;
        TextView deleteView;
    }


    public void setImages(ArrayList<KingForumImageItemMode> images) {
        this.images = images;
        notifyDataSetChanged();
    }
}

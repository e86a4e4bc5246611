/*
 * Inflates one row layout and stores itself as the row view's tag. A recycled row therefore
 * returns the same holder with its cached child lookups.
 */
package com.melvarel.zycp.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private View convertView;

    public ViewHolder(Context context, ViewGroup parent, int layoutRes) {
        // Inflated against the parent for its layout params, but not attached. The list attaches
        // the returned row itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder getOrCreate(Context context, View convertView, ViewGroup parent, int layoutRes) {
        // A non-null convertView must have been created by this class, otherwise its tag is not a
        // ViewHolder and the cast fails.
        return null == convertView ? new ViewHolder(context, parent, layoutRes) : (ViewHolder)convertView.getTag();
    }

    /**
     * 根据资源id获取view
     * @param resId
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        View view = views.get(resId);
        // Each id is searched in the row once and then served from the cache. An id that is not
        // found is stored as null and searched again on the next call.
        if (view == null) {
            view = convertView.findViewById(resId);
            views.append(resId, view);
        }
        return (T)view;
    }

    public View getRootView() {
        return convertView;
    }
}

/*
 * Binds FunctionItem entries of the function panel to inflated cells and reuses views through a
 * holder kept in each view's tag. Each bind sets the icon and name from the item and shows or
 * hides a spacer by position. For the evaluate entry it also checks the current ChatSdk session.
 * When that session is already evaluated, the item's name is overwritten in the shared list, so
 * the change outlives the cell.
 */
package cn.xiaoneng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.core.ChatSdk;
import cn.xiaoneng.util.ChatLog;
import cn.xiaoneng.uiapi.EPlusFunctionType;
import cn.xiaoneng.uiapi.FunctionItem;

import com.xiaoneng.xnchatui.R;

import java.util.List;

/**
 * 多功能面板列表适配
 */
public class FunctionListAdapter extends BaseAdapter {

	Context context;
	/**
	 * The list is kept by reference, and getCount reads its size on each call rather than caching
	 * it.
	 */
	List<FunctionItem> functions;
	LayoutInflater inflater;

	public FunctionListAdapter(Context context, List<FunctionItem> functions) {
		this.context = context;
		this.functions = functions;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return functions.size();
	}

	@Override
	public Object getItem(int position) {
		return functions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FunctionViewHolder viewHolder = null;
		FunctionItem function = functions.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xn_message_function_layout, null);
			viewHolder = new FunctionViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.messageFunctionBtn);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.messageFunctionName);
			viewHolder.blankLayout = (LinearLayout) convertView.findViewById(R.id.ll_blank);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FunctionViewHolder) convertView.getTag();
		}
		// With more than four functions, the first four cells hide their blank spacer. Every other
		// cell shows it, so a recycled view is reset on each bind.
		if(functions.size() > 4 && position < 4){
			viewHolder.blankLayout.setVisibility(View.GONE);
		} else {
			viewHolder.blankLayout.setVisibility(View.VISIBLE);
		}
		viewHolder.icon.setImageResource(function.iconRes);
		viewHolder.nameView.setText(function.name);
		// Only the evaluate entry depends on session state, and the icon set inside repeats the
		// one set just above.
		if(function.type == EPlusFunctionType.DEFAULT_EVALUATE ){
			ChatLog.debug("评价设置，_ealuated="+ChatSdk.getInstance().getCurrentSession().evaluated);
			if(ChatSdk.getInstance().getCurrentSession().evaluated){
				viewHolder.icon.setImageResource(function.iconRes);
				// This writes into the FunctionItem itself, so the evaluated label stays on the
				// item for every later bind of it.
				function.name = context.getResources().getString(R.string.xn_sdk_havevaluation);
				viewHolder.nameView.setText(function.name);
			}
		}
		return convertView;
	}

	/**
	 * Holds the three views found at inflation, so rebinding a recycled cell needs no findViewById
	 * lookups.
	 */
	class FunctionViewHolder {
		ImageView icon;
		TextView nameView;
		LinearLayout blankLayout;
	}
}

/*
 * Binds one row of the report-reason list: a select or default icon chosen by isSelect, and the
 * reason text from jbType. It uses the same layout as the community selection row, but sets the
 * drawable on the view directly rather than through ImageUtils.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.ForumPostCommentSelectModuleCellBinding;
import com.melvarel.zycp.forum.bean.ForumDetailsReportBean;

/**
 * 举报选择适配器
 */
public class ReportSelectAdapter extends Cell<ForumPostCommentSelectModuleCellBinding, ForumDetailsReportBean> {

    public ReportSelectAdapter(ForumDetailsReportBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.forum_post_comment_select_module_cell;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ForumPostCommentSelectModuleCellBinding binding, int position, final Context context, final ForumDetailsReportBean forumDetailsReportBean) {
        // A null bean leaves the reused row's icon and text as they were.
        if (forumDetailsReportBean != null) {
            if (forumDetailsReportBean.isSelect){
                binding.icon.setImageResource(R.drawable.forum_post_comme_select);
            }else{
                binding.icon.setImageResource(R.drawable.forum_post_comme_default);
            }
            binding.name.setText(forumDetailsReportBean.jbType);
        }
    }
}

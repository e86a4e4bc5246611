/*
 * Shows a list of expert type options as labels that can be toggled. Tapping a label flips isCheck
 * on the model in the list given to setModels and redraws only that label, so the caller's list
 * carries the selection state. bindItem maps isCheck to the checked or unchecked text color and
 * background.
 */
package com.melvarel.zycp.expertRecommend.apply;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ExpertTypeModel;

import java.util.List;

public class ExpertTypeAdapter extends RecyclerView.Adapter{
    private List<ExpertTypeModel> models;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ExpertTypeViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public void bindItem(TextView view, ExpertTypeModel model) {
        view.setText(model.contant);
        if (model.isCheck) {
            view.setTextColor(0xffe0262f);
            view.setBackgroundResource(R.drawable.check);
        } else {
            view.setTextColor(0xff767676);
            view.setBackgroundResource(R.drawable.uncheck);
        }
    }

    public ExpertTypeViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_apply, parent, false);
        return new ExpertTypeViewHolder(view);
    }

    public void bindHolder(final ExpertTypeViewHolder holder, final int position) {
        bindItem(holder.label, models.get(position));
        // The listener uses the position captured at bind time, so it refers to the right model
        // only while the list keeps the same order and size between setModels calls.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                models.get(position).isCheck=!models.get(position).isCheck;
                bindItem(holder.label, models.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setModels is called the list is null and the adapter shows no rows.
        return models == null ? 0 : models.size();
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds every visible
     * row.
     */
    public void setModels(List<ExpertTypeModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    class ExpertTypeViewHolder extends RecyclerView.ViewHolder{
       TextView label;
        public ExpertTypeViewHolder(View itemView) {
            super(itemView);
            label= (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}

/*
 * Forum category list response whose ShuoshuoBean items carry a selection flag; setItemSelect
 * keeps at most one of them set.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumShuoshuoList implements Serializable {
    public String code;
    public String msg;
    public String systime; // 系统时间
    public ArrayList<ShuoshuoBean> data;  // 数据

    public class ShuoshuoBean implements Serializable{
        public String id;// 分类id
        public String number; //分类总数
        public String logo; //分类图片
        public String typeName; //分类名称
        public String postNum; //更新文章（帖子）总数
        public boolean isSelect;
    }

    /**
     * Sets isSelect true on the item at position and false on all others. With three items,
     * position 1 selects only the middle one, while -1 or 3 clears all three. Null or empty data
     * is left as it is.
     */
    public void setItemSelect(int position){
        if(null != data && data.size() > 0){
            for (int i = 0; i < data.size(); i++) {
                ShuoshuoBean entity = data.get(i);
                if(position == i){
                    entity.isSelect = true;
                }else{
                    entity.isSelect = false;
                }
            }

        }

    }
}

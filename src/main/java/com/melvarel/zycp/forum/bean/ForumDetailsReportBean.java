/*
 * Holds one report option, an id and a type string, with a flag for radio selection.
 */
package com.melvarel.zycp.forum.bean;

import java.io.Serializable;

public class ForumDetailsReportBean implements Serializable {

    public String jbId; // 举报id

    public String jbType;  //举报类型

    //单选框选择的标记
    public boolean isSelect;
}

/*
 * Response for an expert application query, with status and messages. A top-level state decides
 * whether the apply entry shows, and user holds the application record with its own review state.
 */
package com.melvarel.zycp.bean;

public class ExpertUserBean {

    public String code;
    public String msg;
    public String promptMsg;
    public String state; // 申请状态：0=不显示申请入口，1=显示申请入口
    public expertUserInfo user;
    public class expertUserInfo {

        public String auditInstructions;// 审核结果描述
        public String state; // 状态标识，0=审核中，1=审核通过，2=审核未通过
        public String createTime;  // 数据创建时间
        public String beGoodAt;
        public String applyTime; // 申请时间
        public String personalIntroduction;
        public String referenceData;
        public String id;
        public String applySuccessTime;// 申请完成时间
        public String userId;
        public String userName;
    }

}

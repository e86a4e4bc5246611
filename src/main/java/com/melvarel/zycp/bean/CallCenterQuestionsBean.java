/*
 * Serializable holder of one question entry's fields, all kept as public strings with no behavior.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class CallCenterQuestionsBean implements Serializable {
    public String id;
    public String content;
    public String createTime;
    public String gradeStatus;
    public String kind;
    public String userId;
    public String userName;
    public String userImgPath;
    public String commentsReadSt;
}

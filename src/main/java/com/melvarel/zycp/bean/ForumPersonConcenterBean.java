/*
 * Forum personal-center response: status plus a PersonCenter holding points, avatar, follow count
 * and fan count.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ForumPersonConcenterBean implements Serializable {
    public String code;
    public String msg;
    public PersonCenter data;

    public class PersonCenter {
        public String Toin;  //积分
        public String imagePath; //头像
        public String gznum; //关注数量
        public String fsnum; //粉丝数量

    }

}

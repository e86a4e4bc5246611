/*
 * Serializable account profile whose identity, contact, bank and balance data are all kept as
 * strings. isPerfectInfo reports whether real name, ID card number and mobile are all non-blank.
 * setUserInfoData deducts a spend from the bonus balance first and from the usable balance second.
 * getDecodePwd returns pwd passed through DesCrypto.decrypt.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DesCrypto;

import java.io.Serializable;

public class UserInfo implements Serializable{

    /**
     * 用户id
     */
    public String userId;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 昵称
     */
    public String nickName;

    public String createTime;

    public String isActive = "0";

    public String isTrue = "0";

    public String sid;

    /**
     * 是否绑定手机
     */
    public String isPhone;

    /**
     * 是否绑定邮箱
     */
    public String isEmail;

    public String gender;

    public String email;

    public String telPhone;

    public String mobile;

    public String address;

    public String userStatus;

    public String safeqid;

    public String answer;

    /**
     * 金币
     */
    public String counts;

    public String source;

    public String mail;

    public String cardOfBank;

    public String cardOfZone;

    public String id;

    public String comeFrom;

    public String nickIs;

    public String lastLoginTime;

    /**
     * 头像路径
     */
    public String imagePath;

    /**
     * 用户类型
     */
    public String userType;

    public String realName;

    /**
     * 密码状态
     */
    public String pwdStatus;

    /**
     * 身份证号
     */
    public String cardCode;

    /**
     * 用户绑定的qq
     */
    public String qqCode;

    /**
     * 用户所在的省份
     */
    public String userPro;

    /**
     * 用户所在的城市
     */
    public String userCity;

    /**
     * 邮编
     */
    public String postCode;

    /**
     * 用户银行
     */
    public String bankName;

    /**
     * 银行卡号
     */
    public String bankCardNo;

    /**
     * 银行所在的省份
     */
    public String bankPro;

    /**
     * 银行所在的城市
     */
    public String bankCity;

    public String pwd;

    /**
     * 推荐人数
     */
    public String recomCount;
    /**
     * 奖金余额
     */
    public String usableBonusMoney = "0";
    /**
     * 账户余额
     */
    public String usableMoney = "0";

    /**
     * 未领取返点
     */
    public String freeIntegral;

    /**
     * 已领取返点
     */
    public String usablePrizeMoney;

    /**
     * 已中奖奖金
     */
    public String prizeaddedMoney;

    /**
     * 弹窗提示
     */
    public String popWindowContent = "-";
    
    public boolean isPerfectInfo() {
		boolean ret = false;
		if(!CommonUtils.isBlank(realName)
				&& !CommonUtils.isBlank(cardCode)
				&& !CommonUtils.isBlank(mobile)){
			ret = true;
		}
		return ret;
	}
    
    /**
     * 根据消费金额修改用户信息余额的数据
     * @param money 消费的金额
     */
    public void setUserInfoData(String money){
    	// All three amounts are parsed with Double.valueOf, so money, usableBonusMoney and
    	// usableMoney must be numeric strings or a NumberFormatException propagates to the caller.
    	double xiaofei = Double.valueOf(money);
    	double tempbounds = Double.valueOf(usableBonusMoney);
    	double tempUsale = Double.valueOf(usableMoney);
    	double cha = tempbounds - xiaofei;
    	// If the bonus covers the spend, only the remainder is kept. Otherwise the bonus drops to
    	// "0" and the shortfall comes out of usable money, e.g. bonus 3, spend 5 and usable 10
    	// give usable "8.0". Balances are written back in double text form.
    	if(cha >= 0){
    		usableBonusMoney = "" + cha;
    	}else{
    		usableBonusMoney = "0";
    		usableMoney = "" + (cha + tempUsale);
    	}
    }

    /**
     * 对用户密码进行解密
     */
    public String getDecodePwd(){
        String decodePwd = "";
    	// A blank pwd returns an empty string without calling decrypt.
    	if(!CommonUtils.isBlank(pwd)){
    		decodePwd = DesCrypto.decrypt(pwd);
        }
    	return decodePwd;
    }
}

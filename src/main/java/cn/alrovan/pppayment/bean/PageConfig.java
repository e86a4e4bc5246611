package cn.alrovan.pppayment.bean;

/**
 * One entry of the init response's "pageconflist": the banner a page shows.
 */
public class PageConfig {

	public String openFlag;
	public String pictureName;
	public String activityUrl;
	public String position;
	public String imageUrl;

	public void setOpenFlag(String openFlag) {
		this.openFlag = openFlag;
	}

	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}

/*
 * Describes one selectable ball on a betting page: its display text, selected flag, background and
 * text-color resources, and the leak and bonus values that NumLotBetAreaInfo fills in. The static
 * fields hold Android resource ids for ball shapes and text colors, shared by every instance.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.R;

import java.io.Serializable;

//----------------------下面是用来设置页面样式的变量----------------------//
public class NumBetBallInfo implements Serializable
{
	/**
	 * These static fields are not final, so reassigning one changes the style that every ball
	 * reads afterwards.
	 */
	public static int whiteBallShape = R.drawable.shape_white_ball;
	public static int redBallShape = R.drawable.shape_red_ball;
	public static int blueBallShape = R.drawable.shape_blue_ball;
	
	public static int k3BallNormal = R.drawable.k3_ball_normal;
	public static int k3BalllCheck = R.drawable.k3_ball_check;
	
	public static int xyscBallNormal = R.drawable.king_xysc_ball_normal;
	public static int xyscBalllCheck = R.drawable.king_xysc_ball_check;
	
	public static int textColorBlack = R.color.xysc_default_color;

	public static int textColorWhile = R.color.white;
	public static int textColorRed = R.color.red;
	public static int textColorBlue = R.color.blue;

	public int position;
	public String playType; // 玩法编码

	// 在球选择页面上的参数
	public String showValue; // 显示投注号码
	public String splitShowValue; // 分段显示投注号码

	public int normalBgRes;
	public int selectedBgRes;
	public int normalTextColor;
	public int selectedTextColor;

	/**
	 * NumLotBetAreaInfo.getSelectedBallList reads this flag to pick out the chosen balls.
	 */
	public boolean isSelected;
	
	// 遗漏的变量
	public String leak;
	public String postValue;
	public String showVColor;
	public int leakTextColor; 
	public String botomshowValue = "";
	public int botomshowImg = 0;
	/**
	 * NumLotBetAreaInfo.setLeakArr sets this for each ball whose leak equals the area's largest
	 * value.
	 */
	public boolean isMaxLeak = false;
	
	// 奖金
	public String bonus;

}//class

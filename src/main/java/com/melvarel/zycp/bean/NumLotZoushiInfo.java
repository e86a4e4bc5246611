/*
 * Holds trend-chart data: a list of ZoushiItem rows, one per issue, each carrying comma-separated
 * leak strings for several chart kinds, plus Max, Hit, Series and C_Max summary objects with
 * parallel field sets. ZoushiItem turns a play-type code into the arrays to draw.
 * getLeakArrListByPlayType decides how many rows a play type needs and calls getLeakArrByPlayType
 * once per row, which picks one field and splits it on commas. The nested classes are inner rather
 * than static, so each instance is tied to an enclosing NumLotZoushiInfo.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/*** 走势数据类*/
public class NumLotZoushiInfo implements Serializable
{

	public ArrayList<ZoushiItem> data;
	public Max max;
	public Hit hit;
	public Series series;
	public C_Max c_max;


	/**
	 * Each *Leak field in this row is read by splitting it on commas.
	 */
	public class ZoushiItem implements Serializable
	{
		public String id;
		public String issue;
		public String Num;


		// * 万位
		public String N1_BaseLeak;				// 基本
		public String N1_joLeak;				// 奇偶
		public String N1_dxLeak;				//大小
		public String N1_zhLeak;				// 质合
		public String N1_012Leak;				//012
		// 千位
		public String N2_BaseLeak;
		public String N3_BaseLeak;
		public String F2_CBaseLeak;
		public String F3_CBaseLeak;

		public String BaseLeak;
		public String sumLeak;
		public String kdLeak;

		public String F2zhRatioLeak;
		public String F2_012RatioLeak;
		public String F2dxRatioLeak;
		public String F2joRatioLeak;

		public String F3joRatioLeak;
		public String F3_joLeak;
		public String F3zhRatioLeak;
		public String F3dxRatioLeak;
		public String F3_zhLeak;
		public String F3_012RatioLeak;

		public String F2_dxLeak;
		public String F2_joLeak;
		public String F2_zhLeak;
		public String F3_dxLeak;

		public String zhRatioLeak;
		public String joRatioLeak;
		public String dxRatioLeak;

		public String[ ]  getLeakArrByPlayType(String playType,String name)
		{
			String[] result ;
			// BaseLeak is the fallback: an unlisted play type, or a 0901/1001 name that matches no
			// position, leaves it chosen.
			String baseRes = BaseLeak;
			switch (playType){
				// 基本走势
				case "1301":case "1401":case "1501":case "0301":case "0401":case "0501":case "0601":
				case "0701":case "0801":case "0205":case "0305":case "0405":case "0505":case "0605":
				case "0705":case "0805":
					baseRes = BaseLeak;
					break;
				case "1101":case "1105":
					baseRes = F2_CBaseLeak;
					break;
				case "1201":case "1205":
					baseRes = F3_CBaseLeak;
					break;
				case "0101":
					baseRes = N1_BaseLeak;
					break;
				case "0901":
					// The name selects the digit position, so 0901 covers two positions and 1001
					// covers three.
					if("万位走势".equals(name)){
						baseRes = N1_BaseLeak;
					}else if("千位走势".equals(name)){
						baseRes = N2_BaseLeak;
					}
					break;
				case "1001":
					if("万位走势".equals(name)){
						baseRes = N1_BaseLeak;
					}else if("千位走势".equals(name)){
						baseRes = N2_BaseLeak;
					}else if("百位走势".equals(name)){
						baseRes = N3_BaseLeak;
					}
					break;
				default:
					break;
			}
			// The chosen field must be non-null; "0,3,12" gives ["0","3","12"]. Each call returns
			// a freshly split array.
			result = baseRes.split(",");
			return result;
		}
		/**
		 * Returns one array per chart row, in the order added; an unlisted play type gives an
		 * empty list.
		 */
		public ArrayList <String[] > getLeakArrListByPlayType(String playType){
			ArrayList<String[]> reusltList = new ArrayList<>();
			switch (playType){

				// 基本走势
				case "1401":case "1501":case "0201": case "0301":case "0401": case "0501":
				case "0601": case "0701":case "0801": case "1101":case "1201": case "0101":
					// 0201 reaches the default branch of getLeakArrByPlayType, so it gets
					// BaseLeak, like every listed code here except 1101, 1201 and 0101.
					reusltList.add(getLeakArrByPlayType(playType,""));
					break;
				case "0901":
					reusltList.add(getLeakArrByPlayType(playType,"万位走势"));
					reusltList.add(getLeakArrByPlayType(playType,"千位走势"));

					break;
				case "1001": case "1301":
					// getLeakArrByPlayType ignores the name for 1301, so all three of its rows are
					// BaseLeak; only 1001 yields separate N1, N2 and N3 rows.
					reusltList.add(getLeakArrByPlayType(playType, "万位走势"));
					reusltList.add(getLeakArrByPlayType(playType,"千位走势"));
					reusltList.add(getLeakArrByPlayType(playType,"百位走势"));
					break;
				case "0205": case "0305": case "0405": case "0505": case "0605":
				case "0705":case "0805": case "1205":
				case "1105":
					// These codes get two identical arrays from the same field; for example, 1105
					// gives F2_CBaseLeak twice.
					reusltList.add(getLeakArrByPlayType(playType,""));
					reusltList.add(getLeakArrByPlayType(playType,""));
					break;
				default:
			}
			return reusltList;
		}
	}//ZoushiItem

	/**
	 * Hit fields have no Leak suffix and use lower-case f2/f3 prefixes, unlike ZoushiItem, so code
	 * reading them must use these exact names.
	 */
	public class Hit implements Serializable{
		public String Base;
		public String sum;
		public String kd;
		public String N1Base;
		public String N1jo;
		public String N1dx;
		public String N1zh;
		public String N1012;
		public String N2Base;
		public String N3Base;
		public String f2zh;
		public String f3zh;
		public String f2012Ratio;
		public String f3012Ratio;
		public String f2dx;
		public String f3dx;
		public String f2jo;
		public String f3jo;
		public String f2zhRatio;
		public String f3zhRatio;
		public String f3dxRatio;
		public String f2dxRatio;
		public String f2joRatio;
		public String f3joRatio;
		public String F2CBase;
		public String F3CBase;
		public String zhRatio;
		public String dxRatio;
		public String joRatio;
	}

	/**
	 * Holds the same leak fields as Max, but spelled without underscores and with lower-case f
	 * prefixes, e.g. N1BaseLeak instead of N1_BaseLeak.
	 */
	public class C_Max implements Serializable{
		public String BaseLeak;
		public String sumLeak;
		public String kdLeak;
		public String N1BaseLeak;
		public String N1joLeak;
		public String N1dxLeak;
		public String N1zhLeak;
		public String N1012Leak;
		public String N2BaseLeak;
		public String N3BaseLeak ;
		public String f2zhRatioLeak;
		public String f2012RatioLeak  ;
		public String f2dxRatioLeak ;
		public String f2joRatioLeak ;
		public String f3joRatioLeak ;
		public String f3joLeak;
		public String f3zhRatioLeak;
		public String f3dxRatioLeak;
		public String f3zhLeak ;
		public String f3012RatioLeak;
		public String f2dxLeak ;
		public String f2joLeak  ;
		public String f2zhLeak ;
		public String f3dxLeak ;
		public String F2CBaseLeak  ;
		public String F3CBaseLeak;
		public String zhRatioLeak;
		public String dxRatioLeak;
		public String joRatioLeak;
	}
	/**
	 * Uses exactly the leak field names of ZoushiItem, plus an id.
	 */
	public class Max implements Serializable{
		public String id;
		public String BaseLeak;
		public String sumLeak;
		public String kdLeak;
		public String N1_BaseLeak;
		public String N1_joLeak;
		public String N1_dxLeak;
		public String N1_zhLeak;
		public String N1_012Leak;
		public String N2_BaseLeak;
		public String N3_BaseLeak;
		public String F2_CBaseLeak;
		public String F3_CBaseLeak;
		public String zhRatioLeak;
		public String dxRatioLeak;
		public String joRatioLeak;
		public String F2zhRatioLeak;
		public String F2_012RatioLeak;
		public String F2dxRatioLeak;
		public String F2joRatioLeak;
		public String F3joRatioLeak;
		public String F3_joLeak;
		public String F3zhRatioLeak;
		public String F3dxRatioLeak;
		public String F3_zhLeak;
		public String F3_012RatioLeak;
		public String F2_dxLeak;
		public String F2_joLeak;
		public String F2_zhLeak;
		public String F3_dxLeak;
	}

	/**
	 * Series repeats Hit's field names exactly.
	 */
	public class Series implements Serializable{
		public String Base;
		public String sum;
		public String kd;
		public String N1Base;
		public String N1jo;
		public String N1dx;
		public String N1zh;
		public String N1012;
		public String N2Base;
		public String N3Base;
		public String f2zh;
		public String f3zh;
		public String f2012Ratio;
		public String f3012Ratio;
		public String f2dx;
		public String f3dx;
		public String f2jo;
		public String f3jo;
		public String f2zhRatio;
		public String f3zhRatio;
		public String f3dxRatio;
		public String f2dxRatio;
		public String f2joRatio;
		public String f3joRatio;
		public String F2CBase;
		public String F3CBase;
		public String zhRatio;
		public String dxRatio;
		public String joRatio;
	}

}//NumLotZoushiInfo

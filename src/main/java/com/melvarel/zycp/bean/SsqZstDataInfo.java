/*
 * Holds a trend-chart response with red and blue number data. getRLrLists and getBLrLists split
 * comma-separated leak and temper strings into one BallLrBean per ball, numbered from 01 upward,
 * and each bean also carries the column maxima from getDataMax. doDataSort reorders the per-issue
 * rows in datas by numeric issue.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class SsqZstDataInfo extends SzcZstBaseData{
	public String code = "-1";
	public String systime;
	public String msg;
	public ArrayList<ZsItemInfo> datas;
	public BallRLr rNumLr;
	public BallBLr bNumLr;
	public TjLeak Disappear;
	public TjLeak avgLeak;
	public TjLeak maxLeak;
	public TjLeak maxSequelCount;
	
	/**
	 * 将带","分隔符的字符串，分隔成列表
	 * @param oldData
	 * @return
	 */
	public String[] getLeakArr(String oldData){
		String [] newStr = null;
		if(!TextUtils.isEmpty(oldData)){
			newStr = oldData.split(",");
		}
		return newStr;
	}
	
	/**
	 * Returns an empty list for null input or an empty rnumLeak; otherwise the three temper
	 * strings must have at least as many entries as rnumLeak, because they are read at the same
	 * positions.
	 */
	public ArrayList<BallLrBean> getRLrLists(BallRLr rNumLr) {
		ArrayList<BallLrBean> newLists = new ArrayList<BallLrBean>();
		if (rNumLr == null) {
			return newLists;
		} 
		String[] rLeakArr = getLeakArr(rNumLr.rnumLeak);
		String[] r30Arr =  getLeakArr(rNumLr.rnum_temper);
		String[] r50Arr = getLeakArr(rNumLr.rnum_temper50);
		String[] r100Arr = getLeakArr(rNumLr.rnum_temper100);
		
		// Each maximum is computed once and shared by every bean in the list, e.g. a leak string
		// "3,12,7" puts "12" on each bean.
		String maxLeak = getDataMax(rLeakArr);
		String max30 = getDataMax(r30Arr);
		String max50 = getDataMax(r50Arr);
		String max100 = getDataMax(r100Arr);
		
		if(rLeakArr != null) {
			for(int i = 0 ;i < rLeakArr.length;i++) {
				BallLrBean bean = new BallLrBean();
				// Position i becomes ball i+1, so the first entry is "01".
				bean.number = getBallNum(i+1);
				bean.lr_30 = r30Arr[i];
				bean.lr_50 = r50Arr[i];
				bean.lr_100 = r100Arr[i];
				bean.lr_yilou = rLeakArr[i];
				bean.maxLeak = maxLeak;
				bean.max30 = max30;
				bean.max50 = max50;
				bean.max100 = max100;
				newLists.add(bean);
			}
		}
		return newLists;
	}
	/**
	 * Mirrors getRLrLists for the blue-number fields of BallBLr, with the same empty-list and
	 * length rules.
	 */
	public ArrayList<BallLrBean> getBLrLists(BallBLr bNumLr){
		ArrayList<BallLrBean> newLists = new ArrayList<BallLrBean>();
		if (bNumLr == null) {
			return newLists;
		} 
		String[] bLeakArr = getLeakArr(bNumLr.bnumLeak);
		String[] b30Arr =  getLeakArr(bNumLr.bnum_temper);
		String[] b50Arr = getLeakArr(bNumLr.bnum_temper50);
		String[] b100Arr = getLeakArr(bNumLr.bnum_temper100);
		
		String maxLeak = getDataMax(bLeakArr);
		String max30 = getDataMax(b30Arr);
		String max50 = getDataMax(b50Arr);
		String max100 = getDataMax(b100Arr);
		
		if(bLeakArr != null) {
			for(int i = 0 ;i < bLeakArr.length;i++) {
				BallLrBean bean = new BallLrBean();
				bean.number = getBallNum(i+1);
				bean.lr_30 = b30Arr[i];
				bean.lr_50 = b50Arr[i];
				bean.lr_100 = b100Arr[i];
				bean.lr_yilou = bLeakArr[i];
				bean.maxLeak = maxLeak;
				bean.max30 = max30;
				bean.max50 = max50;
				bean.max100 = max100;
				newLists.add(bean);
			}
		}
		return newLists;
	}
	
	/**
	 * 得到一组号码的最大值
	 * @param datas
	 * @return
	 */
	private String getDataMax(String[] datas){
		// A null or empty array yields "1" rather than a computed maximum.
		String ret = "1";
		if(datas!= null && datas.length != 0){
			int [] temDatas = new int[datas.length];
			for(int i = 0;i < temDatas.length;i++){
				// Each entry must be an integer string, or Integer.valueOf throws
				// NumberFormatException.
				temDatas[i] = Integer.valueOf(datas[i]);
			}
			// An ascending sort puts the maximum last, where the next line reads it.
			Arrays.sort(temDatas);
			ret = temDatas[temDatas.length-1]+"";
		}
		return ret;
	}
	/**
	 * 根据排名得到号码
	 * @param num
	 * @return
	 */
	private String getBallNum(int num){
		String ret = "";
		// Pads one-digit numbers: 7 gives "07", while 12 stays "12".
		if(num<10){
			ret = "0"+num;
		}else{
			ret = num+"";
		}
		return ret;
	}
	
	
	
	
	/**
	 * 根据期号大小排序
	 */
	@Override
	public void doDataSort(final boolean isSmallFront) {
		Comparator<ZsItemInfo> comparator = new Comparator<ZsItemInfo>() {   
		    @Override
			public int compare(ZsItemInfo s1, ZsItemInfo s2) {   
			    //此处根据期号排序
		    	int result = 0;
		    	// Issues that are not integers compare as equal; isSmallFront true sorts ascending
		    	// by issue, false descending, and datas must be non-null.
		    	try {
		    		int qihao1 = Integer.valueOf(s1.issue);
			    	int qihao2 = Integer.valueOf(s2.issue);
			    	if(isSmallFront){
			    		result = (qihao1-qihao2)*1;
			    	}else{
			    		result = (qihao1-qihao2)*-1;
			    	}
				} catch (Exception e) {
					
				}
		    	return result;
		    }   
		};   
		Collections.sort(datas,comparator);
	}
	
	public class ZsItemInfo {
		public String issue;
		public String rNumLeak;
		public String bNumLeak;
		public String rdxRatio;
		public String rjoRatio;
		public String rzhRatio;
		public String rsum;
		public String rsumTail;
		public String areaRatio;
		public String bdx;
		public String bjo;
		public String bjj;
		public String bzh;
		public String num;
	}
	
	public class BallRLr {
		public String rnumLeak;
		public String rnum_temper;
		public String rnum_temper50;
		public String rnum_temper100;
	}
	
	public class BallBLr {
		public String bnumLeak;
		public String bnum_temper;
		public String bnum_temper50;
		public String bnum_temper100;
	}
	
	public class TjLeak{
		public String rnumLeak;
		public String bnumLeak;
	}
		
	/**
	 * One display row per ball: its number, its entries from the 30, 50 and 100 temper strings and
	 * the leak string, plus the column maxima shared across the list.
	 */
	public class BallLrBean {
		public String number;
		public String lr_30;
		public String lr_50;
		public String lr_100;
		public String lr_yilou;
		public String maxLeak;
		public String max30;
		public String max50;
		public String max100;
	}
}

/*
 * Holds a trend-chart response: per-issue rows in datas plus four TjLeak statistics. doDataSort
 * reorders datas in place by numeric issue. getZsItemLists copies a given row list and appends one
 * summary row per statistic, so the summary rows always follow the copied rows. setItemInfoNum
 * builds each summary row, putting a colored HTML title in the issue field and copying the seven
 * r-values from one TjLeak.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class P3P5ZstDataInfo extends SzcZstBaseData {
	public String code = "-1";
	public String systime;
	public String msg;
	public ArrayList<ZsItemInfo> datas;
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
	 * 组装原始统计列表
	 * @param datas
	 * @return
	 */
	public ArrayList<ZsItemInfo> getZsItemLists(ArrayList<ZsItemInfo> datas){
		ArrayList<ZsItemInfo> newDatas = new ArrayList<ZsItemInfo>();
		// Copying into a new list means appending the summary rows leaves the passed list
		// unchanged; the argument must be non-null.
		newDatas.addAll(datas);
		// Four passes append rows in a fixed order: 出现次数 from Disappear, 平均遗漏 from avgLeak, 最大遗漏
		// from maxLeak, then 最大连出 from maxSequelCount.
		for(int i = 0 ;i < 4;i++){
			ZsItemInfo newItemInfo = new ZsItemInfo();
			if(i==0){
				setItemInfoNum("出现次数", newItemInfo, Disappear, "#2B7EE3");
			}else if(i==1){
				setItemInfoNum("平均遗漏", newItemInfo, avgLeak, "#E49417");
			}else if(i==2){
				setItemInfoNum("最大遗漏", newItemInfo, maxLeak, "#DF09CD");
			}else if(i==3){
				setItemInfoNum("最大连出", newItemInfo, maxSequelCount, "#139B20");
			}
			newDatas.add(newItemInfo);
		}
		return newDatas;
	}
	/**
	 * 设置平均遗漏、最大遗漏、最大连出值
	 * @param title
	 * @param newItemInfo
	 * @param leak
	 * @param color
	 */
	private void setItemInfoNum(String title,ZsItemInfo newItemInfo,TjLeak leak,String color){
		String avgLeakStr = CommonUtils.toColoredHtml(title, color);
		// The issue column carries the HTML label, so summary rows have non-numeric issue values.
		newItemInfo.issue = avgLeakStr;
		// leak must be non-null, so each of the four statistic fields must be set before
		// getZsItemLists runs.
		newItemInfo.r1num = leak.r1num;
		newItemInfo.r2num = leak.r2num;
		newItemInfo.r3num = leak.r3num;
		newItemInfo.r4num = leak.r4num;
		newItemInfo.r5num = leak.r5num;
		newItemInfo.r6num = leak.r6num;
		newItemInfo.r7num = leak.r7num;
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
		    	// Issues that do not parse as integers make compare return 0, so such pairs count
		    	// as equal.
		    	try {
		    		int qihao1 = Integer.valueOf(s1.issue);
			    	int qihao2 = Integer.valueOf(s2.issue);
			    	// Example: issues "105" and "102" give 3 when isSmallFront is true, so 102
			    	// sorts first; when it is false they give -3, so 105 sorts first.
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
		public String issue; // 期号
		public String r1num; // 第1个号码
		public String r2num; // 第2个号码
		public String r3num; // 第3个号码
		public String r4num; // 第4个号码
		public String r5num;
		
		public String jnum; // 奇数
		public String onum; // 偶数
		public String xnum; // 小数， 0-4的数量
		public String dnum; // 大数， 5-9的数量
		public String num;  //质数
		public String zum;  //和尾
		public String distance;
		public String r6num;
		public String r7num;
		public String sum;
		
		public String joRatio; //奇偶比
		public String dxRatio; //大小比
		
		/**
		 * Returns the text after the first '-' in the first comma-separated piece that contains
		 * one, e.g. "3,4-17,8" gives "17"; blank input or no dash gives "".
		 */
		public String getCurrentSum(String distance){
			if(CommonUtils.isBlank(distance))
				return "";
			String[] zs = distance.split(",");
			for(int i = 0 ;i<zs.length;i++){
				if(zs[i].contains("-")){
					return zs[i].substring(zs[i].indexOf("-")+1);
				}
			}
			return "";
		}
	}
	public class TjLeak{
		public String r1num;
		public String r2num;
		public String r3num;
		public String r4num;
		public String r5num;
		public String r6num;
		public String r7num;
	}
}

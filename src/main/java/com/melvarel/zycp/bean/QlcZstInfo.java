/*
 * Holds a trend-chart response: datas rows each carry a number, issue and leak string, and four
 * Disa statistics carry one leak string each. doDataSort reorders datas in place by numeric issue.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class QlcZstInfo extends SzcZstBaseData implements Serializable{
	public String code = "-1";
	public String systime;
	public String msg;
	public ArrayList<Data> datas;
	public Disa Disappear;
	public Disa avgLeak;
	public Disa maxLeak;
	public Disa maxSequelCount;
	
	@Override
	public void doDataSort(final boolean isSmallFront) {
		Comparator<Data> comparator = new Comparator<Data>() {   
		    @Override
			public int compare(Data s1, Data s2) {   
			    //此处根据期号排序
		    	int result = 0;
		    	// Issues that are not integers compare as equal; isSmallFront true sorts
		    	// ascending, false descending, and datas must be non-null.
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
	public class Data{
		public String num;
		public String issue;
		public String numLeak;
	}
	public class Disa{
		public String numLeak;
	}
}

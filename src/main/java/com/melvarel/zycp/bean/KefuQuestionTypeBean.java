/*
 * Lists the message categories for a customer-service form, each with a name, an id and a local
 * selection flag.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客服-人工客服-选择留言类型
 */
public class KefuQuestionTypeBean implements Serializable {

	/**
	 * questionName : 注册问题
	 * id : 1
	 */

	public ArrayList<QuestionList> list;
	public String code;
	public String msg;

	public class QuestionList implements Serializable {

		public String questionName;
		public String id;
		/**
		 * Selection state for the UI only; it starts false for every new row.
		 */
		public boolean isChecked = false;//是否被选中
	}
}

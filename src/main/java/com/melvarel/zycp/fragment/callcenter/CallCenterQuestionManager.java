/*
 * Holds, for the whole process, the orders a user has picked to ask customer service about. Types
 * "0" and "1" share one bucket and "2" has its own, while the add, replace and clear methods
 * ignore any other type string. containsOrder searches both buckets, which lets BetRecordFragment
 * re-mark picked records and lets addQuestion refuse duplicates.
 */
package com.melvarel.zycp.fragment.callcenter;

import com.melvarel.zycp.bean.CallCenterQuestionsSelectBean;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;

public class CallCenterQuestionManager {

    public static String needNotifyTag = "need_notify";
    public static String dontNeedNotifyTag = "dont_need_notify";

    public static String typeNormal = "0";
    public static String typeWin = "1";
    public static String typeOther = "2";


    private static CallCenterQuestionManager instance = new CallCenterQuestionManager();
    private ArrayList<CallCenterQuestionsSelectBean> normalQuestions = new ArrayList<>(); //0 normaltype & 1 winType
    private ArrayList<CallCenterQuestionsSelectBean> otherQuestions = new ArrayList<>();

    private CallCenterQuestionManager() {

    }

    public static CallCenterQuestionManager getInstance() {
        return instance;
    }


    /**
     * Returns a new list with the normal bucket first, so callers can change it without touching
     * the stored buckets.
     */
    public ArrayList<CallCenterQuestionsSelectBean> getAllQuestions() {
        ArrayList<CallCenterQuestionsSelectBean> list = new ArrayList<>();
        if (normalQuestions.size() > 0) {
            list.addAll(normalQuestions);
        }

        if (otherQuestions.size() > 0) {
            list.addAll(otherQuestions);
        }

        return list;
    }

    /**
     * Swaps the whole bucket for the given list. Unlike addQuestion, it makes no duplicate check.
     */
    public void replaceQuestions(String type,ArrayList<CallCenterQuestionsSelectBean> mList) {
        if (typeNormal.equals(type) || typeWin.equals(type)) {
        normalQuestions.clear();
        normalQuestions.addAll(mList);
        } else if(typeOther.equals(type)) {
            otherQuestions.clear();
            otherQuestions.addAll(mList);
        }
    }

    /**
     * Skips null, any order code already held in either bucket, and unknown types.
     */
    public void addQuestion(CallCenterQuestionsSelectBean question){
        if(question == null){
            return;
        }

        if (containsOrder(question.orderCode)) {
            return;
        }

        if (typeNormal.equals(question.orderType) || typeWin.equals(question.orderType)) {
            normalQuestions.add(question);
        } else if(typeOther.equals(question.orderType)) {
            otherQuestions.add(question);
        }
    }

    public void clearQuestions(String type) {
        if (typeNormal.equals(type) || typeWin.equals(type)) {
            normalQuestions.clear();
        } else if(typeOther.equals(type)) {
            otherQuestions.clear();
        }
    }

    /**
     * Blank codes give false. Otherwise it scans a freshly merged copy, so each call walks both
     * buckets.
     */
    public boolean containsOrder(String orderId) {
        if (!CommonUtils.isBlank(orderId)) {
            for (CallCenterQuestionsSelectBean it : getAllQuestions()) {
                if (orderId.equals(it.orderCode)) {
                    return true;
                }
            }
        }

        return false;
    }

    public int count() {
        return getAllQuestions().size();
    }

    public void clearAll() {
        normalQuestions.clear();
        otherQuestions.clear();
    }
}

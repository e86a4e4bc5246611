/*
 * Holds trend-chart rows for a three-number draw game whose Lr headers list values 1 to 6 and sums
 * 3 to 18. Each K3ZstInfo row keeps the server's comma-separated strings and derives display
 * values from them on demand. Lr packs the 30-, 50- and 100-issue strings and the leak string into
 * lists that start with a header of possible values. The MaxLeak fields are summary rows with the
 * same string shape. doDataSort reorders datas in place by numeric issue, so datas must be filled
 * before it is called.
 */
package com.melvarel.zycp.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SzcZstK3Info extends SzcZstBaseData{
    public ArrayList<K3ZstInfo> datas;
    public Lr lr;
    public MaxLeak avgLeak;
    public MaxLeak currSeriesCount;
    public MaxLeak maxSeriesCount;
    public MaxLeak maxLeak;
    public MaxLeak Disappear;
    public String code;

    public class K3ZstInfo{
        public String issue;
        public String num;
        public String sum;
        public String style;
        public String distance;
        public String zum;
        public String dnum;
        public String onum;
        public String jnum;
        public String xnum;

        public String numStyle;
        public String ebtdxLeak;
        public String etfxLeak;

        // 以下字段为服务器传来的是否填充颜色tag
        public String textColor;
        public boolean flag;
        
        /**
         * Keeps the last two characters of issue and appends 期, e.g. "123456" becomes "56期"; an
         * issue shorter than two characters makes substring throw.
         */
        public String getFormattedQici(){
            return issue.substring(issue.length()-2, issue.length()) + "期";
        }

        public String getFormattedNum(){
            return num.replace(",", "   ");
        }
        
        /**
         * Scans the comma-separated sum cells and returns the first one that contains a dash, with
         * its dashes removed, e.g. "3,5,-9,2" gives "9"; if no cell has a dash the result is an
         * empty string.
         */
        public String getHezhi(){
            String hezhi = "";
            String[] sums = sum.split(",");
            for(String s : sums){
                if(s.contains("-")){
                    hezhi = s.replace("-", "");
                    break;
                }
            }
            return hezhi;
        }
        
        /**
         * Same rule as getHezhi, applied to the distance cells: the first dash-marked cell is
         * returned without its dash, or an empty string if none is marked.
         */
        public String getKuadu(){
            String kuadu = "";
            String[] distances = distance.split(",");
            for(String s : distances){
                if(s.contains("-")){
                    kuadu = s.replace("-", "");
                    break;
                }
            }
            return kuadu;
        }

        /**
         * Checks the pairs first-second, second-third and third-first in that order and returns
         * the value that repeats, e.g. "4,2,4" fails the first two checks and returns 4 from the
         * third. All three different gives 0. num needs at least three integer parts or parsing
         * and indexing throw.
         */
        public int get2sameKjNum(){
            int ret = 0;
            String[] nums = num.split(",");
            int n1 = Integer.parseInt(nums[0]);
            int n2 = Integer.parseInt(nums[1]);
            int n3 = Integer.parseInt(nums[2]);
            if(n1-n2 == 0){
                ret = n1;
            }else if(n2-n3 == 0){
                ret = n2;
            }else if(n3-n1 == 0){
                ret = n3;
            }
            return ret;
        }

        /**
         * Takes the first number as the value, which is only meaningful when all three drawn
         * numbers are equal.
         */
        public int get3sameKjNum(){
            String[] nums = num.split(",");
            return Integer.parseInt(nums[0]);
        }
        
        /**
         * Adds every comma-separated number, e.g. "1,4,6" gives 11. Any failure, including a null
         * num or a non-numeric part, returns 0 rather than a partial sum.
         */
        public int getSumValue(){
            int hezhi = 0;
            try{
                for (String temp : num.split(",")) {
                    hezhi += Integer.valueOf(temp);
                }
                return hezhi;
            } catch(Exception e){
                return 0;
            }
        }

        /**
         * A sum of 11 or more is 大 and less is 小, e.g. "1,4,6" (11) gives 大 and "1,4,5" (10) gives
         * 小. A failed parse sums to 0 and so gives 小.
         */
        public String getDx(){
            int hezhi = getSumValue();
            return hezhi >=11?"大":"小";
        }

        /**
         * An even sum gives 双 and an odd sum gives 单. A failed parse sums to 0 and so gives 双.
         */
        public String getDs(){
            int hezhi = getSumValue();
            return hezhi%2 == 0?"双":"单";
        }

        public String[] getHzLeakArr(){
            return sum.split(",");
        }

        public ArrayList<String[]> getLeakArrListByPlayType(String playType){
            return null;
        }
    }

    /**
     * Each getter returns five strings in a fixed row order: the header of possible values, then
     * the 30-, 50- and 100-issue strings, then the leak string.
     */
    public class Lr{
        public String sum30;
        public String num30;

        public String sum50;
        public String num50;

        public String sum100;
        public String num100;

        public String sumLeak;
        public String numLeak;

        public ArrayList<String> get6Lr(){
            ArrayList<String> datasLr = new ArrayList<String>();
            datasLr.add("1,2,3,4,5,6");
            datasLr.add(num30);
            datasLr.add(num50);
            datasLr.add(num100);
            datasLr.add(numLeak);
            return datasLr;
        }

        public ArrayList<String> get16Lr(){
            ArrayList<String> datasLr = new ArrayList<String>();
            datasLr.add("3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18");
            datasLr.add(sum30);
            datasLr.add(sum50);
            datasLr.add(sum100);
            datasLr.add(sumLeak);
            return datasLr;
        }
    }

    public class MaxLeak{
        public String sum;
        public String znum;
        public String ebtdxLeak;

        public String etfxLeak;
        public String numStyle;
    }

    /**
     * Issues are parsed as long and subtracted. isCurrSeason true sorts ascending and false sorts
     * descending. If either issue fails to parse, the stack trace is printed and that pair
     * compares as equal.
     */
    @Override
    public void doDataSort(final boolean isCurrSeason){
        Comparator<K3ZstInfo> comp = new Comparator<K3ZstInfo>() {
            @Override
            public int compare(K3ZstInfo o1, K3ZstInfo o2) {
                int ret = 0;
                try {
                    Long v1 = Long.valueOf(o1.issue);
                    Long v2 = Long.valueOf(o2.issue);
                    if(isCurrSeason){
                        ret = (int)((v1-v2) * 1);
                    }else {
                        ret = (int)((v1-v2) * -1);
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
                return ret;
            }
        };
        Collections.sort(datas, comp);
    }
}

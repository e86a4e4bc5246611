/*
 * Orders screening items by code: equal codes tie, "@" sorts before everything, "#" sorts after
 * everything, and other codes use String order, so "@", "A", "B", "#" keep that order; codes must
 * be non-null.
 */
package com.melvarel.zycp.fragment.livescore.screeningtypes;

import java.util.Comparator;

public class ScreeningItemComparator implements Comparator {

    @Override
    public int compare(Object o, Object o1) {
        return compareItems((ScreeningItem)o,(ScreeningItem)o1);
    }

    public int compareItems(ScreeningItem lhs, ScreeningItem rhs) {
        if(lhs.getCode().equals(rhs.getCode())){
            return 0;
        }
        if(lhs.getCode().equals("@")||rhs.getCode().equals("#")){
            return -1;
        }
        else if(lhs.getCode().equals("#")|| rhs.getCode().equals("@")){
            return 1;
        }else {
            return lhs.getCode().compareTo(rhs.getCode());
        }
    }
}

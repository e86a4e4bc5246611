package cn.bramelio.easypay.plugin.res;

import cn.bramelio.easypay.plugin.utils.Views;

/**
 * Each field takes an id from Views.generateId when this class first loads, in declaration order.
 * The values depend on how many ids were generated before that, and they are not compile-time
 * constants, so they cannot be switch case labels.
 */
public final class ViewIds
{
    /**
     * Inserting or reordering fields changes which number each name gets, so refer to these by
     * name only.
     */
    public static final int viewId1 = Views.generateId();
    public static final int viewId2 = Views.generateId();
    public static final int viewId3 = Views.generateId();
    public static final int viewId4 = Views.generateId();
    public static final int viewId5 = Views.generateId();
    public static final int viewId6 = Views.generateId();
    public static final int viewId7 = Views.generateId();
    public static final int viewId8 = Views.generateId();
    public static final int viewId9 = Views.generateId();
    public static final int viewId10 = Views.generateId();
    public static final int viewId11 = Views.generateId();
    public static final int viewId12 = Views.generateId();
    public static final int viewId13 = Views.generateId();
    public static final int viewId14 = Views.generateId();
    public static final int viewId15 = Views.generateId();
    public static final int viewId16 = Views.generateId();
    public static final int viewId17 = Views.generateId();
    public static final int viewId18 = Views.generateId();
    public static final int viewId19 = Views.generateId();
    public static final int viewId20 = Views.generateId();
    public static final int viewId21 = Views.generateId();
    public static final int viewId22 = Views.generateId();
    public static final int viewId23 = Views.generateId();
    public static final int viewId24 = Views.generateId();
    public static final int viewId25 = Views.generateId();
    public static final int viewId26 = Views.generateId();
    public static final int viewId27 = Views.generateId();
    public static final int viewId28 = Views.generateId();
    public static final int viewId29 = Views.generateId();
    public static final int viewId30 = Views.generateId();
    public static final int viewId31 = Views.generateId();
    public static final int viewId32 = Views.generateId();
    public static final int viewId33 = Views.generateId();
    public static final int viewId34 = Views.generateId();
    public static final int viewId35 = Views.generateId();
}

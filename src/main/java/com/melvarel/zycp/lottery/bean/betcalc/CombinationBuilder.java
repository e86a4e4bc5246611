/*
 * Builds the Cartesian product of option lists. generate takes each MatchSelection's options list,
 * and combine walks them depth-first, putting one option per match into pending and copying
 * pending into results at each leaf. results accumulates across calls, so each option set needs a
 * fresh builder, which BetCalculator creates per combination.
 */
package com.melvarel.zycp.lottery.bean.betcalc;

import java.util.ArrayList;

public class CombinationBuilder
{
    /**
     * Holds the options chosen on the current path: on entering combine at depth index it has
     * index entries, and before returning the call removes the entry its caller added.
     */
    ArrayList<Object> pending;// 待选区 ArrayList<SelectionOption>
    ArrayList<Object> results;// 备选组合 ArrayList<ArrayList<SelectionOption>>
    ArrayList<Object> extras;


    public CombinationBuilder()
    {
        pending = new ArrayList<Object>();
        results = new ArrayList<Object>();
        extras = new ArrayList<Object>();
    }


    public void generate( ArrayList<?> options )
    {
    	// 将所有选项放到数组
        ArrayList<Object> items = new ArrayList<Object>();
        for (int i = 0; i < options.size(); i++)
        {
        	MatchSelection match = (MatchSelection)options.get( i );
            items.add( match.options );
        }
        // 计算组合
        combine(items, 0);
    }

    // 计算组合
    private void combine( ArrayList<Object> pool, int index )
    {
    	// 1.叶节点
        if (index >= pool.size())
        {
        	// 1.1.打包待选区列表
            if (pending.size() > 0)
            {
                ArrayList<Object> combination = new ArrayList<Object>();
                combination.addAll(pending);
                // 将待选区组合加入清单
                results.add(combination);
                // 1.2.清除待选区项目
                for (int i = pending.size() - 1; i >= index - 1; i--)
                {
                    pending.remove(i);
                }
            }
        }
        // 2.非叶节点
        else
        {
        	// 2.1.遍历子成员
            ArrayList<SelectionOption> items = (ArrayList<SelectionOption>)pool.get( index );
            // An empty options list at any depth ends that branch without a result, so one match
            // with no options yields no lines at all.
            int itemCount = items.size();
            for (int i = 0; i < itemCount; i++)
            {
            	// 2.1.1.放入待选区
                pending.add(items.get(i));
                // 2.1.2.递归深度遍历
                combine(pool, index + 1);
            }
            // 2.2.清除待选区内容
            if (index > 0)
            {
            	// 2.2.1.待选区恰好填满第1子成员
                if (index - 1 == 0)
                {
                    pending.clear();
                }
                // 2.2.2.待选区尚未填满
                else{
                    for (int i = pending.size() - 1; i >= index - 1; i--)
                    {
                        pending.remove(i);
                    }
                }
            }
        }
    }

}

package com.melvarel.zycp.bean.live;

/**
 * 实况比分数据bean的公共接口
 */
public interface ILiveScoreBaseBean {
}

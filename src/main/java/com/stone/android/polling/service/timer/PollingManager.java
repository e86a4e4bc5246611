/*
 * Keeps one shared list of periodic tasks and ticks every one of them on each tickAll call, so a
 * caller that drives tickAll at a steady rate gives each task its own firing interval counted in
 * ticks.
 */
package com.stone.android.polling.service.timer;

import java.util.Vector;

public class PollingManager {

	/**
	 * 此处声明一个单例，只允许有一个此类的对象就可以
	 */
	private static PollingManager instance;
	
	/**
	 * 存储所有需要被轮询的事件
	 */
	private Vector<PeriodicTask> tasks = new Vector<PeriodicTask>();
	
	
	private PollingManager() {
		
	}
	
	/**
	 * 严格来说PollingManager不是线程安全的，
	 * 所以在不同的线程中去引用这个方法得到的PollingManager实例可能就不是同一个。
	 */
	public static PollingManager getInstance() {
		
		if(null == instance) {
			synchronized (PollingManager.class) {
				instance = new PollingManager();
			}
		}
		return instance;
	}
	
	/**
	 * 触发
	 */
	public void tickAll() {
		if(null != tasks && tasks.size() > 0) {
			for(PeriodicTask task : tasks) {
				// Each task decides from its own counter whether this tick fires it.
				task.tick();
			}
		}
	}
	
}

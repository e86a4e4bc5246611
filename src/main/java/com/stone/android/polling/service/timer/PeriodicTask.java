/*
 * Counts ticks and calls the subclass's fire on the first tick and on each tick whose count is a
 * multiple of interval.
 */
package com.stone.android.polling.service.timer;

public abstract class PeriodicTask {
	
	/**
	 * 调用间隔
	 */
	protected int interval;
	
	/**
	 * 累计已经调用次数
	 */
	protected long count;
	
	/**
	 * 每tick一次则相应的累计次数就加一，首次调用或累计次数是间隔的整数倍时就触发
	 */
	public void tick() {
		++count;
		// With interval 3 it fires at counts 1, 3, 6 and 9; an interval of zero makes the modulo
		// throw.
		if(count % interval == 0 || count - 1 == 0) {
			this.fire();
		}
	}


	public abstract void fire();

}

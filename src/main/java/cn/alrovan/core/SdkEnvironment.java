package cn.alrovan.core;

/**
 * The native session state that the key exchange builds on.
 */
public class SdkEnvironment {

	private static final SdkEnvironment instance = new SdkEnvironment();

	public static SdkEnvironment getInstance() {
		return instance;
	}

	public native void init();
}

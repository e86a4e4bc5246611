/*
 * Carries the bytes written by the native routines back to Java through getData.
 */
package cn.alrovan.protocol;

/**
 * 此类为底层加密的输出类
 */
public class DataBuffer {
	
	public byte[] data = new byte[0];

	/**
	 * 获取输出的byte[]
	 */
	public byte[] getData()
	{
		return data;
	}

}

package cn.alrovan.pppayment.global;

/**
 * Output of the native config decryption.
 */
public class ResponseData {
	public byte[] byteData;
}

package cn.alrovan.pppayment.model;

/**
 * Values read from the decrypted plug-in configuration.
 */
public class AppResource {

	private String address;
	private String version;
	private String marketId;
	private String clientId;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
}

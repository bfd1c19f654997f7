// Stand-in for QuickSDK's AppConfig: the app's QuickSDK config (assets/quicksdk.properties) and
// what Sdk.init was given.
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class AppConfig {

	private static AppConfig instance;
	private final Properties config = new Properties();
	private String productCode;
	private String channelSdkVersion;

	private AppConfig() {
		InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("assets/quicksdk.properties");
		if (in == null) {
			throw new IllegalStateException("assets/quicksdk.properties is missing");
		}
		try {
			config.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("assets/quicksdk.properties can not be read", e);
		}
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public String getConfigValue(String key) {
		return config.getProperty(key);
	}

	/**
	 * Kept by Sdk.init: the product code the game was given and the channel adapter's SDK version.
	 */
	public void setInitValues(String productCode, String channelSdkVersion) {
		this.productCode = productCode;
		this.channelSdkVersion = channelSdkVersion;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getChannelSdkVersion() {
		return channelSdkVersion;
	}

	public int getProductVersionCode() {
		return Integer.parseInt(config.getProperty("product_version_code"));
	}

	public String getSdkVersion() {
		return config.getProperty("sdk_version");
	}

	public int getChannelType() {
		return Integer.parseInt(config.getProperty("channel_type"));
	}
}

package com.quicksdk.apiadapter.synsdk;

/**
 * The single PayAdapter is created on first getInstance call, once and thread-safely.
 */
class PayAdapter$AdapterHolder {
	static PayAdapter instance = new PayAdapter();

	private PayAdapter$AdapterHolder() {
	}
}

package com.quicksdk.apiadapter.synsdk;

/**
 * The instance is created on the first getInstance call, with class-initialization thread safety.
 */
class ExtendAdapter$AdapterHolder {
	static ExtendAdapter instance = new ExtendAdapter();
	private ExtendAdapter$AdapterHolder(){}
}

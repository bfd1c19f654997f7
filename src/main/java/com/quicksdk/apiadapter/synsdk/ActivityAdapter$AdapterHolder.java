package com.quicksdk.apiadapter.synsdk;

/**
 * The JVM creates the single instance on first use of the holder, once and thread-safely.
 */
class ActivityAdapter$AdapterHolder {
	private ActivityAdapter$AdapterHolder(){
	}
	
	static ActivityAdapter instance = new ActivityAdapter();
}

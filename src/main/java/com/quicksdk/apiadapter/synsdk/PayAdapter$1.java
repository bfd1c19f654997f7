package com.quicksdk.apiadapter.synsdk;

import com.sy.nsdk.NSdkListener;

/**
 * Maps NSdk pay result codes to PayAdapter notifications, passing info as the failure message; 31,
 * 33 and 35 behave like the default.
 */
class PayAdapter$1 implements NSdkListener<String>{
		final PayAdapter adapter;
		PayAdapter$1(PayAdapter adapter){
			this.adapter = adapter;
		}
		
		// 30: success, 32: canceled by user, every other code: failure
		@Override
		public void callback(int code, String info) {
			switch (code) {
			case 30:
					adapter.paySuccessed();
					break;
			case 31:
				adapter.payFailed(info);
				break;
			case 32:
				adapter.payCanceled();
				break;
		    case 33:
		    	adapter.payFailed(info);
				break;
			case 35:
				adapter.payFailed(info);
				break;
			default:
				adapter.payFailed(info);
				break;
			}
			
		}
	}

/*
 * Handles the set-game-role plugin call by collecting app config, user and role data into an init
 * entity and passing it to the upload manager singleton. The work is posted to the activity's UI
 * thread. When init succeeds it starts keep-online and then uploads the needed data, and every
 * outcome is only logged. Exceptions thrown while the entity is built or sent are caught and
 * logged, so none reach the caller.
 */
package com.qk.plugin.upf;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;
import com.quicksdk.utility.f;
import com.talnoro.helper.EsUploadManger;
import com.talnoro.helper.EsUploadMangerInitListener;
import com.talnoro.helper.EsUploadResultListener;
import com.talnoro.helper.entity.EsResponseResult;
import com.talnoro.helper.entity.EsUploadInitEntity;

public class SetGameRolePlugin implements IPlugin {

	@Override
	public void callPlugin(Object... arg0) {

		Log.d("com.ralletra.plugin", "call SetGameRolePlugin");

		// User info is fetched before the argument checks and is never null-checked; a null user
		// makes getUID throw inside the try below, where it is only logged.
		final UserInfo userInfo = User.getInstance().getUserInfo();
		// Arguments are positional: index 0 must be an Activity and index 1 a GameRoleInfo, or
		// these casts throw before any check runs.
		final Activity activity = (Activity) arg0[0];
		final GameRoleInfo roleInfo = (GameRoleInfo) arg0[1];

		// A missing activity, role or role id ends the call quietly, with nothing uploaded.
		if (activity == null || roleInfo == null
				|| roleInfo.getGameRoleID() == null) {
			Log.d("com.ralletra.plugin", "");
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				try {

					EsUploadInitEntity entity = new EsUploadInitEntity();
					// Numeric config values become strings by concatenation with an empty string.
					entity.setSdkVersion(AppConfig.getInstance()
							.getChannelSdkVersion() + "");
					entity.setVersionCode(AppConfig.getInstance()
							.getProductVersionCode() + "");
					entity.setDeviceId((f.a(activity)).a());
					entity.setProductCode(AppConfig.getInstance()
							.getProductCode());
					entity.setChannelCode(Extend.getInstance()
							.getChannelType() + "");
					entity.setUid(userInfo.getUID());
					entity.setGameRoleId(roleInfo.getGameRoleID());
					entity.setGameRoleName(roleInfo.getGameRoleName());
					entity.setGameRoleServer(roleInfo.getServerID());

					Log.e("com.ralletra.plugin", "getProductCode: "
							+ AppConfig.getInstance().getProductCode());

					EsUploadManger.getInstance().init(entity,
							new EsUploadMangerInitListener() {

								@Override
								public void initSuccess(EsResponseResult erHD) {
									Log.e("com.ralletra.plugin", "initSuccess doSuccess");

									// Keep-online and the upload run only after init succeeds, and
									// keep-online is started first.
									EsUploadManger.getInstance().keepOnline();

									EsUploadManger.getInstance()
											.uploadNeedData(
													new EsUploadResultListener() {

														@Override
														public void doSuccess() {
															Log.e("com.ralletra.plugin",
																	"upfData doSuccess");

														}

														@Override
														public void doError(
																String errorMsg) {

															Log.e("com.ralletra.plugin",
																	"upfData doError"
																			+ errorMsg);

														}

													});
								}

								@Override
								public void initError(String errorMsg) {
									Log.e("com.ralletra.plugin", "initSuccess Erro");

								}
							});

				} catch (Exception e) {
					Log.e("com.ralletra.plugin", "init upf failed excetpion" + e.toString());
				}

			}
		});

	}

}

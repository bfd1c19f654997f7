package com.quicksdk.apiadapter.synsdk;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the last role the game reported; each value is null while there is no role.
 */
public class CheckGameRoleInfo {

	/**
	 * Each report replaces the whole role. Setting null clears it, so every getter then returns
	 * null.
	 */
	private static GameRoleInfo roleInfo;

	public static void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
		roleInfo = gameRoleInfo;
	}

	public static String getGameRoleID() {
		return roleInfo == null ? null : roleInfo.getGameRoleID();
	}

	public static String getGameRoleName() {
		return roleInfo == null ? null : roleInfo.getGameRoleName();
	}

	/**
	 * The role level is taken from GameRoleInfo's user level.
	 */
	public static String getGameRoleLevel() {
		return roleInfo == null ? null : roleInfo.getGameUserLevel();
	}

	public static String getServerID() {
		return roleInfo == null ? null : roleInfo.getServerID();
	}

	public static String getServerName() {
		return roleInfo == null ? null : roleInfo.getServerName();
	}
}

/*
 * Collects the build, device, product, account and role fields through setters. toParams turns
 * them into the form text that EsUploadManger sends for init, the heartbeat and the upload.
 */
package com.talnoro.helper.entity;

import android.text.TextUtils;

/**
 * The player and role that the upload server is told about.
 */
public class EsUploadInitEntity {
    private String sdkVersion;
    private String versionCode;
    private String deviceId;
    private String productCode;
    private String channelCode;
    private String uid;
    private String gameRoleId;
    private String gameRoleName;
    private String gameRoleServer;

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGameRoleId(String gameRoleId) {
        this.gameRoleId = gameRoleId;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public void setGameRoleServer(String gameRoleServer) {
        this.gameRoleServer = gameRoleServer;
    }

    /**
     * The fields as "k=v&k=v" for HttpClient.post, which needs a value in every pair: empty
     * fields are left out.
     */
    public String toParams() {
        // The order of this table fixes the order of the pairs in the result, which
        // SetGameRolePluginTest checks.
        String[][] pairs = {{"sdkVersion", sdkVersion}, {"versionCode", versionCode}, {"deviceId", deviceId},
                {"productCode", productCode}, {"channelCode", channelCode}, {"uid", uid},
                {"gameRoleId", gameRoleId}, {"gameRoleName", gameRoleName}, {"gameRoleServer", gameRoleServer}};
        StringBuilder params = new StringBuilder();
        for (String[] pair : pairs) {
            // TextUtils.isEmpty counts both null and "" as empty. With sdkVersion "V1.0.0",
            // versionCode "1", uid null and gameRoleId "5", the result is
            // "sdkVersion=V1.0.0&versionCode=1&gameRoleId=5".
            if (!TextUtils.isEmpty(pair[1])) {
                // "&" goes only between pairs, so the text has no leading or trailing "&", and it
                // is "" when every field is empty. Values go in as given, with no encoding.
                params.append(params.length() == 0 ? "" : "&").append(pair[0]).append('=').append(pair[1]);
            }
        }
        return params.toString();
    }
}

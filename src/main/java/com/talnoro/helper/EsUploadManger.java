/*
 * A single shared instance reports the player to the upload server. init stores the entity, clears
 * the last reply and posts /init. The reply, kept in result, decides through uploadOpen whether
 * keepOnline starts a repeating /online post and whether uploadNeedData posts /upload. Both of
 * those send the entity given to init. Before a successful init reply, result is null, so neither
 * of them sends anything.
 */
package com.talnoro.helper;

import android.util.Log;

import com.talnoro.helper.entity.EsResponseResult;
import com.talnoro.helper.entity.EsUploadInitEntity;
import com.talnoro.helper.net.HttpClient;
import com.talnoro.helper.net.ResponseCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Tells the upload server about the player and role: init, an online heartbeat and the role data.
 * Once init is answered, the heartbeat and the upload go out only while the server keeps uploads
 * open and has accepted the player.
 */
public class EsUploadManger {
    private static final String TAG = "EsUploadManger";
    /**
     * The upload server. The shipped value points at this machine, where the stand-in server
     * listens.
     */
    public static final String SERVER_URL = "http://127.0.0.1:38765/upf";
    /**
     * The heartbeat period in seconds. The first /online post goes out at once, with no initial
     * delay.
     */
    private static final long HEARTBEAT_SECONDS = 60;

    private static EsUploadManger instance;
    /**
     * Runs the heartbeat task on its own single scheduler thread, apart from the callers' threads.
     */
    private final ScheduledExecutorService heartbeat = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> heartbeatTask;
    private EsUploadInitEntity entity;
    /**
     * Written in the init callback, outside the synchronized methods, and read by uploadOpen;
     * volatile makes the new reply visible to the thread that reads it.
     */
    private volatile EsResponseResult result;

    private EsUploadManger() {
    }

    public static synchronized EsUploadManger getInstance() {
        if (instance == null) {
            instance = new EsUploadManger();
        }
        return instance;
    }

    public synchronized void init(EsUploadInitEntity entity, final EsUploadMangerInitListener listener) {
        this.entity = entity;
        // A repeated init closes uploads until its own reply arrives, so an earlier reply cannot
        // keep them open.
        this.result = null;
        HttpClient.getInstance().post(false, false, SERVER_URL + "/init", entity.toParams(),
                new ResponseCallback<EsResponseResult>() {
                    @Override
                    public void onSuccess(EsResponseResult data) {
                        // Stored before the listener runs, so a listener that calls keepOnline or
                        // uploadNeedData straight away already sees the new reply.
                        result = data;
                        listener.initSuccess(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure, result stays null, so later heartbeat and upload calls send
                        // nothing.
                        listener.initError(message);
                    }
                });
    }

    public synchronized void keepOnline() {
        // Stops any earlier schedule first, so repeated calls leave at most one heartbeat running,
        // and a closed upload stops the old one. cancel(false) lets a post that is already running
        // finish.
        if (heartbeatTask != null) {
            heartbeatTask.cancel(false);
        }
        if (!uploadOpen()) {
            return;
        }
        // The params are read once here, so later changes to the entity's fields reach the
        // heartbeat only after keepOnline is called again.
        final String params = entity.toParams();
        heartbeatTask = heartbeat.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                HttpClient.getInstance().post(false, false, SERVER_URL + "/online", params,
                        new ResponseCallback<EsResponseResult>() {
                            @Override
                            public void onSuccess(EsResponseResult data) {
                                Log.d(TAG, "online");
                            }

                            @Override
                            public void onFailure(String message) {
                                Log.e(TAG, "online failed: " + message);
                            }
                        });
            }
        }, 0, HEARTBEAT_SECONDS, TimeUnit.SECONDS);
    }

    public synchronized void uploadNeedData(final EsUploadResultListener listener) {
        if (!uploadOpen()) {
            // A closed upload is still reported to the listener through doError.
            listener.doError("upload is not open");
            return;
        }
        HttpClient.getInstance().post(false, false, SERVER_URL + "/upload", entity.toParams(),
                new ResponseCallback<EsResponseResult>() {
                    @Override
                    public void onSuccess(EsResponseResult data) {
                        listener.doSuccess();
                    }

                    @Override
                    public void onFailure(String message) {
                        listener.doError(message);
                    }
                });
    }

    private boolean uploadOpen() {
        // All three conditions must hold: a reply has arrived, uploads are open and the player is
        // accepted. For example, open=true with status=false gives false.
        return result != null && result.isOpen() && result.isStatus();
    }
}

package com.talnoro.helper;

import com.talnoro.helper.entity.EsResponseResult;

/**
 * The upload server's answer to init.
 */
public interface EsUploadMangerInitListener {
    /**
     * The decoded answer, which is already stored when this runs.
     */
    void initSuccess(EsResponseResult result);

    void initError(String errorMsg);
}

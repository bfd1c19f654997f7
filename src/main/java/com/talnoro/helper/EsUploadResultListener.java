package com.talnoro.helper;

/**
 * The upload server's answer to an upload of the role data.
 */
public interface EsUploadResultListener {
    /**
     * Only success or the error message is passed, never the answer's content.
     */
    void doSuccess();

    void doError(String errorMsg);
}

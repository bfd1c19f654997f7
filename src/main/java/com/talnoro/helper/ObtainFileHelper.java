package com.talnoro.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the data field of the upload server's answers: Base64 of JSON text.
 */
public class ObtainFileHelper {

    public static String parseData(String data) {
        // The decoded bytes are read as UTF-8 text.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}

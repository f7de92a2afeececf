package com.melvanor.agent.doctor.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes a URL-safe Base64 text (such as a JWT segment) to a UTF-8 string.
 */
public class Base64Utils {

    public static String decode(String text) {
        // These flags match JWT segments: the - and _ alphabet, with no = padding.
        return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}

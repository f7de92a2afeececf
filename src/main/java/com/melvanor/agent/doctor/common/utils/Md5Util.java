/*
 * Computes the MD5 digest of a string and returns it as lowercase hex, or an empty string if the
 * platform lacks MD5.
 */
package com.melvanor.agent.doctor.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static ChangeQuickRedirect patchRedirect;

    public static String md5(String plainText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{plainText}, null, patchRedirect, true, 1401, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // 获取 MessageDigest实例
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null plainText throws here.
            instance.update(plainText.getBytes());
            StringBuffer buf = new StringBuffer();
            byte[] digest = instance.digest();
            for (int i = 0; i < digest.length; i++) {
                int bt = digest[i];
                // Java bytes are signed, so adding 256 maps -1 to 255 ("ff"); a value below 16
                // gets a leading zero, so 10 becomes "0a" and each of the 16 bytes yields two
                // digits.
                if (bt < 0) {
                    bt += 256;
                }
                if (bt < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(bt));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}

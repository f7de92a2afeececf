/*
 * Implements the patch-loading hooks of the Robust hot-fix library. fetchPatchList describes a
 * single patch stored under the app's files directory. verifyPatch copies that file, from the
 * local path fetchPatchList set, into a fixed temp path in the cache directory. ensurePatchExist
 * accepts every patch. copyFile and both overridden list/verify methods first consult
 * patchRedirect, and when it reports the call as supported its result replaces the method body.
 */
package com.melvanor.agent.doctor.common.utils;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meituan.robust.RobustApkHashUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 补丁文件加载
 */

public class PatchLoader extends PatchManipulate {

    /**
     * Shared static redirect checked at the start of fetchPatchList, verifyPatch and copyFile.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public List<Patch> fetchPatchList(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 1425, new Class[]{Context.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Log.i("PatchManipulateImp", "robustApkHash :" + RobustApkHashUtils.readRobustApkHash(context));

        Patch patch = new Patch();
        patch.setName("123");
        // For version name 1.2, this resolves to <filesDir>/robust/patch_1.2, so each app version
        // looks for its own patch file.
        patch.setLocalPath(context.getFilesDir().getPath() + File.separator + "robust" + File.separator + "patch_" + AppUtils.getVersionName(context));
        patch.setPatchesInfoImplClassFullName("com.melvanor.agent.doctor.PatchesInfoImpl");

        List<Patch> patches = new ArrayList<Patch>();
        patches.add(patch);
        return patches;
    }

    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, patch}, this, patchRedirect, false, 1426, new Class[]{Context.class, Patch.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Every verification writes to the same cache file, replacing any earlier copy.
        patch.setTempPath(context.getCacheDir() + File.separator + "robust" + File.separator + "patch");
        Log.i("PatchManipulateImp", "verifyPatch :" + context.getCacheDir() + File.separator + "robust" + File.separator + "patch");
        try {
            copyFile(patch.getLocalPath(), patch.getTempPath());
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy escapes as an unchecked exception, so this method never returns false.
            throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath());
        }
        return true;
    }

    @Override
    public boolean ensurePatchExist(Patch patch) {
        return true;
    }

    public void copyFile(String srcPath, String dstPath) throws IOException {
        if (PatchProxy.proxy(new Object[]{srcPath, dstPath}, this, patchRedirect, false, 1427, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.i("PatchManipulateImp", "copy :" + srcPath);
        File src = new File(srcPath);
        if (!src.exists()) {
            // verifyPatch catches this and rethrows it with the temp path in the message.
            throw new RuntimeException("source patch does not exist ");
        }
        File dst = new File(dstPath);
        if (!dst.getParentFile().exists()) {
            // FileOutputStream cannot create missing directories, so the cache's robust folder
            // must exist before opening.
            dst.getParentFile().mkdirs();
        }
        FileInputStream in = new FileInputStream(src);
        try {
            FileOutputStream out = new FileOutputStream(dst);
            try {
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1 KB chunks; read returns -1 at end of file, which ends the loop.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }

            } finally {
                // The nested finally blocks close both streams even when a read or write throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}

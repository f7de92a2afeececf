/*
 * Receives the Robust hot-fix callbacks and writes each outcome to logcat. List fetch and patch
 * application are logged at info level; failures are logged at error level with the throwable and
 * the place it happened.
 */
package com.melvanor.agent.doctor.common.utils;

import android.util.Log;

import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import java.util.List;

/**
 * What the hot-fix run reports: logged under the tag PatchLoader uses.
 */
public class PatchConfigImpl implements RobustCallBack {

    @Override
    public void onPatchListFetched(boolean result, List<Patch> patches) {
        Log.i("PatchManipulateImp", "patch list fetched: " + result);
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        // The patch must not be null, since its local path is read.
        Log.i("PatchManipulateImp", "patch applied: " + result + " " + patch.getLocalPath());
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        Log.e("PatchManipulateImp", "patch error in " + where, throwable);
    }
}

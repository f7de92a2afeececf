// Stand-in for Robust (com.meituan.robust): the thread that fetches, checks and applies the patches. Loading the
// patch classes from a patch jar is beyond this stand-in, so every patch is reported as not applied.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {
    private final Context context;
    private final PatchManipulate patchManipulate;
    private final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context;
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        List<Patch> patches;
        try {
            patches = patchManipulate.fetchPatchList(context);
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "fetchPatchList");
            patches = null;
        }
        robustCallBack.onPatchListFetched(patches != null, patches);
        if (patches == null) {
            return;
        }
        for (Patch patch : patches) {
            try {
                if (patchManipulate.ensurePatchExist(patch)) {
                    patchManipulate.verifyPatch(context, patch);
                }
            } catch (Throwable t) {
                robustCallBack.exceptionNotify(t, "verifyPatch");
            }
            robustCallBack.onPatchApplied(false, patch);
        }
    }
}

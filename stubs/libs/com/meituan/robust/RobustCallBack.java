// Stand-in for Robust (com.meituan.robust): how PatchExecutor reports its progress to the app.
package com.meituan.robust;

import java.util.List;

public interface RobustCallBack {
    void onPatchListFetched(boolean result, List<Patch> patches);

    void onPatchApplied(boolean result, Patch patch);

    void exceptionNotify(Throwable throwable, String where);
}

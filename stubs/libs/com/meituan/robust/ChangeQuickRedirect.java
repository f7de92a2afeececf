// Stand-in for Robust (Meituan hot-fix, com.meituan.robust), which no registry serves: the redirect a patch
// sets on a patched class; PatchProxy asks it whether it takes a method and then lets it run that method.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(int methodNumber, Object current, Object[] args);

    Object accessDispatch(int methodNumber, Object current, Object[] args);
}

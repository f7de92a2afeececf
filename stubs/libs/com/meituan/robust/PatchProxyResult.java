// Stand-in for Robust (com.meituan.robust): what PatchProxy.proxy returns.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}

/*
 * Carries home-page message counts as a list of Data entries, each pairing an int count with an
 * int type. Both classes only hold values; their one piece of logic is toString, which first asks
 * PatchProxy for a substitute result and otherwise formats the fields.
 */
package com.melvanor.agent.doctor.home.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * 首页消息数量
 */
public class MessageCountBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setDatas runs, in which case toString prints datas=null.
     */
    private List<Data> datas;

    public List<Data> getDatas() {
        return datas;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        // When result.isSupported is true, the proxy's String replaces the formatted text below,
        // so the field-based output is reached only when no redirect handles the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2046, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "MessageCountBean{" +
                "datas=" + datas +
                '}';
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing MessageCountBean;
     * msgCount and msgType read 0 until set.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int msgCount;
        private int msgType;

        public int getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2047,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "Data{" +
                    "msgCount=" + msgCount +
                    ", msgType=" + msgType +
                    '}';
        }
    }
}

/*
 * Holds a list of per-type message counts on top of what BaseBean carries; each Data pairs a
 * msgType with its msgCount. The getters and setters expose the list. Both toString methods print
 * the values, and the outer one nests the text of each Data.
 */
package com.melvanor.agent.doctor.message.center.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

public class MessageCountBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until it is set, and toString then prints datas=null.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2153, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example output: MessageCountBean{datas=[Data{msgCount=3, msgType=5}]}.
        return "MessageCountBean{" +
                "datas=" + datas +
                '}';
    }

    /**
     * Declared as an inner (non-static) class, so each Data can only be created through an
     * enclosing MessageCountBean instance.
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
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2154, new Class[0], String.class);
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

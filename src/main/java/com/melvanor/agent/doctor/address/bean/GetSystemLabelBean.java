/*
 * Carries a list of label records, each a Parcelable entry of two ints and two strings, so that
 * single records can be passed between Android components in a Parcel. The record type writes and
 * reads its four fields in one fixed order, and CREATOR rebuilds records through the Parcel
 * constructor.
 */
package com.melvanor.agent.doctor.address.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

@SuppressWarnings("all")
public class GetSystemLabelBean extends BaseBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setRecords is called; the getter returns the stored list itself, not a copy.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private int dictId;
        private String dictName;
        private String dictValue;
        private int tagNumber;

        public int getDictId() {
            return dictId;
        }

        public void setDictId(int dictId) {
            this.dictId = dictId;
        }

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public int getTagNumber() {
            return tagNumber;
        }

        public void setTagNumber(int tagNumber) {
            this.tagNumber = tagNumber;
        }


        /**
         * No file descriptors are written, so no special content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A loaded hot patch for this method replaces the whole write.
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 513, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 513, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // This order must match RecordsBean(Parcel): int, string, string, int; swapping two
            // writes would shift every later read.
            dest.writeInt(this.dictId);
            dest.writeString(this.dictName);
            dest.writeString(this.dictValue);
            dest.writeInt(this.tagNumber);
        }


        public RecordsBean() {
        }

        /**
         * Reads back in the same order that writeToParcel wrote; null strings survive the round
         * trip because Parcel string reads and writes accept null.
         */
        public RecordsBean(Parcel in) {
            this.dictId = in.readInt();
            this.dictName = in.readString();
            this.dictValue = in.readString();
            this.tagNumber = in.readInt();
        }

        /**
         * Android looks up this field by the exact name CREATOR when unparcelling, so it must stay
         * public and static.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 514, new Class[]{Parcel.class}, RecordsBean.class)) {
                    return (RecordsBean) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 514, new Class[]{Parcel.class}, RecordsBean.class);
                }
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}

/*
 * Holds a list of label records, each a RecordsBean that implements Parcelable so Android can
 * flatten it into a Parcel and rebuild it later. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel is read back by position rather than
 * by name.
 */
package com.melvanor.agent.doctor.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

public class GetSystemLabelBean extends BaseBean {


    /**
     * Null until setRecords is called; only the RecordsBean entries are Parcelable, not this outer
     * bean.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean implements Parcelable {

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order written here is the format: int, string, string, int. A new field must be
            // appended here and read at the same point in the Parcel constructor, or every later
            // read gets the wrong data.
            dest.writeInt(this.dictId);
            dest.writeString(this.dictName);
            dest.writeString(this.dictValue);
            dest.writeInt(this.tagNumber);
        }

        /**
         * CREATOR is the public static field Android looks up to rebuild instances. newArray only
         * allocates the array, so its entries start out null.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

        public RecordsBean() {
        }
        /**
         * Reads the fields back in exactly the order writeToParcel wrote them.
         */
        public RecordsBean(Parcel in) {
            this.dictId = in.readInt();
            this.dictName = in.readString();
            this.dictValue = in.readString();
            this.tagNumber = in.readInt();
        }
        /**
         * Returns 0 because only ints and strings are written; no file descriptors are included.
         */
        @Override
        public int describeContents() {
            return 0;
        }


    }
}

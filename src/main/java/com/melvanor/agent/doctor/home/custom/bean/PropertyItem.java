/*
 * Plain data model for one selectable property: a name plus an ordered list of values, each with
 * its own checked flag that the adapter reads when drawing and writes on each click.
 */
package com.melvanor.agent.doctor.home.custom.bean;

import java.util.List;

public class PropertyItem {


    private String name;
    private List<PropertyValue> values;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PropertyValue> getValues() {
        return values;
    }

    public void setValues(List<PropertyValue> values) {
        this.values = values;
    }

    public static class PropertyValue {

        private String name;
        private int sortIndex;
        /**
         * Starts unchecked and serves as the stored selection state, since the adapter redraws
         * every box from it.
         */
        private boolean checked=false;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

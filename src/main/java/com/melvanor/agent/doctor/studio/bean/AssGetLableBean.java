/*
 * Holds the reply as res, a list of groups, each with an id, a name and astCount. The entries are
 * Serializable, so a single group can be passed on in serialized form; the outer class is not.
 */
package com.melvanor.agent.doctor.studio.bean;

import java.io.Serializable;
import java.util.List;

/** The studio's collaborator groups (tags), each with its member count. */
public class AssGetLableBean {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean implements Serializable {
        private String tagId;
        private String tagName;
        private int astCount;

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public int getAstCount() {
            return astCount;
        }
    }
}

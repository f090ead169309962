/*
 * Wraps the label list of a material reply; each label is just a name. There are no setters, so
 * values come only from JSON.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of material/tagList: the labels a material post can carry.
 */
public class TagListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

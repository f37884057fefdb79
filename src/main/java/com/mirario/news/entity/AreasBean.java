/*
 * Models a tree of areas at most three levels deep. Each level carries id, name, parent_id and
 * is_hot as public fields, and only the outer two levels have a children list.
 */
package com.mirario.news.entity;

import java.util.List;

public class AreasBean {

    public int id;
    public String name;
    public int parent_id;
    public int is_hot;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {

        public int id;
        public String name;
        public int parent_id;
        public int is_hot;
        public List<ChildrenBean> children;

        public static class ChildrenBean {
            public int id;
            public String name;
            public int parent_id;
            public int is_hot;
        }
    }
}

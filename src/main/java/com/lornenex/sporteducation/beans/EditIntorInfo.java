/*
 * Holds an edit result as public fields. DataBean.list_data is a list of lists, so ListDataBean
 * rows come in groups, and each row describes one field by type, name, value, limits and go_action
 * target.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class EditIntorInfo extends BaseBean {
    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {
        public List<List<ListDataBean>> list_data;


        public static class ListDataBean extends BaseBean {
            public String type;
            /**
             * Declared as Object, so its shape is not fixed here and readers must check its
             * runtime type.
             */
            public Object type_more;
            public String name_cn;
            public String name;
            public String max_size;
            public String tips_content;
            public String value;
            public String is_select;
            public String is_allow_edit;
            public String coach_vip_type;
            public String go_action;
            public String go_action_id;
            public String go_action_text;
        }
    }
}

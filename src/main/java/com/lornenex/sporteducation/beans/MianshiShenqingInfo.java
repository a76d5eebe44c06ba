/*
 * Describes a form as a list of field entries, each with a name, label, type, required flag, edit
 * flag and option lists for choices, plus an intro text. ListBean also keeps two values that code
 * in this file never assigns from data: imgFile for a picked image and choosedPosition for the
 * picked option, so a form screen stores the user's input on the same entry it renders.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.io.File;
import java.util.List;

/**
 * 面试申请信息
 */

public class MianshiShenqingInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public String intro_desc;
        public List<ListBean> list;


        public static class ListBean extends BaseBean {

            /**
             * Stays null until a caller assigns a local image file, so a null here means no image
             * has been picked yet.
             */
            public File imgFile = null;  // 图片文件对象

            public String name;                //name
            public String value;               //value
            public String name_cn;             //名字
            public String type;                //类型
            public String is_select;           //是否必填
            public String type_url;            //图片URL
            public String is_allow_edit;       //是否允许编辑
            public List<TypeMore> type_more;//选项
            public List<List<TypeMore>> type_more_new;//三级级联
            public String max_size;            //最大
            public String major_desc;          //主要说明

            public String name_type;//判断提交的字段

            /**
             * Starts at -1, which is never a valid list index, so it cannot be mistaken for a
             * chosen entry in type_more until a caller sets a real position.
             */
            public int choosedPosition = -1;          //选择的时候默认值

            public static class TypeMore extends BaseBean {

                public String major_desc;
                public String key_name;
                public String key_value;

                /**
                 * A further level of options under each TypeMore; unlike its public siblings it is
                 * private and reached only through the getter and setter below.
                 */
                private List<TypeMoreBean> type_more;

                public List<TypeMoreBean> getType_more() {
                    return type_more;
                }

                public void setType_more(List<TypeMoreBean> type_more) {
                    this.type_more = type_more;
                }

                public static class TypeMoreBean extends BaseBean {

                    public String key_name;
                    public String key_value;


                }
            }
        }
    }
}

/*
 * Holds a list page result: response and error codes and a message around a DataBean. The DataBean
 * carries a title, a list of person rows, two selectable option lists and a list of top ads. The
 * option lists, expert_type and expert_rank_type_list, have identical shapes, each entry pairing a
 * dict_id and dict_name with an is_select marker. Most fields are private behind plain accessors
 * that store and return references unchanged. ad_top and the AdTopBean fields are instead public
 * and read directly. All leaf values are Strings.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class ProficientMainInfo extends BaseBean {

    /**
     * These fields are private with plain accessors; until set, the ints read 0 and the references
     * null.
     */
    private int response;
    private int error;
    private String message;
    private DataBean data;

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The list getters return the stored lists themselves, so edits through a returned list affect
     * this DataBean.
     */
    public static class DataBean extends BaseBean{

        private String title;
        private List<ListDataBean> list_data;
        private List<ExpertTypeBean> expert_type;
        private List<ExpertRankTypeListBean> expert_rank_type_list;
        /**
         * ad_top is a public field with no accessor pair, unlike the private lists above it.
         */
        public List<AdTopBean> ad_top;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        public List<ExpertTypeBean> getExpert_type() {
            return expert_type;
        }

        public void setExpert_type(List<ExpertTypeBean> expert_type) {
            this.expert_type = expert_type;
        }

        public List<ExpertRankTypeListBean> getExpert_rank_type_list() {
            return expert_rank_type_list;
        }

        public void setExpert_rank_type_list(List<ExpertRankTypeListBean> expert_rank_type_list) {
            this.expert_rank_type_list = expert_rank_type_list;
        }

        /**
         * AdTopBean is a non-static inner class, unlike its static siblings, so an instance needs
         * an enclosing DataBean, as in data.new AdTopBean(). Its ad_pic_width, ad_pic_height and
         * jump_time are Strings, so any arithmetic on them needs parsing first.
         */
        public class AdTopBean extends BaseBean{

            public String ad_id;
            public String ad_pic;
            public String jump_time;
            public String ad_pic_width;
            public String ad_pic_height;
            public String ad_go_action;
            public String ad_go_action_text;
            public String ad_go_action_id;
        }
        /**
         * Person row with ten private String fields and accessors; uid is the only identifier it
         * carries.
         */
        public static class ListDataBean extends BaseBean{

            private String realname;
            private String touxiang;
            private String xiangmu_name;
            private String star_pic;
            private String color;
            private String uid;
            private String sex;
            /**
             * is_show_renzheng_icon and is_show_huiyuan_icon are Strings, so showing or hiding an
             * icon depends on a text comparison by the caller.
             */
            private String is_show_renzheng_icon;
            private String is_show_huiyuan_icon;
            /**
             * item is a free String beside xiangmu_name; nothing here ties the two together.
             */
            private String item;

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getTouxiang() {
                return touxiang;
            }

            public void setTouxiang(String touxiang) {
                this.touxiang = touxiang;
            }

            public String getXiangmu_name() {
                return xiangmu_name;
            }

            public void setXiangmu_name(String xiangmu_name) {
                this.xiangmu_name = xiangmu_name;
            }

            public String getStar_pic() {
                return star_pic;
            }

            public void setStar_pic(String star_pic) {
                this.star_pic = star_pic;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getIs_show_renzheng_icon() {
                return is_show_renzheng_icon;
            }

            public void setIs_show_renzheng_icon(String is_show_renzheng_icon) {
                this.is_show_renzheng_icon = is_show_renzheng_icon;
            }

            public String getIs_show_huiyuan_icon() {
                return is_show_huiyuan_icon;
            }

            public void setIs_show_huiyuan_icon(String is_show_huiyuan_icon) {
                this.is_show_huiyuan_icon = is_show_huiyuan_icon;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }
        }

        /**
         * ExpertTypeBean and ExpertRankTypeListBean declare the same three fields but are separate
         * types. A List<ExpertTypeBean> therefore cannot be passed to setExpert_rank_type_list, or
         * the reverse.
         */
        public static class ExpertTypeBean  extends BaseBean {

            /**
             * is_select is a String, so a selected state is read by comparing text. Nothing here
             * keeps to one selected entry per list.
             */
            private String is_select;
            private String dict_name;
            private String dict_id;

            public String getIs_select() {
                return is_select;
            }

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }

            public String getDict_name() {
                return dict_name;
            }

            public void setDict_name(String dict_name) {
                this.dict_name = dict_name;
            }

            public String getDict_id() {
                return dict_id;
            }

            public void setDict_id(String dict_id) {
                this.dict_id = dict_id;
            }

        }

        /**
         * This has the same fields and accessors as ExpertTypeBean, kept as its own type for
         * expert_rank_type_list.
         */
        public static class ExpertRankTypeListBean  extends BaseBean{

            private String is_select;
            private String dict_name;
            private String dict_id;

            public String getIs_select() {
                return is_select;
            }

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }

            public String getDict_name() {
                return dict_name;
            }

            public void setDict_name(String dict_name) {
                this.dict_name = dict_name;
            }

            public String getDict_id() {
                return dict_id;
            }

            public void setDict_id(String dict_id) {
                this.dict_id = dict_id;
            }

        }
    }
}

/*
 * Models the home page response as a tree of plain holders. An envelope with response, error and
 * message wraps one DataBean. DataBean groups three section shapes, several ad lists, two menu
 * lists, an info object and a grey flag. The sections share one layout: a header with key_name and
 * an action, action_id, action_text triple, plus a sub list of items that each carry their own
 * picture, name and action triple. When Gson fills these classes, each unannotated field takes the
 * JSON key of the same name, so renaming a field stops it from being filled. Only isback and
 * SubBean.getItemType compute anything; every other method stores or returns a field as given.
 */
package com.lornenex.sporteducation.beans;

import android.text.TextUtils;

import com.lornenex.baselib.beans.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

/**
 * Top-level envelope. response and error are ints, so a missing key reads back as 0 and looks the
 * same as an explicit 0. message and data stay null when their keys are absent, so callers must
 * null-check getData before reaching any section.
 */
public class HomePagerInfo extends BaseBean {

    private int response;
    private int error;
    private String message;
    private DataBean data;

    /**
     * Returns the stored DataBean reference itself, so changes a caller makes to it show up in
     * this envelope.
     */
    public DataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getResponse() {
        return response;
    }

    /**
     * Assigns the reference as passed; a null argument clears the whole payload, and every section
     * becomes unreachable through this object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null message or data prints as the word null
        // instead of throwing. A non-null data expands through DataBean.toString into the nested
        // beans, so one call can render the whole tree.
        return "HomePagerInfo{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Holds the home page sections. Each field is filled on its own, so any section may be null
     * while others are set. Several list fields are public and also have accessors, so code can
     * write them directly and bypass the setters. The setters only assign the reference anyway.
     */
    public static class DataBean extends BaseBean {

        /**
         * hot_list, hot_new_list and net_course_list share HotListBean, so all three sections hold
         * SubBean items and follow the same getItemType rule.
         */
        private HotListBean hot_list;
        private HotListBean hot_new_list;
        private HotListBean net_course_list;
        private CateListBean cate_list;
        private ComingListBean coming_list;
        /**
         * Each ad list has its own element type. AdTopBean, AdTopRefreshBean, AdMenuDownBean,
         * AdBottomBean and AdMiddleBean declare the same eight fields, but an item still cannot
         * move between lists without being copied into the other type.
         */
        private List<AdTopBean> ad_top;
        public List<AdTopRefreshBean> ad_top_refresh;
        public List<AdMenuDownBean> ad_menu_down;
        public List<AdBottomBean> ad_bottom;
        private List<MenuListBean> menu_list;
        private List<MenuList8Bean> menu_list_8;
        private List<AdMiddleBean> ad_middle;
        /**
         * Public and without a dedicated setter beyond setInfo; it is null when the info key is
         * absent.
         */
        public infoBean info;
        public List<AdSyPop> ad_sy_pop;

        /**
         * Raw flag text. Read it through isback so that a missing value is handled without a null
         * check.
         */
        public String is_grey;

        /**
         * True only when is_grey is exactly the string "1". TextUtils.equals gives false for null
         * against "1", so a missing key, "0", "true" and " 1" with a leading space all return
         * false.
         */
        public boolean isback() {
            return TextUtils.equals("1", is_grey);
        }

        /**
         * Like the other list getters, returns the stored list itself rather than a copy, so edits
         * by the caller change this bean. It returns null when the key was absent, not an empty
         * list.
         */
        public List<AdBottomBean> getAd_bottom() {
            return ad_bottom;
        }

        public List<AdMenuDownBean> getAd_menu_down() {
            return ad_menu_down;
        }

        public List<AdMiddleBean> getAd_middle() {
            return ad_middle;
        }

        public List<AdTopBean> getAd_top() {
            return ad_top;
        }

        /**
         * ad_top_refresh is also a public field, so this getter and direct field access see the
         * same reference.
         */
        public List<AdTopRefreshBean> getAd_top_refresh() {
            return ad_top_refresh;
        }

        public CateListBean getCate_list() {
            return cate_list;
        }

        public ComingListBean getComing_list() {
            return coming_list;
        }

        public HotListBean getHot_list() {
            return hot_list;
        }

        public HotListBean getHot_new_list() {
            return hot_new_list;
        }

        public infoBean getInfo() {
            return info;
        }

        public List<MenuListBean> getMenu_list() {
            return menu_list;
        }

        public List<MenuList8Bean> getMenu_list_8() {
            return menu_list_8;
        }

        /**
         * Stores the list as passed. Later changes to that list by the caller remain visible
         * through getAd_bottom.
         */
        public void setAd_bottom(List<AdBottomBean> ad_bottom) {
            this.ad_bottom = ad_bottom;
        }

        public void setAd_menu_down(List<AdMenuDownBean> ad_menu_down) {
            this.ad_menu_down = ad_menu_down;
        }

        public void setAd_middle(List<AdMiddleBean> ad_middle) {
            this.ad_middle = ad_middle;
        }

        public void setAd_top(List<AdTopBean> ad_top) {
            this.ad_top = ad_top;
        }

        public void setAd_top_refresh(List<AdTopRefreshBean> ad_top_refresh) {
            this.ad_top_refresh = ad_top_refresh;
        }

        public void setCate_list(CateListBean cate_list) {
            this.cate_list = cate_list;
        }

        public void setComing_list(ComingListBean coming_list) {
            this.coming_list = coming_list;
        }

        public void setHot_list(HotListBean hot_list) {
            this.hot_list = hot_list;
        }

        public void setHot_new_list(HotListBean hot_new_list) {
            this.hot_new_list = hot_new_list;
        }

        public void setInfo(infoBean info) {
            this.info = info;
        }

        public void setMenu_list(List<MenuListBean> menu_list) {
            this.menu_list = menu_list;
        }

        public void setMenu_list_8(List<MenuList8Bean> menu_list_8) {
            this.menu_list_8 = menu_list_8;
        }

        /**
         * Returns the third HotListBean section; its items are SubBean, the same as hot_list and
         * hot_new_list.
         */
        public HotListBean getNet_course_list() {
            return net_course_list;
        }

        public void setNet_course_list(HotListBean net_course_list) {
            this.net_course_list = net_course_list;
        }

        @Override
        public String toString() {
            // Concatenates each field. Nested beans use their own toString, lists use
            // List.toString, and null sections or null list entries print as null.
            return "DataBean{" +
                    "hot_list=" + hot_list +
                    ", hot_new_list=" + hot_new_list +
                    ", cate_list=" + cate_list +
                    ", coming_list=" + coming_list +
                    ", ad_top=" + ad_top +
                    ", ad_top_refresh=" + ad_top_refresh +
                    ", ad_menu_down=" + ad_menu_down +
                    ", ad_bottom=" + ad_bottom +
                    ", menu_list=" + menu_list +
                    ", menu_list_8=" + menu_list_8 +
                    ", ad_middle=" + ad_middle +
                    ", info=" + info +
                    '}';
        }

        /**
         * Section header. key_name and the action triple here describe the section as a whole,
         * separate from the per-item triple inside each SubBean.
         */
        public static class HotListBean extends BaseBean {

            private String key_name;
            private String action;
            private String action_id;
            private String action_text;
            /**
             * May be null or empty. getSub passes it through unchanged, so callers iterating it
             * must guard against null.
             */
            private List<SubBean> sub;

            public String getAction() {
                return action;
            }

            public String getAction_id() {
                return action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public String getKey_name() {
                return key_name;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            public void setSub(List<SubBean> sub) {
                this.sub = sub;
            }

            @Override
            public String toString() {
                // Prints the header strings in quotes and the sub list through each
                // SubBean.toString.
                return "HotListBean{" +
                        "key_name='" + key_name + '\'' +
                        ", action='" + action + '\'' +
                        ", action_id='" + action_id + '\'' +
                        ", action_text='" + action_text + '\'' +
                        ", sub=" + sub +
                        '}';
            }

            /**
             * Item of a HotListBean section. It implements two adapter contracts, AbsEntity
             * through getViewType and MultiItemEntity through getItemType, so the same object can
             * be handed to adapters from either library.
             */
            public static class SubBean extends BaseBean implements AbsEntity, MultiItemEntity {

                /**
                 * Gson fills pic from either the pic key or the index_pic key, so item lists that
                 * name the image key either way land in the same field. On output the field is
                 * written as pic.
                 */
                @SerializedName(value = "pic", alternate = "index_pic")
                private String pic;
                private String sub_name;
                private String action;
                private String action_id;
                private String action_text;
                private String sub_time;

                /**
                 * Kept as raw text. No method here interprets it, so callers decide which values
                 * require a login.
                 */
                private String is_need_login;

                public String getAction() {
                    return action;
                }

                public String getAction_id() {
                    return action_id;
                }

                public String getAction_text() {
                    return action_text;
                }

                public String getIs_need_login() {
                    return is_need_login;
                }

                public String getPic() {
                    return pic;
                }

                public String getSub_name() {
                    return sub_name;
                }

                public String getSub_time() {
                    return sub_time;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public void setAction_id(String action_id) {
                    this.action_id = action_id;
                }

                public void setAction_text(String action_text) {
                    this.action_text = action_text;
                }

                public void setIs_need_login(String is_need_login) {
                    this.is_need_login = is_need_login;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public void setSub_name(String sub_name) {
                    this.sub_name = sub_name;
                }

                public void setSub_time(String sub_time) {
                    this.sub_time = sub_time;
                }

                @Override
                public String toString() {
                    return "SubBean{" +
                            "pic='" + pic + '\'' +
                            ", sub_name='" + sub_name + '\'' +
                            ", action='" + action + '\'' +
                            ", action_id='" + action_id + '\'' +
                            ", action_text='" + action_text + '\'' +
                            ", sub_time='" + sub_time + '\'' +
                            '}';
                }

                /**
                 * Returns a fixed 16 for every item whatever its content, so every SubBean reports
                 * the same view type to an AbsEntity-based adapter.
                 */
                @Override
                public int getViewType() {
                    return 16;
                }

                /**
                 * Public field outside the accessor set, and the only input to getItemType.
                 */
                public String pic_type;

                /**
                 * Chooses between two item types. pic_type exactly "1" gives 1; anything else,
                 * including null, "", "2" or "01", gives 2, so unknown or missing values fall to
                 * type 2.
                 */
                @Override
                public int getItemType() {
                    if (TextUtils.equals(pic_type, "1")) {
                        return 1;
                    } else {
                        return 2;
                    }
                }

                /**
                 * Width and height arrive as strings. A caller sizing this icon must parse them
                 * itself and handle null or non-numeric text.
                 */
                public String nav_above_icon;
                public String nav_above_icon_width;
                public String nav_above_icon_height;
                public String action_share_desc;
            }
        }

        /**
         * Same header shape as HotListBean, but its items are SubBeanX. SubBeanX has no sub_time,
         * no alternate pic key and no view-type or item-type methods.
         */
        public static class CateListBean extends BaseBean {

            private String key_name;
            private String action;
            private String action_id;
            private String action_text;
            private List<SubBeanX> sub;

            public String getAction() {
                return action;
            }

            public String getAction_id() {
                return action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public String getKey_name() {
                return key_name;
            }

            /**
             * Returns the stored list reference, which may be null when the key was missing.
             */
            public List<SubBeanX> getSub() {
                return sub;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            public void setSub(List<SubBeanX> sub) {
                this.sub = sub;
            }

            @Override
            public String toString() {
                return "CateListBean{" +
                        "key_name='" + key_name + '\'' +
                        ", action='" + action + '\'' +
                        ", action_id='" + action_id + '\'' +
                        ", action_text='" + action_text + '\'' +
                        ", sub=" + sub +
                        '}';
            }

            /**
             * Plain item with a picture, a name and an action triple. pic here has no alternate
             * key, so only a JSON key named pic fills it.
             */
            public static class SubBeanX extends BaseBean {

                private String pic;
                private String sub_name;
                private String action;
                private String action_id;
                private String action_text;

                public String getAction() {
                    return action;
                }

                public String getAction_id() {
                    return action_id;
                }

                public String getAction_text() {
                    return action_text;
                }

                public String getPic() {
                    return pic;
                }

                public String getSub_name() {
                    return sub_name;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public void setAction_id(String action_id) {
                    this.action_id = action_id;
                }

                public void setAction_text(String action_text) {
                    this.action_text = action_text;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public void setSub_name(String sub_name) {
                    this.sub_name = sub_name;
                }

                @Override
                public String toString() {
                    // Prints all five fields in quotes, with null values shown as null.
                    return "SubBeanX{" +
                            "pic='" + pic + '\'' +
                            ", sub_name='" + sub_name + '\'' +
                            ", action='" + action + '\'' +
                            ", action_id='" + action_id + '\'' +
                            ", action_text='" + action_text + '\'' +
                            '}';
                }
            }
        }

        /**
         * Same header shape again, with SubBeanXX items that add two time strings.
         */
        public static class ComingListBean extends BaseBean {

            private String key_name;
            private String action;
            private String action_id;
            private String action_text;
            private List<SubBeanXX> sub;

            public String getAction() {
                return action;
            }

            public String getAction_id() {
                return action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public String getKey_name() {
                return key_name;
            }

            public List<SubBeanXX> getSub() {
                return sub;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            public void setSub(List<SubBeanXX> sub) {
                this.sub = sub;
            }

            @Override
            public String toString() {
                return "ComingListBean{" +
                        "key_name='" + key_name + '\'' +
                        ", action='" + action + '\'' +
                        ", action_id='" + action_id + '\'' +
                        ", action_text='" + action_text + '\'' +
                        ", sub=" + sub +
                        '}';
            }

            /**
             * Extends the SubBeanX field set with sub_time and time_top. Those two are declared
             * below the accessors but are ordinary instance fields filled the same way.
             */
            public static class SubBeanXX extends BaseBean {

                private String pic;
                private String sub_name;
                private String action;
                private String action_id;
                private String action_text;

                public String getAction() {
                    return action;
                }

                public String getAction_id() {
                    return action_id;
                }

                public String getAction_text() {
                    return action_text;
                }

                public String getPic() {
                    return pic;
                }

                public String getSub_name() {
                    return sub_name;
                }

                /**
                 * Both time values come back as stored text with no parsing, so any comparison or
                 * formatting is up to the caller.
                 */
                public String getSub_time() {
                    return sub_time;
                }

                public String getTime_top() {
                    return time_top;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public void setAction_id(String action_id) {
                    this.action_id = action_id;
                }

                public void setAction_text(String action_text) {
                    this.action_text = action_text;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public void setSub_name(String sub_name) {
                    this.sub_name = sub_name;
                }

                public void setSub_time(String sub_time) {
                    this.sub_time = sub_time;
                }

                public void setTime_top(String time_top) {
                    this.time_top = time_top;
                }

                private String sub_time;
                private String time_top;

                @Override
                public String toString() {
                    // Prints all seven fields, the two time strings included.
                    return "SubBeanXX{" +
                            "pic='" + pic + '\'' +
                            ", sub_name='" + sub_name + '\'' +
                            ", action='" + action + '\'' +
                            ", action_id='" + action_id + '\'' +
                            ", action_text='" + action_text + '\'' +
                            ", sub_time='" + sub_time + '\'' +
                            ", time_top='" + time_top + '\'' +
                            '}';
                }
            }
        }

        /**
         * Holds two URL strings exposed only as public fields, with no accessors. Both are null
         * when the info key is absent or lacks them.
         */
        public static class infoBean extends BaseBean {

            public String hezuo_url;
            public String zixun_url;

            @Override
            public String toString() {
                return "infoBean{" +
                        "hezuo_url='" + hezuo_url + '\'' +
                        ", zixun_url='" + zixun_url + '\'' +
                        '}';
            }
        }

        /**
         * Ad entry with private fields and accessors. ad_pic_width, ad_pic_height and jump_time
         * are strings, so numeric use needs the caller to parse them; for example, "750" and "300"
         * give an aspect ratio of 2.5 only after conversion.
         */
        public static class AdMiddleBean extends BaseBean {

            private String ad_id;
            private String ad_pic;
            private String ad_pic_width;
            private String ad_pic_height;
            private String ad_go_action;
            private String ad_go_action_id;
            private String ad_go_action_text;
            private String jump_time;

            public String getAd_go_action() {
                return ad_go_action;
            }

            public String getAd_go_action_id() {
                return ad_go_action_id;
            }

            public String getAd_go_action_text() {
                return ad_go_action_text;
            }

            public String getAd_id() {
                return ad_id;
            }

            public String getAd_pic() {
                return ad_pic;
            }

            public String getAd_pic_height() {
                return ad_pic_height;
            }

            public String getAd_pic_width() {
                return ad_pic_width;
            }

            public String getJump_time() {
                return jump_time;
            }

            public void setAd_go_action(String ad_go_action) {
                this.ad_go_action = ad_go_action;
            }

            public void setAd_go_action_id(String ad_go_action_id) {
                this.ad_go_action_id = ad_go_action_id;
            }

            public void setAd_go_action_text(String ad_go_action_text) {
                this.ad_go_action_text = ad_go_action_text;
            }

            public void setAd_id(String ad_id) {
                this.ad_id = ad_id;
            }

            public void setAd_pic(String ad_pic) {
                this.ad_pic = ad_pic;
            }

            public void setAd_pic_height(String ad_pic_height) {
                this.ad_pic_height = ad_pic_height;
            }

            public void setAd_pic_width(String ad_pic_width) {
                this.ad_pic_width = ad_pic_width;
            }

            public void setJump_time(String jump_time) {
                this.jump_time = jump_time;
            }

            @Override
            public String toString() {
                // Prints all eight fields in quotes.
                return "AdMiddleBean{" +
                        "ad_id='" + ad_id + '\'' +
                        ", ad_pic='" + ad_pic + '\'' +
                        ", ad_pic_width='" + ad_pic_width + '\'' +
                        ", ad_pic_height='" + ad_pic_height + '\'' +
                        ", ad_go_action='" + ad_go_action + '\'' +
                        ", ad_go_action_id='" + ad_go_action_id + '\'' +
                        ", ad_go_action_text='" + ad_go_action_text + '\'' +
                        ", jump_time='" + jump_time + '\'' +
                        '}';
            }
        }

        /**
         * Same eight fields as AdMiddleBean, but public and without accessors, so callers read and
         * write the fields directly.
         */
        public static class AdBottomBean extends BaseBean {

            public String ad_id;
            public String ad_pic;
            public String ad_pic_width;
            public String ad_pic_height;
            public String ad_go_action;
            public String ad_go_action_id;
            public String ad_go_action_text;
            public String jump_time;

            @Override
            public String toString() {
                return "AdBottomBean{" +
                        "ad_id='" + ad_id + '\'' +
                        ", ad_pic='" + ad_pic + '\'' +
                        ", ad_pic_width='" + ad_pic_width + '\'' +
                        ", ad_pic_height='" + ad_pic_height + '\'' +
                        ", ad_go_action='" + ad_go_action + '\'' +
                        ", ad_go_action_id='" + ad_go_action_id + '\'' +
                        ", ad_go_action_text='" + ad_go_action_text + '\'' +
                        ", jump_time='" + jump_time + '\'' +
                        '}';
            }
        }

        /**
         * Same public eight-field shape as AdBottomBean, with action_share_desc added as a further
         * public string.
         */
        public static class AdMenuDownBean extends BaseBean {

            public String ad_id;
            public String ad_pic;
            public String ad_pic_width;
            public String ad_pic_height;
            public String ad_go_action;
            public String ad_go_action_id;
            public String ad_go_action_text;
            public String jump_time;

            @Override
            public String toString() {
                return "AdMenuDownBean{" +
                        "ad_id='" + ad_id + '\'' +
                        ", ad_pic='" + ad_pic + '\'' +
                        ", ad_pic_width='" + ad_pic_width + '\'' +
                        ", ad_pic_height='" + ad_pic_height + '\'' +
                        ", ad_go_action='" + ad_go_action + '\'' +
                        ", ad_go_action_id='" + ad_go_action_id + '\'' +
                        ", ad_go_action_text='" + ad_go_action_text + '\'' +
                        ", jump_time='" + jump_time + '\'' +
                        '}';
            }

            public String action_share_desc;
        }

        /**
         * Public-field counterpart of AdTopBean. Among the types shown, only the ad_top_refresh
         * list uses it.
         */
        public static class AdTopRefreshBean extends BaseBean {

            public String ad_id;
            public String ad_pic;
            public String ad_pic_width;
            public String ad_pic_height;
            public String ad_go_action;
            public String ad_go_action_id;
            public String ad_go_action_text;
            public String jump_time;

            @Override
            public String toString() {
                return "AdTopRefreshBean{" +
                        "ad_id='" + ad_id + '\'' +
                        ", ad_pic='" + ad_pic + '\'' +
                        ", ad_pic_width='" + ad_pic_width + '\'' +
                        ", ad_pic_height='" + ad_pic_height + '\'' +
                        ", ad_go_action='" + ad_go_action + '\'' +
                        ", ad_go_action_id='" + ad_go_action_id + '\'' +
                        ", ad_go_action_text='" + ad_go_action_text + '\'' +
                        ", jump_time='" + jump_time + '\'' +
                        '}';
            }
        }

        /**
         * Menu entry read from menu_list_8. It has no alternate keys, so only key_name and
         * key_icon fill those fields. nav_above_icon is public and has no accessor.
         */
        public static class MenuList8Bean extends BaseBean {

            private String key_name;
            private String key_icon;
            private String action;
            private String action_id;
            private String action_text;
            public String nav_above_icon;

            public String getAction() {
                return action;
            }

            public String getAction_id() {
                return action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public String getKey_icon() {
                return key_icon;
            }

            public String getKey_name() {
                return key_name;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public void setKey_icon(String key_icon) {
                this.key_icon = key_icon;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            @Override
            public String toString() {
                return "MenuList8Bean{" +
                        "key_name='" + key_name + '\'' +
                        ", key_icon='" + key_icon + '\'' +
                        ", action='" + action + '\'' +
                        ", action_id='" + action_id + '\'' +
                        ", action_text='" + action_text + '\'' +
                        ", nav_above_icon='" + nav_above_icon + '\'' +
                        '}';
            }
        }

        /**
         * Menu entry whose name and icon each accept two JSON keys, so it can read menus that use
         * either naming.
         */
        public static class MenuListBean extends BaseBean {

            /**
             * key_name is filled from key_name or index_name, and key_icon below it from key_icon
             * or index_pic. On output the primary names are used.
             */
            @SerializedName(value = "key_name", alternate = "index_name")
            private String key_name;
            @SerializedName(value = "key_icon", alternate = "index_pic")
            private String key_icon;
            private String action;
            private String action_id;
            private String action_text;

            /**
             * Both are raw public text that nothing here interprets.
             */
            public String is_need_login;
            public String nav_above_icon;

            public String getAction() {
                return action;
            }

            public String getAction_id() {
                return action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public String getKey_icon() {
                return key_icon;
            }

            public String getKey_name() {
                return key_name;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public void setKey_icon(String key_icon) {
                this.key_icon = key_icon;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            @Override
            public String toString() {
                return "MenuListBean{" +
                        "key_name='" + key_name + '\'' +
                        ", key_icon='" + key_icon + '\'' +
                        ", action='" + action + '\'' +
                        ", action_id='" + action_id + '\'' +
                        ", action_text='" + action_text + '\'' +
                        ", nav_above_icon='" + nav_above_icon + '\'' +
                        '}';
            }
        }

        /**
         * Private-field ad entry with accessors, matching AdMiddleBean field for field; it is the
         * element type of ad_top.
         */
        public static class AdTopBean extends BaseBean {

            private String ad_id;
            private String ad_pic;
            private String ad_pic_width;
            private String ad_pic_height;
            private String ad_go_action;
            private String ad_go_action_id;
            private String ad_go_action_text;
            private String jump_time;

            public String getAd_go_action() {
                return ad_go_action;
            }

            public String getAd_go_action_id() {
                return ad_go_action_id;
            }

            public String getAd_go_action_text() {
                return ad_go_action_text;
            }

            public String getAd_id() {
                return ad_id;
            }

            public String getAd_pic() {
                return ad_pic;
            }

            public String getAd_pic_height() {
                return ad_pic_height;
            }

            public String getAd_pic_width() {
                return ad_pic_width;
            }

            public String getJump_time() {
                return jump_time;
            }

            public void setAd_go_action(String ad_go_action) {
                this.ad_go_action = ad_go_action;
            }

            public void setAd_go_action_id(String ad_go_action_id) {
                this.ad_go_action_id = ad_go_action_id;
            }

            public void setAd_go_action_text(String ad_go_action_text) {
                this.ad_go_action_text = ad_go_action_text;
            }

            public void setAd_id(String ad_id) {
                this.ad_id = ad_id;
            }

            public void setAd_pic(String ad_pic) {
                this.ad_pic = ad_pic;
            }

            public void setAd_pic_height(String ad_pic_height) {
                this.ad_pic_height = ad_pic_height;
            }

            public void setAd_pic_width(String ad_pic_width) {
                this.ad_pic_width = ad_pic_width;
            }

            public void setJump_time(String jump_time) {
                this.jump_time = jump_time;
            }

            @Override
            public String toString() {
                return "AdTopBean{" +
                        "ad_id='" + ad_id + '\'' +
                        ", ad_pic='" + ad_pic + '\'' +
                        ", ad_pic_width='" + ad_pic_width + '\'' +
                        ", ad_pic_height='" + ad_pic_height + '\'' +
                        ", ad_go_action='" + ad_go_action + '\'' +
                        ", ad_go_action_id='" + ad_go_action_id + '\'' +
                        ", ad_go_action_text='" + ad_go_action_text + '\'' +
                        ", jump_time='" + jump_time + '\'' +
                        '}';
            }
        }

        /**
         * Pop-up ad entry with public fields only and no toString override of its own, so printing
         * it uses the inherited toString. ad_status and umeng_event are raw text that nothing here
         * interprets.
         */
        public static class AdSyPop extends BaseBean {

            public String partner_ad_id;
            public String ad_id;
            public String ad_name;
            public String ad_pic;
            public String ad_pic_width;
            public String ad_pic_height;
            public String ad_go_action;
            public String ad_go_action_id;
            public String ad_go_action_text;
            public String jump_time;
            public String ad_status;
            public String umeng_event;
        }
    }
}

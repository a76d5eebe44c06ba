/*
 * Holds the home-page reply as plain getter and setter beans: an error code and message at the
 * top, and a DataBean with the page title and every section. The menu, the middle ad and the four
 * sections each carry an action, action_id and action_text group (prefixed ad_go_ for the ad), the
 * same three-string shape that SpaceLifeTrackAdapter passes to FocusLink.handleAction. Each
 * section also has a title and a sub list of entry beans. Every scalar except error is a String,
 * including price and the show-icon flags. Each getter returns the stored reference unchanged, so
 * lists are shared with callers and stay null when never set.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 体教联盟 home: menu grid, middle ad and four sections (hot courses, hot activities, coaches, institutions).
 */
public class UNIVSportBean extends BaseBean {
    /**
     * The only numeric field in the whole tree; it starts at 0 when never set, so a missing code
     * reads the same as 0.
     */
    private int error;
    private String message;
    /**
     * Null until set; callers reaching into sections must check each level, since every nested
     * reference can be null too.
     */
    private DataBean data;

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

    /**
     * Returns the same DataBean instance, so changes made through it are seen by every holder of
     * this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given; null is accepted and getData then returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page payload: a title, two flat lists (menu and middle ads) and four section objects that
     * are single beans, not lists.
     */
    public static class DataBean extends BaseBean {
        private String page_title;
        /**
         * menu_list and ad_middle are Lists directly, while each of the four *_list fields below
         * holds one section object whose entries sit in its sub list.
         */
        private List<MenuListBean> menu_list;
        private List<AdMiddleBean> ad_middle;
        /**
         * Each section object is null when absent, and the sub list inside it may be null as well.
         */
        private KechengListBean kecheng_list;
        private ActivityListBean activity_list;
        private JiaolianListBean jiaolian_list;
        private JigouListBean jigou_list;

        public String getPage_title() {
            return page_title;
        }

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }

        /**
         * Returns the live list; adding or removing entries through it changes what this bean
         * holds.
         */
        public List<MenuListBean> getMenu_list() {
            return menu_list;
        }

        public void setMenu_list(List<MenuListBean> menu_list) {
            this.menu_list = menu_list;
        }

        public List<AdMiddleBean> getAd_middle() {
            return ad_middle;
        }

        public void setAd_middle(List<AdMiddleBean> ad_middle) {
            this.ad_middle = ad_middle;
        }

        public KechengListBean getKecheng_list() {
            return kecheng_list;
        }

        public void setKecheng_list(KechengListBean kecheng_list) {
            this.kecheng_list = kecheng_list;
        }

        public ActivityListBean getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(ActivityListBean activity_list) {
            this.activity_list = activity_list;
        }

        public JiaolianListBean getJiaolian_list() {
            return jiaolian_list;
        }

        public void setJiaolian_list(JiaolianListBean jiaolian_list) {
            this.jiaolian_list = jiaolian_list;
        }

        public JigouListBean getJigou_list() {
            return jigou_list;
        }

        public void setJigou_list(JigouListBean jigou_list) {
            this.jigou_list = jigou_list;
        }

        /**
         * One menu entry: a label, an icon string and the action group.
         */
        public static class MenuListBean extends BaseBean {
            private String key_name;
            /**
             * Kept as given; nothing in this class turns it into an image.
             */
            private String key_icon;
            /**
             * action, action_id and action_text form the same three-string group that
             * FocusLink.handleAction takes as its last three arguments in SpaceLifeTrackAdapter.
             */
            private String action;
            private String action_id;
            private String action_text;

            public String getKey_name() {
                return key_name;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            public String getKey_icon() {
                return key_icon;
            }

            public void setKey_icon(String key_icon) {
                this.key_icon = key_icon;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getAction_id() {
                return action_id;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }
        }

        /**
         * One middle ad: a picture and an action group whose field names carry the ad_go_ prefix,
         * unlike the menu and section beans, so code reading this group must use these getters.
         */
        public static class AdMiddleBean extends BaseBean {
            private String ad_pic;
            private String ad_go_action;
            private String ad_go_action_id;
            private String ad_go_action_text;

            public String getAd_pic() {
                return ad_pic;
            }

            public void setAd_pic(String ad_pic) {
                this.ad_pic = ad_pic;
            }

            public String getAd_go_action() {
                return ad_go_action;
            }

            public void setAd_go_action(String ad_go_action) {
                this.ad_go_action = ad_go_action;
            }

            public String getAd_go_action_id() {
                return ad_go_action_id;
            }

            public void setAd_go_action_id(String ad_go_action_id) {
                this.ad_go_action_id = ad_go_action_id;
            }

            public String getAd_go_action_text() {
                return ad_go_action_text;
            }

            public void setAd_go_action_text(String ad_go_action_text) {
                this.ad_go_action_text = ad_go_action_text;
            }
        }

        /**
         * Kecheng section: a title, an action group at section level and a sub list of entries,
         * each with its own group, so the header and each entry can carry different actions.
         */
        public static class KechengListBean extends BaseBean {
            private String title;
            private String action;
            private String action_id;
            private String action_text;
            /**
             * Each section has its own entry class (SubBean, SubBeanX, SubBeanXX, SubBeanXXX)
             * because their fields differ; swapping one for another loses fields.
             */
            private List<SubBean> sub;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getAction_id() {
                return action_id;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            public void setSub(List<SubBean> sub) {
                this.sub = sub;
            }

            /**
             * Kecheng entry: name, icon, price and its own action group.
             */
            public static class SubBean extends BaseBean {
                private String key_name;
                private String key_icon;
                /**
                 * price is a String: it is shown as given, and any arithmetic would first need
                 * parsing, which fails on non-numeric text.
                 */
                private String price;
                private String action;
                private String action_id;
                private String action_text;

                public String getKey_name() {
                    return key_name;
                }

                public void setKey_name(String key_name) {
                    this.key_name = key_name;
                }

                public String getKey_icon() {
                    return key_icon;
                }

                public void setKey_icon(String key_icon) {
                    this.key_icon = key_icon;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getAction() {
                    return action;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public String getAction_id() {
                    return action_id;
                }

                public void setAction_id(String action_id) {
                    this.action_id = action_id;
                }

                public String getAction_text() {
                    return action_text;
                }

                public void setAction_text(String action_text) {
                    this.action_text = action_text;
                }
            }
        }

        /**
         * Activity section: the same header shape as KechengListBean, with SubBeanX entries.
         */
        public static class ActivityListBean extends BaseBean {
            private String title;
            private String action;
            private String action_id;
            private String action_text;
            private List<SubBeanX> sub;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getAction_id() {
                return action_id;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public List<SubBeanX> getSub() {
                return sub;
            }

            public void setSub(List<SubBeanX> sub) {
                this.sub = sub;
            }

            /**
             * Activity entry: unlike every other entry class here it has no action or action_text
             * field; only action_id is carried.
             */
            public static class SubBeanX extends BaseBean {
                private String key_name;
                private String key_icon;
                /**
                 * Kept as free text; nothing here parses or checks it.
                 */
                private String time;
                private String action_id;

                public String getKey_name() {
                    return key_name;
                }

                public void setKey_name(String key_name) {
                    this.key_name = key_name;
                }

                public String getKey_icon() {
                    return key_icon;
                }

                public void setKey_icon(String key_icon) {
                    this.key_icon = key_icon;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getAction_id() {
                    return action_id;
                }

                public void setAction_id(String action_id) {
                    this.action_id = action_id;
                }
            }
        }

        /**
         * Jiaolian section: the same header shape, with SubBeanXX entries.
         */
        public static class JiaolianListBean extends BaseBean {
            private String title;
            private String action;
            private String action_id;
            private String action_text;
            private List<SubBeanXX> sub;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getAction_id() {
                return action_id;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public List<SubBeanXX> getSub() {
                return sub;
            }

            public void setSub(List<SubBeanXX> sub) {
                this.sub = sub;
            }

            /**
             * Jiaolian entry: besides name, icon and the action group it carries color, item and
             * two show-icon flags.
             */
            public static class SubBeanXX extends BaseBean {
                private String key_name;
                private String key_icon;
                /**
                 * color is kept as text in whatever form the reply holds; nothing here checks its
                 * format.
                 */
                private String color;
                private String item;
                /**
                 * Both show flags are Strings, not booleans, so callers compare text, and a
                 * missing value is null rather than false.
                 */
                private String is_show_huiyuan_icon;
                private String is_show_renzheng_icon;
                private String action;
                private String action_id;
                private String action_text;

                public String getKey_name() {
                    return key_name;
                }

                public void setKey_name(String key_name) {
                    this.key_name = key_name;
                }

                public String getKey_icon() {
                    return key_icon;
                }

                public void setKey_icon(String key_icon) {
                    this.key_icon = key_icon;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getItem() {
                    return item;
                }

                public void setItem(String item) {
                    this.item = item;
                }

                public String getIs_show_huiyuan_icon() {
                    return is_show_huiyuan_icon;
                }

                public void setIs_show_huiyuan_icon(String is_show_huiyuan_icon) {
                    this.is_show_huiyuan_icon = is_show_huiyuan_icon;
                }

                public String getIs_show_renzheng_icon() {
                    return is_show_renzheng_icon;
                }

                public void setIs_show_renzheng_icon(String is_show_renzheng_icon) {
                    this.is_show_renzheng_icon = is_show_renzheng_icon;
                }

                public String getAction() {
                    return action;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public String getAction_id() {
                    return action_id;
                }

                public void setAction_id(String action_id) {
                    this.action_id = action_id;
                }

                public String getAction_text() {
                    return action_text;
                }

                public void setAction_text(String action_text) {
                    this.action_text = action_text;
                }
            }
        }

        /**
         * Jigou section: the same header shape, with SubBeanXXX entries.
         */
        public static class JigouListBean extends BaseBean {
            private String title;
            private String action;
            private String action_id;
            private String action_text;
            private List<SubBeanXXX> sub;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getAction_id() {
                return action_id;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            /**
             * Returns the live sub list or null; there is no empty-list default.
             */
            public List<SubBeanXXX> getSub() {
                return sub;
            }

            public void setSub(List<SubBeanXXX> sub) {
                this.sub = sub;
            }

            /**
             * Jigou entry: like SubBeanXX but without color and is_show_renzheng_icon.
             */
            public static class SubBeanXXX extends BaseBean {
                private String key_name;
                private String key_icon;
                private String item;
                /**
                 * The same String flag as in SubBeanXX; null when absent.
                 */
                private String is_show_huiyuan_icon;
                private String action;
                private String action_id;
                private String action_text;

                public String getKey_name() {
                    return key_name;
                }

                public void setKey_name(String key_name) {
                    this.key_name = key_name;
                }

                public String getKey_icon() {
                    return key_icon;
                }

                public void setKey_icon(String key_icon) {
                    this.key_icon = key_icon;
                }

                public String getItem() {
                    return item;
                }

                public void setItem(String item) {
                    this.item = item;
                }

                public String getIs_show_huiyuan_icon() {
                    return is_show_huiyuan_icon;
                }

                public void setIs_show_huiyuan_icon(String is_show_huiyuan_icon) {
                    this.is_show_huiyuan_icon = is_show_huiyuan_icon;
                }

                public String getAction() {
                    return action;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                /**
                 * action_id is a String in every class here, so ids are compared as text and never
                 * range-checked.
                 */
                public String getAction_id() {
                    return action_id;
                }

                public void setAction_id(String action_id) {
                    this.action_id = action_id;
                }

                public String getAction_text() {
                    return action_text;
                }

                public void setAction_text(String action_text) {
                    this.action_text = action_text;
                }
            }
        }
    }
}

/*
 * Holds a user space page result: response and error codes and a message around a DataBean. The
 * DataBean groups a profile InfoBean, a page title, an untyped kaitong_list, a two-level list of
 * sections with ListBean rows, and a list of icon/title RenzhengListBean entries. Every type keeps
 * private fields behind getter/setter pairs that store and return references unchanged, with no
 * copying, validation or defaults. An unset field therefore reads as null, or 0 for the int codes.
 * Nearly all values are Strings, so callers parse or compare text.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class ProficentSpaceInfo extends BaseBean {

    /**
     * All four fields are private with plain accessors. response and error default to 0 and
     * message and data to null until set.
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
     * Each getter returns the stored reference as is, so a caller that edits a returned list
     * changes the list held by this DataBean.
     */
    public static class DataBean extends BaseBean {

        private InfoBean info;
        private String page_title;
        /**
         * kaitong_list is typed Object, so it holds whatever value is set. Callers must check its
         * runtime type and cast before use.
         */
        private Object kaitong_list;
        /**
         * list_data has two levels: each ListDataBean carries its own action, title and icon plus
         * a nested list of ListBean rows.
         */
        private List<ListDataBean> list_data;
        /**
         * renzheng_list holds simple icon/title pairs with no nested list or action.
         */
        private List<RenzhengListBean> renzheng_list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getPage_title() {
            return page_title;
        }

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }

        /**
         * This returns the raw Object. With no static type, a wrong cast by the caller shows up
         * only at run time as a ClassCastException.
         */
        public Object getKaitong_list() {
            return kaitong_list;
        }

        public void setKaitong_list(Object kaitong_list) {
            this.kaitong_list = kaitong_list;
        }

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        public List<RenzhengListBean> getRenzheng_list() {
            return renzheng_list;
        }

        public void setRenzheng_list(List<RenzhengListBean> renzheng_list) {
            this.renzheng_list = renzheng_list;
        }

        /**
         * Flat record of twenty-two String fields with matching accessors. No setter checks or
         * links one field to another.
         */
        public static class InfoBean extends BaseBean {

            private String uid;
            /**
             * age and birthday are separate Strings. Nothing here derives one from the other, so
             * setting birthday leaves age as it was.
             */
            private String age;
            private String realname;
            private String touxiang;
            private String touxiang_bg;
            private String color;
            /**
             * xiangmu_value and xiangmu_name are stored separately and nothing keeps them in step;
             * callers that change one set the other themselves.
             */
            private String xiangmu_value;
            private String xiangmu_name;
            private String star_pic;
            private String birthday;
            private String share_title;
            private String share_url;
            private String auth_audit_status;
            private String sex;
            private String vip_status;
            private String is_expert;
            /**
             * Here expert_type_name and expert_rank_type_name are plain Strings, not the
             * ExpertTypeBean and ExpertRankTypeListBean types that ProficientMainInfo uses for its
             * expert lists.
             */
            private String expert_type_name;
            private String expert_rank_type_name;
            private String auth_user_role;
            private String city;
            /**
             * is_show_huiyuan_icon also appears on ListBean below and on ProficientMainInfo's list
             * rows. Each is a separate String with no link to this one.
             */
            private String is_show_huiyuan_icon;
            private String is_show_edit_btn;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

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

            public String getTouxiang_bg() {
                return touxiang_bg;
            }

            public void setTouxiang_bg(String touxiang_bg) {
                this.touxiang_bg = touxiang_bg;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getXiangmu_value() {
                return xiangmu_value;
            }

            public void setXiangmu_value(String xiangmu_value) {
                this.xiangmu_value = xiangmu_value;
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

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getAuth_audit_status() {
                return auth_audit_status;
            }

            public void setAuth_audit_status(String auth_audit_status) {
                this.auth_audit_status = auth_audit_status;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getVip_status() {
                return vip_status;
            }

            public void setVip_status(String vip_status) {
                this.vip_status = vip_status;
            }

            public String getIs_expert() {
                return is_expert;
            }

            public void setIs_expert(String is_expert) {
                this.is_expert = is_expert;
            }

            public String getExpert_type_name() {
                return expert_type_name;
            }

            public void setExpert_type_name(String expert_type_name) {
                this.expert_type_name = expert_type_name;
            }

            public String getExpert_rank_type_name() {
                return expert_rank_type_name;
            }

            public void setExpert_rank_type_name(String expert_rank_type_name) {
                this.expert_rank_type_name = expert_rank_type_name;
            }

            public String getAuth_user_role() {
                return auth_user_role;
            }

            public void setAuth_user_role(String auth_user_role) {
                this.auth_user_role = auth_user_role;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getIs_show_huiyuan_icon() {
                return is_show_huiyuan_icon;
            }

            public void setIs_show_huiyuan_icon(String is_show_huiyuan_icon) {
                this.is_show_huiyuan_icon = is_show_huiyuan_icon;
            }

            public String getIs_show_edit_btn() {
                return is_show_edit_btn;
            }

            public void setIs_show_edit_btn(String is_show_edit_btn) {
                this.is_show_edit_btn = is_show_edit_btn;
            }
        }

        /**
         * Each entry groups a nested list of ListBean rows under its own action, title and icon.
         */
        public static class ListDataBean extends BaseBean {

            private String action;
            private String title;
            private String icon;
            private List<ListBean> list;

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            /**
             * This returns the stored list itself, or null when setList was never called, so
             * callers that iterate it check for null first.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Row with thirteen String fields and matching accessors, nested one level below
             * ListDataBean.
             */
            public static class ListBean extends BaseBean {

                private String key_id;
                private String name;
                private String pic;
                /**
                 * time and file are plain Strings, so any date or path handling happens in the
                 * caller.
                 */
                private String time;
                private String file;
                private String color;
                private String xiangmu;
                private String intro;
                private String is_show_renzheng_icon;
                private String is_show_huiyuan_icon;
                /**
                 * go_action, go_action_id and go_action_text sit alongside each other as a trio,
                 * like action, action_id and action_text on NoticeInfo's entries. Each is set on
                 * its own; no setter fills the others.
                 */
                private String go_action;
                private String go_action_id;
                private String go_action_text;

                public String getKey_id() {
                    return key_id;
                }

                public void setKey_id(String key_id) {
                    this.key_id = key_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getFile() {
                    return file;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getXiangmu() {
                    return xiangmu;
                }

                public void setXiangmu(String xiangmu) {
                    this.xiangmu = xiangmu;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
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

                public String getGo_action() {
                    return go_action;
                }

                public void setGo_action(String go_action) {
                    this.go_action = go_action;
                }

                public String getGo_action_id() {
                    return go_action_id;
                }

                public void setGo_action_id(String go_action_id) {
                    this.go_action_id = go_action_id;
                }

                public String getGo_action_text() {
                    return go_action_text;
                }

                public void setGo_action_text(String go_action_text) {
                    this.go_action_text = go_action_text;
                }
            }
        }

        /**
         * Pair of icon and title Strings. It shares those two fields with ListDataBean but has no
         * action or nested list.
         */
        public static class RenzhengListBean extends BaseBean {

            private String icon;
            private String title;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

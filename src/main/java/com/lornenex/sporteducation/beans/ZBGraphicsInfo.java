/*
 * Holds a nested response model. An outer envelope with error, message and response codes wraps a
 * DataBean. That DataBean carries one BobaoDataBean, a cate_list of categories and a list_data of
 * ListDataBean entries. ListDataBean and its nested ZanListBean implement AbsEntity, so each
 * reports a fixed view type through getViewType. BobaoDataBean's BoBaoZanListItemBean reuses
 * ZanListBean's fields but returns its own view type. Apart from getViewType and toString, every
 * method only reads or writes one field, with no checks, parsing or defaults, and counts, sizes
 * and flags are all kept as String, so callers own any numeric conversion and null handling.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

/**
 * The error and response fields are primitive ints and read as 0 until assigned, while message and
 * data stay null, so check getData for null before reaching into its parts.
 */
public class ZBGraphicsInfo extends BaseBean{
    private DataBean data;
    private int error;
    private String message;
    private int response;

    /**
     * Returns the stored DataBean object itself, not a copy, or null when none has been assigned.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Nothing in this class interprets the value; an unassigned error reads as 0, the same as an
     * explicit 0.
     */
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
     * Stores the reference as given and replaces any earlier DataBean; null is accepted and simply
     * clears it.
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

    /**
     * Groups bobao_data, cate_list and list_data. cate_list is a public field with no accessors,
     * while the other two are private behind getters and setters, so the two styles are read
     * differently.
     */
    public static class DataBean extends BaseBean{
        private BobaoDataBean bobao_data;

        public List<CateListBean> cate_list;

        /**
         * Pairs a category_name with its cid, both public strings with no accessors; cid is text,
         * so compare it with equals rather than as a number.
         */
        public static class CateListBean extends BaseBean{
            public String category_name;
            public String cid;
        }

        /**
         * Entries in list order; each ListDataBean in it reports view type 21 through getViewType.
         */
        private List<ListDataBean> list_data;

        public BobaoDataBean getBobao_data() {
            return bobao_data;
        }

        /**
         * Returns the live list, so adding or removing elements through it changes this DataBean's
         * contents; null if never set.
         */
        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setBobao_data(BobaoDataBean bobao_data) {
            this.bobao_data = bobao_data;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to that list show up
         * here too.
         */
        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        /**
         * Holds the single bobao_data object of DataBean and does not implement AbsEntity, so it
         * has no view type. Every field has a getter and setter, and some are also public, so a
         * value can change without passing through its setter.
         */
        public static class BobaoDataBean extends BaseBean{
            /**
             * Counts such as bobao_arc_num, bobao_comment_num and view_num are strings. Parse them
             * with a fallback, since nothing here guarantees digits or a non-null value.
             */
            public String bobao_arc_num;
            private String bobao_comment_num;
            private String bobao_id;
            private String bobao_logo;
            private String bobao_name;
            private String bobao_status;
            private String bobao_time;
            private String bobao_type_name;
            /**
             * Stored as plain text with no parsing or validation; any conversion happens in the
             * caller.
             */
            private String bobao_type_name_color;
            /**
             * Kept as a string, not converted to a time type, so comparing or formatting it needs
             * parsing first.
             */
            private String request_time;
            private String share_intro;
            private String share_logo;
            private String share_title;
            private String share_url;
            private String view_num;
            public String baogao_url;
            /**
             * A string flag stored next to baogao_url; this class neither interprets it nor ties
             * the two values together.
             */
            private String is_show_baogao_url;
            public String action;
            public String action_id;
            public String action_text;
            private String bobao_is_fresh;
            /**
             * Public and also exposed through accessors; the getter returns this same list object,
             * so both access paths see one list.
             */
            public List<BobaoArcAddAdBean> bobao_arc_add_ad;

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

            public String getBobao_is_fresh() {
                return bobao_is_fresh;
            }

            public void setBobao_is_fresh(String bobao_is_fresh) {
                this.bobao_is_fresh = bobao_is_fresh;
            }

            public List<BobaoArcAddAdBean> getBobao_arc_add_ad() {
                return bobao_arc_add_ad;
            }

            public void setBobao_arc_add_ad(List<BobaoArcAddAdBean> bobao_arc_add_ad) {
                this.bobao_arc_add_ad = bobao_arc_add_ad;
            }

            public String getBaogao_url() {
                return baogao_url;
            }

            public void setBaogao_url(String baogao_url) {
                this.baogao_url = baogao_url;
            }

            public String getIs_show_baogao_url() {
                return is_show_baogao_url;
            }

            public void setIs_show_baogao_url(String is_show_baogao_url) {
                this.is_show_baogao_url = is_show_baogao_url;
            }

            public String getBobao_arc_num() {
                return bobao_arc_num;
            }

            public void setBobao_arc_num(String bobao_arc_num) {
                this.bobao_arc_num = bobao_arc_num;
            }

            public String getBobao_comment_num() {
                return bobao_comment_num;
            }

            public void setBobao_comment_num(String bobao_comment_num) {
                this.bobao_comment_num = bobao_comment_num;
            }

            public String getBobao_id() {
                return bobao_id;
            }

            public void setBobao_id(String bobao_id) {
                this.bobao_id = bobao_id;
            }

            public String getBobao_logo() {
                return bobao_logo;
            }

            public void setBobao_logo(String bobao_logo) {
                this.bobao_logo = bobao_logo;
            }

            public String getBobao_name() {
                return bobao_name;
            }

            public void setBobao_name(String bobao_name) {
                this.bobao_name = bobao_name;
            }

            public String getBobao_status() {
                return bobao_status;
            }

            public void setBobao_status(String bobao_status) {
                this.bobao_status = bobao_status;
            }

            public String getBobao_time() {
                return bobao_time;
            }

            public void setBobao_time(String bobao_time) {
                this.bobao_time = bobao_time;
            }

            public String getBobao_type_name() {
                return bobao_type_name;
            }

            public void setBobao_type_name(String bobao_type_name) {
                this.bobao_type_name = bobao_type_name;
            }

            public String getBobao_type_name_color() {
                return bobao_type_name_color;
            }

            public void setBobao_type_name_color(String bobao_type_name_color) {
                this.bobao_type_name_color = bobao_type_name_color;
            }

            public String getRequest_time() {
                return request_time;
            }

            public void setRequest_time(String request_time) {
                this.request_time = request_time;
            }

            public String getShare_intro() {
                return share_intro;
            }

            public void setShare_intro(String share_intro) {
                this.share_intro = share_intro;
            }

            public String getShare_logo() {
                return share_logo;
            }

            public void setShare_logo(String share_logo) {
                this.share_logo = share_logo;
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

            public String getView_num() {
                return view_num;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }

            /**
             * online_is_show is public and the three uid_is_ values below are private. All are
             * strings, and no fixed set of allowed values is enforced here.
             */
            public String online_is_show;
            private String uid_is_bobao;
            private String uid_is_video;
            private String uid_is_voice;

            public String getOnline_is_show() {
                return online_is_show;
            }

            public void setOnline_is_show(String online_is_show) {
                this.online_is_show = online_is_show;
            }

            public String getUid_is_bobao() {
                return uid_is_bobao;
            }

            public void setUid_is_bobao(String uid_is_bobao) {
                this.uid_is_bobao = uid_is_bobao;
            }

            public String getUid_is_video() {
                return uid_is_video;
            }

            public void setUid_is_video(String uid_is_video) {
                this.uid_is_video = uid_is_video;
            }

            public String getUid_is_voice() {
                return uid_is_voice;
            }

            public void setUid_is_voice(String uid_is_voice) {
                this.uid_is_voice = uid_is_voice;
            }

            /**
             * Holds BoBaoZanListItemBean items, which carry ZanListBean's fields but report view
             * type 32 instead of 48.
             */
            private List<BoBaoZanListItemBean> zan_list_all;

            /**
             * Returns the live list or null; changes made through it alter this object's contents.
             */
            public List<BoBaoZanListItemBean> getZan_list_all() {
                return zan_list_all;
            }

            public void setZan_list_all(List<BoBaoZanListItemBean> zan_list_all) {
                this.zan_list_all = zan_list_all;
            }

            /**
             * Adds no fields. It inherits every field, accessor and toString from ZanListBean and
             * changes only getViewType.
             */
            public static class BoBaoZanListItemBean extends ZBGraphicsInfo.DataBean.ListDataBean.ZanListBean {
                @Override
                public int getViewType() {
                    // Overrides ZanListBean's 48, so items in zan_list_all differ by view type
                    // alone from items in a ListDataBean's zan_list.
                    return 32;
                }

            }

            /**
             * Plain public fields with no accessors and no view type. ad_pic_width, ad_pic_height
             * and jump_time are strings, so any size or timing arithmetic needs parsing first.
             */
            public static class BobaoArcAddAdBean extends BaseBean{
                public String ad_go_action;
                public String ad_go_action_id;
                public String ad_go_action_text;
                public String ad_id;
                public String ad_pic;
                public String ad_pic_height;
                public String ad_pic_width;
                public String jump_time;
            }

        }

        /**
         * One entry of list_data. Implementing AbsEntity lets it be handled through that interface
         * alongside ZanListBean items, and it reports view type 21. Every field is private with a
         * plain getter and setter.
         */
        public static class ListDataBean extends BaseBean implements AbsEntity {
            private String action;
            private String action_id;
            private String action_text;
            /**
             * bg_arc_pic here, and bobao_arc_pic with bobao_arc_width and bobao_arc_height below,
             * keep their dimensions as strings. To get an aspect ratio, parse both values, e.g.
             * width "640" and height "480" give 480 / 640 = 0.75. Guard against a missing or "0"
             * width, which would otherwise divide by zero.
             */
            private String bg_arc_pic;
            private String bg_arc_pic_height;
            private String bg_arc_pic_width;
            private String bobao_arc_addtime;
            private String bobao_arc_content;
            private String bobao_arc_height;
            private String bobao_arc_id;
            private String bobao_arc_pic;
            private String bobao_arc_pic_big;
            private String bobao_arc_time;
            /**
             * bobao_arc_video, bobao_arc_voice and bobao_arc_voice_timelong are stored
             * independently; setting one does not affect the others.
             */
            private String bobao_arc_video;
            private String bobao_arc_voice;
            private String bobao_arc_voice_timelong;
            private String bobao_arc_width;
            private String bobao_id;
            private String comment_count;
            private String is_expert;
            private String realname;
            private String share_logo;
            private String share_title;
            private String share_url;
            private String source;
            private String touxiang;
            private String uid;
            /**
             * zan_num is a string count held separately from zan_list. Nothing here keeps zan_num
             * equal to zan_list.size(), so updating one leaves the other unchanged.
             */
            private String zan_num;
            private String zan_status;

            /**
             * Items here report view type 48, unlike the items in BobaoDataBean's zan_list_all,
             * which report 32.
             */
            private List<ZanListBean> zan_list;

            public String getAction() {
                return action;
            }

            public String getAction_id() {
                return action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public String getBg_arc_pic() {
                return bg_arc_pic;
            }

            public String getBg_arc_pic_height() {
                return bg_arc_pic_height;
            }

            public String getBg_arc_pic_width() {
                return bg_arc_pic_width;
            }

            public String getBobao_arc_addtime() {
                return bobao_arc_addtime;
            }

            public String getBobao_arc_content() {
                return bobao_arc_content;
            }

            public String getBobao_arc_height() {
                return bobao_arc_height;
            }

            public String getBobao_arc_id() {
                return bobao_arc_id;
            }

            public String getBobao_arc_pic() {
                return bobao_arc_pic;
            }

            public String getBobao_arc_pic_big() {
                return bobao_arc_pic_big;
            }

            public String getBobao_arc_time() {
                return bobao_arc_time;
            }

            public String getBobao_arc_video() {
                return bobao_arc_video;
            }

            public String getBobao_arc_voice() {
                return bobao_arc_voice;
            }

            public String getBobao_arc_voice_timelong() {
                return bobao_arc_voice_timelong;
            }

            public String getBobao_arc_width() {
                return bobao_arc_width;
            }

            public String getBobao_id() {
                return bobao_id;
            }

            public String getComment_count() {
                return comment_count;
            }

            public String getIs_expert() {
                return is_expert;
            }

            public String getRealname() {
                return realname;
            }

            public String getShare_logo() {
                return share_logo;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getSource() {
                return source;
            }

            public String getTouxiang() {
                return touxiang;
            }

            public String getUid() {
                return uid;
            }

            /**
             * Returns 21 for every instance, regardless of which fields are filled.
             */
            @Override
            public int getViewType() {
                return 21;
            }

            /**
             * Returns the live list or null; adding to it does not change zan_num.
             */
            public List<ZanListBean> getZan_list() {
                return zan_list;
            }

            public String getZan_num() {
                return zan_num;
            }

            public String getZan_status() {
                return zan_status;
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

            public void setBg_arc_pic(String bg_arc_pic) {
                this.bg_arc_pic = bg_arc_pic;
            }

            public void setBg_arc_pic_height(String bg_arc_pic_height) {
                this.bg_arc_pic_height = bg_arc_pic_height;
            }

            public void setBg_arc_pic_width(String bg_arc_pic_width) {
                this.bg_arc_pic_width = bg_arc_pic_width;
            }

            public void setBobao_arc_addtime(String bobao_arc_addtime) {
                this.bobao_arc_addtime = bobao_arc_addtime;
            }

            public void setBobao_arc_content(String bobao_arc_content) {
                this.bobao_arc_content = bobao_arc_content;
            }

            public void setBobao_arc_height(String bobao_arc_height) {
                this.bobao_arc_height = bobao_arc_height;
            }

            public void setBobao_arc_id(String bobao_arc_id) {
                this.bobao_arc_id = bobao_arc_id;
            }

            public void setBobao_arc_pic(String bobao_arc_pic) {
                this.bobao_arc_pic = bobao_arc_pic;
            }

            public void setBobao_arc_pic_big(String bobao_arc_pic_big) {
                this.bobao_arc_pic_big = bobao_arc_pic_big;
            }

            public void setBobao_arc_time(String bobao_arc_time) {
                this.bobao_arc_time = bobao_arc_time;
            }

            public void setBobao_arc_video(String bobao_arc_video) {
                this.bobao_arc_video = bobao_arc_video;
            }

            public void setBobao_arc_voice(String bobao_arc_voice) {
                this.bobao_arc_voice = bobao_arc_voice;
            }

            public void setBobao_arc_voice_timelong(String bobao_arc_voice_timelong) {
                this.bobao_arc_voice_timelong = bobao_arc_voice_timelong;
            }

            public void setBobao_arc_width(String bobao_arc_width) {
                this.bobao_arc_width = bobao_arc_width;
            }

            public void setBobao_id(String bobao_id) {
                this.bobao_id = bobao_id;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public void setIs_expert(String is_expert) {
                this.is_expert = is_expert;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setShare_logo(String share_logo) {
                this.share_logo = share_logo;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setTouxiang(String touxiang) {
                this.touxiang = touxiang;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * Replaces the list reference only; zan_num and zan_status keep their old values.
             */
            public void setZan_list(List<ZanListBean> zan_list) {
                this.zan_list = zan_list;
            }

            public void setZan_num(String zan_num) {
                this.zan_num = zan_num;
            }

            public void setZan_status(String zan_status) {
                this.zan_status = zan_status;
            }

            /**
             * Holds uid, realname and touxiang together with bobao_id and bobao_arc_id references
             * and action and from strings. It is the base class of BoBaoZanListItemBean and of the
             * ZanListBean in ZBOneTWDetailBean; both keep its fields and override only
             * getViewType.
             */
            public static class ZanListBean extends BaseBean implements AbsEntity {
                private String action;
                private String bobao_arc_id;
                private String bobao_id;
                private String from;
                private String realname;
                private String touxiang;
                private String uid;

                public String getAction() {
                    return action;
                }

                public String getBobao_arc_id() {
                    return bobao_arc_id;
                }

                public String getBobao_id() {
                    return bobao_id;
                }

                public String getFrom() {
                    return from;
                }

                public String getRealname() {
                    return realname;
                }

                public String getTouxiang() {
                    return touxiang;
                }

                public String getUid() {
                    return uid;
                }

                /**
                 * Base value 48. The subclasses return 32 or 37 instead, so changing this number
                 * does not affect them.
                 */
                @Override
                public int getViewType() {
                    return 48;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public void setBobao_arc_id(String bobao_arc_id) {
                    this.bobao_arc_id = bobao_arc_id;
                }

                public void setBobao_id(String bobao_id) {
                    this.bobao_id = bobao_id;
                }

                public void setFrom(String from) {
                    this.from = from;
                }

                public void setRealname(String realname) {
                    this.realname = realname;
                }

                public void setTouxiang(String touxiang) {
                    this.touxiang = touxiang;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                /**
                 * Builds a fixed-order string of all seven fields, each wrapped in single quotes,
                 * and a null field prints as the text null. For example, uid "7" with nothing else
                 * set gives ZanListBean{uid='7', realname='null', touxiang='null', action='null',
                 * bobao_id='null', bobao_arc_id='null', from='null'}. Subclasses inherit it
                 * unchanged, so their output also starts with ZanListBean{.
                 */
                @Override
                public String toString() {
                    return "ZanListBean{" +
                            "uid='" + uid + '\'' +
                            ", realname='" + realname + '\'' +
                            ", touxiang='" + touxiang + '\'' +
                            ", action='" + action + '\'' +
                            ", bobao_id='" + bobao_id + '\'' +
                            ", bobao_arc_id='" + bobao_arc_id + '\'' +
                            ", from='" + from + '\'' +
                            '}';
                }
            }
        }
    }

}

/*
 * Holds a detail response. An envelope with error, message and response fields wraps a DataBean
 * that holds one ArcDataBean, a list of ListDataBean entries and a ShareBean. ArcDataBean's nested
 * ZanListBean reuses the fields and toString of ZBGraphicsInfo's ZanListBean but reports view type
 * 37. Unlike the outer class, DataBean and its nested types do not extend BaseBean, and apart from
 * getViewType every method just reads or writes one field.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;

import java.util.List;

/**
 * error and response read 0 until assigned, while data and message stay null, so check getData
 * before using its parts.
 */
public class ZBOneTWDetailBean extends BaseBean{
    private DataBean data;
    private int error;
    private String message;
    private int response;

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
     * Its three parts are independent and any of them may be null. ArcDataBean also has its own
     * share_url, share_title and share_logo fields, and nothing here keeps them in step with
     * share_data.
     */
    public static class DataBean {
        private ArcDataBean arc_data;
        private List<ListDataBean> list_data;
        private ShareBean share_data;

        public ArcDataBean getArc_data() {
            return arc_data;
        }

        /**
         * Returns the live list or null; changes made through it alter this DataBean.
         */
        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public ShareBean getShare_data() {
            return share_data;
        }

        public void setArc_data(ArcDataBean arc_data) {
            this.arc_data = arc_data;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        public void setShare_data(ShareBean share_data) {
            this.share_data = share_data;
        }

        /**
         * The private fields have getters and setters. The public fields from is_expert onward
         * have none and are read and written directly.
         */
        public static class ArcDataBean {
            private String bobao_arc_addtime;
            private String bobao_arc_content;
            /**
             * Width and height are strings; parse both, and check that the width is non-zero
             * before computing a ratio from them.
             */
            private String bobao_arc_height;
            private String bobao_arc_id;
            private String bobao_arc_pic;
            private String bobao_arc_pic_big;
            private String bobao_arc_video;
            private String bobao_arc_voice;
            private String bobao_arc_voice_timelong;
            private String bobao_arc_width;
            /**
             * A string count that is not derived from list_data, so it can differ from that list's
             * size.
             */
            private String comment_count;
            private String realname;
            private String touxiang;
            private String uid;

            public String is_expert;
            /**
             * The element type is the nested ZanListBean declared below, not the base class. Its
             * items therefore report view type 37 rather than 48.
             */
            public List<ZanListBean> zan_list;
            /**
             * zan_num and zan_status are separate strings; nothing updates them when zan_list
             * changes.
             */
            public String zan_num;
            public String zan_status;
            public String share_url;
            public String share_title;
            public String share_logo;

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

            public String getComment_count() {
                return comment_count;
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

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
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
             * Adds no fields. It takes every field, accessor and toString from the ZanListBean in
             * ZBGraphicsInfo and changes only the view type.
             */
            public static class ZanListBean extends ZBGraphicsInfo.DataBean.ListDataBean.ZanListBean {

                /**
                 * 37 sets these items apart by view type from the base class's 48 and from
                 * BoBaoZanListItemBean's 32.
                 */
                @Override
                public int getViewType() {
                    return 37;
                }

            }
        }

        /**
         * One item of list_data. It does not implement AbsEntity, so it has no view type. The
         * class itself does not relate pid to bobao_comment_id or to the entries in child.
         */
        public static class ListDataBean {
            private String action;
            private String bobao_comment_addtime;
            private String bobao_comment_content;
            private String bobao_comment_id;
            private List<ChildCommentsBean> child;
            /**
             * Public, yet also exposed through getIs_expert and setIs_expert, so it can be changed
             * either way.
             */
            public String is_expert;
            private String pid;
            private String realname;
            private String touxiang;
            private String uid;

            public String getAction() {
                return action;
            }

            public String getBobao_comment_addtime() {
                return bobao_comment_addtime;
            }

            public String getBobao_comment_content() {
                return bobao_comment_content;
            }

            public String getBobao_comment_id() {
                return bobao_comment_id;
            }

            /**
             * Returns the live list or null; callers iterating it should handle null.
             */
            public List<ChildCommentsBean> getChild() {
                return child;
            }

            public String getIs_expert() {
                return is_expert;
            }

            public String getPid() {
                return pid;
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

            public void setAction(String action) {
                this.action = action;
            }

            public void setBobao_comment_addtime(String bobao_comment_addtime) {
                this.bobao_comment_addtime = bobao_comment_addtime;
            }

            public void setBobao_comment_content(String bobao_comment_content) {
                this.bobao_comment_content = bobao_comment_content;
            }

            public void setBobao_comment_id(String bobao_comment_id) {
                this.bobao_comment_id = bobao_comment_id;
            }

            /**
             * Stores the given list reference as it is, without copying it.
             */
            public void setChild(List<ChildCommentsBean> child) {
                this.child = child;
            }

            public void setIs_expert(String is_expert) {
                this.is_expert = is_expert;
            }

            public void setPid(String pid) {
                this.pid = pid;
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


        }
    }
}

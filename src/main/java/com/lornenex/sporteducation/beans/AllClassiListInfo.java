/*
 * Holds a category page reply whose data carries a page title, a news block, a list of top AdBean
 * entries and list_data groups, each group having a title, an icon and a list of items. Three
 * nested types implement AbsEntity with distinct view types: 28 for the news block, 29 for a news
 * article and 30 for a group item. One list can therefore hold all three kinds and tell them
 * apart. Unlike most other replies in this package, it has no response field, only error and
 * message beside data.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.AdBean;
import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class AllClassiListInfo extends BaseBean {

    /**
     * All three fields are private with plain getters and setters. A field never set reads as
     * null, or as 0 for error.
     */
    private DataBean data;
    private int error;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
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

    /**
     * DataBean is a static nested class, so it can be created without an AllClassiListInfo
     * instance, unlike the inner classes of AllClassiFileA.
     */
    public static class DataBean extends BaseBean{

        private String page_title;
        private NewsDataBean news_data;
        /**
         * ad_top reuses AdBean from the base library rather than a type nested here.
         */
        private List<AdBean> ad_top;
        private List<ListDataBean> list_data;

        public String getPage_title() {
            return page_title;
        }

        public NewsDataBean getNews_data() {
            return news_data;
        }

        /**
         * Like the other list getters here, this returns the stored list reference, so a caller
         * that edits it changes this bean's state.
         */
        public List<AdBean> getAd_top() {
            return ad_top;
        }

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }

        public void setNews_data(NewsDataBean news_data) {
            this.news_data = news_data;
        }

        public void setAd_top(List<AdBean> ad_top) {
            this.ad_top = ad_top;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }



        /**
         * NewsDataBean is itself an AbsEntity with view type 28, while its news_list holds
         * NewsListBean entries of view type 29. The block and its articles therefore report
         * different view types.
         */
        public static class NewsDataBean extends BaseBean implements AbsEntity{
            //新闻
            private String is_show_news;
            private String news_title;
            private String news_icon;
            /**
             * The icon width and height are kept as strings, so a caller that sizes the icon must
             * parse them first.
             */
            private String news_icon_width;
            private String news_icon_height;
            private List<NewsListBean> news_list;

            public String getIs_show_news() {
                return is_show_news;
            }

            public String getNews_title() {
                return news_title;
            }

            public String getNews_icon() {
                return news_icon;
            }

            public String getNews_icon_width() {
                return news_icon_width;
            }

            public String getNews_icon_height() {
                return news_icon_height;
            }

            public List<NewsListBean> getNews_list() {
                return news_list;
            }

            public void setIs_show_news(String is_show_news) {
                this.is_show_news = is_show_news;
            }

            public void setNews_title(String news_title) {
                this.news_title = news_title;
            }

            public void setNews_icon(String news_icon) {
                this.news_icon = news_icon;
            }

            public void setNews_icon_width(String news_icon_width) {
                this.news_icon_width = news_icon_width;
            }

            public void setNews_icon_height(String news_icon_height) {
                this.news_icon_height = news_icon_height;
            }

            public void setNews_list(List<NewsListBean> news_list) {
                this.news_list = news_list;
            }

            /**
             * Returns 28 for the news block whatever it holds, including when news_list is empty
             * or null.
             */
            @Override
            public int getViewType() {
                return 28;
            }

            public static class NewsListBean extends BaseBean implements AbsEntity{

                /**
                 * The arc_action, arc_action_id and arc_action_text fields parallel action,
                 * action_id and action_text on SubListBean, each kept as a String.
                 */
                private String arc_id;
                private String arc_name;
                private String arc_addtime;
                private String arc_action;
                private String arc_action_id;
                private String arc_action_text;
                private String app_arc_pic;
                private String source_name;

                public String getArc_id() {
                    return arc_id;
                }

                public String getArc_name() {
                    return arc_name;
                }

                public String getArc_addtime() {
                    return arc_addtime;
                }

                public String getArc_action() {
                    return arc_action;
                }

                public String getArc_action_id() {
                    return arc_action_id;
                }

                public String getArc_action_text() {
                    return arc_action_text;
                }

                public String getApp_arc_pic() {
                    return app_arc_pic;
                }

                public String getSource_name() {
                    return source_name;
                }

                public void setArc_id(String arc_id) {
                    this.arc_id = arc_id;
                }

                public void setArc_name(String arc_name) {
                    this.arc_name = arc_name;
                }

                public void setArc_addtime(String arc_addtime) {
                    this.arc_addtime = arc_addtime;
                }

                public void setArc_action(String arc_action) {
                    this.arc_action = arc_action;
                }

                public void setArc_action_id(String arc_action_id) {
                    this.arc_action_id = arc_action_id;
                }

                public void setArc_action_text(String arc_action_text) {
                    this.arc_action_text = arc_action_text;
                }

                public void setApp_arc_pic(String app_arc_pic) {
                    this.app_arc_pic = app_arc_pic;
                }

                public void setSource_name(String source_name) {
                    this.source_name = source_name;
                }

                /**
                 * Returns 29 for every article, so articles never share a view type with the news
                 * block (28) or with group items (30).
                 */
                @Override
                public int getViewType() {
                    return 29;
                }
            }
        }

        /**
         * ListDataBean is a plain group holder that does not implement AbsEntity, so it has no
         * view type of its own. Only its SubListBean items do.
         */
        public static class ListDataBean extends BaseBean{
            /**
             * sub_title_icon is public while the group's other fields are private. Assigning it
             * directly or calling setSub_title_icon has the same effect.
             */
            public String sub_title_icon;
            private String sub_title;
            private List<SubListBean> sub_list;

            public String getSub_title() {
                return sub_title;
            }

            public List<SubListBean> getSub_list() {
                return sub_list;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public void setSub_list(List<SubListBean> sub_list) {
                this.sub_list = sub_list;
            }

            public String getSub_title_icon() {
                return sub_title_icon;
            }

            public void setSub_title_icon(String sub_title_icon) {
                this.sub_title_icon = sub_title_icon;

            }

            /**
             * Each item has the same fields as EveryFunD in AllClassiFileA: a picture, a name, an
             * action triple and is_need_login. It is a static nested class, though, and it reports
             * a view type.
             */
            public static class SubListBean extends BaseBean implements AbsEntity{

                private String sub_name;
                private String pic;
                private String action;
                private String action_id;
                private String action_text;
                private String is_need_login;

                public String getSub_name() {
                    return sub_name;
                }

                public String getPic() {
                    return pic;
                }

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

                public void setSub_name(String sub_name) {
                    this.sub_name = sub_name;
                }

                public void setPic(String pic) {
                    this.pic = pic;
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

                /**
                 * Returns 30 for every group item, whatever its fields hold.
                 */
                @Override
                public int getViewType() {
                    return 30;
                }
            }
        }
    }

}

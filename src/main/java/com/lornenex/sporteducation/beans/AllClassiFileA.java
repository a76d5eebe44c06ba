/*
 * Holds a three-level page tree. FunctionB has a page title and a list of LevelFunC groups, and
 * each group has a sub title and a list of EveryFunD items with a picture, a name, an action
 * triple and a login flag. Every level is a non-static inner class, so each instance belongs to an
 * instance of its enclosing class. Access goes through getters and setters, except data, which is
 * also public.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class AllClassiFileA  extends BaseBean{

    /**
     * data is public and also has a getter and setter, so it can be read or replaced either way.
     * The other three fields here can be reached only through their accessors.
     */
    public FunctionB data;
    private int response;
    private int error;
    private String message;

    public FunctionB getData() {
        return data;
    }

    public int getResponse() {
        return response;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public void setData(FunctionB data) {
        this.data = data;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * As a non-static inner class, FunctionB can only be built from an AllClassiFileA instance, as
     * in outer.new FunctionB(). The same holds for LevelFunC inside FunctionB and EveryFunD inside
     * LevelFunC.
     */
    public class FunctionB extends BaseBean {

        //当前页面的标题
        private String page_title;
        private List<LevelFunC> list_data;

        public String getPage_title() {
            return page_title;
        }

        /**
         * Returns the stored list reference itself, so edits made through it change this object.
         * It is null when never set.
         */
        public List<LevelFunC> getList_data() {
            return list_data;
        }

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }

        public void setList_data(List<LevelFunC> list_data) {
            this.list_data = list_data;
        }

        public class LevelFunC extends BaseBean {

            private String sub_title;
            private List<EveryFunD> sub_list;

            public String getSub_title() {
                return sub_title;
            }

            public List<EveryFunD> getSub_list() {
                return sub_list;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public void setSub_list(List<EveryFunD> sub_list) {
                this.sub_list = sub_list;
            }

            public class EveryFunD extends BaseBean {

                private String pic;
                private String sub_name;
                private String action;
                private String action_id;
                private String action_text;
                /**
                 * is_need_login is a String rather than a boolean, so the caller decides how its
                 * value is read.
                 */
                private String is_need_login;

                public String getPic() {
                    return pic;
                }

                public String getSub_name() {
                    return sub_name;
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

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public void setSub_name(String sub_name) {
                    this.sub_name = sub_name;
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
                 * Prints pic, sub_name, action, action_id and action_text. is_need_login does not
                 * appear in the text.
                 */
                @Override
                public String toString() {
                    return "EveryFunD{" +
                            "pic='" + pic + '\'' +
                            ", sub_name='" + sub_name + '\'' +
                            ", action='" + action + '\'' +
                            ", action_id='" + action_id + '\'' +
                            ", action_text='" + action_text + '\'' +
                            '}';
                }
            }


        }
    }
}

/*
 * Models a titled photo list: status fields and a data block whose list_data holds photo entries
 * with an id, title, small and large picture fields and a selection flag. Most fields are private
 * behind getters and setters, so callers go through accessors rather than direct field access.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class MineAlbumBean extends BaseBean {

    private int response;
    private int error;
    private String message;
    private DataBean data;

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
     * A static nested class, so it can be built without a MineAlbumBean instance.
     */
    public static class DataBean extends BaseBean{

        private String title;
        private List<ListDataBean> list_data;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public String getTitle() {
            return title;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class ListDataBean extends BaseBean{

            private String photo_id;
            /**
             * photo_title is public and has no getter or setter, so it is the one entry field read
             * and written directly.
             */
            public String photo_title;
            private String photo_pic;
            private String photo_pic_big;
            /**
             * Starts false for each new entry; it only changes through setSelected, so a list
             * screen can mark photos without touching the other fields.
             */
            private boolean isSelected;

            public String getPhoto_id() {
                return photo_id;
            }

            public String getPhoto_pic() {
                return photo_pic;
            }

            public String getPhoto_pic_big() {
                return photo_pic_big;
            }

            /**
             * The getter is named getisSelected and the setter setSelected, so callers must use
             * these exact names to reach the flag.
             */
            public boolean getisSelected() {
                return isSelected;
            }

            public void setPhoto_id(String photo_id) {
                this.photo_id = photo_id;
            }

            public void setPhoto_pic(String photo_pic) {
                this.photo_pic = photo_pic;
            }

            public void setPhoto_pic_big(String photo_pic_big) {
                this.photo_pic_big = photo_pic_big;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}

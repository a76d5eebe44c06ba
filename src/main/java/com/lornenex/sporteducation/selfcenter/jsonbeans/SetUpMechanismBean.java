/*
 * Holds a parsed mechanism-list response: a status, a title and the JigouData entries shown as
 * rows. Each JigouData is an AbsEntity bound by VHolderMechanismItemForSearch or
 * VHolderMechanismItemForSetUp. Those rows turn its string flags into selected states and
 * visibility. The whole entry is handed back through AddMechanismInterface when a row is picked.
 * Every level extends BaseBean.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class SetUpMechanismBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data extends BaseBean {

        private String status;
        private String title;
        /**
         * Row entries. Nothing here gives this a default, so it stays null until set.
         */
        private List<JigouData> jigou_data;

        public List<JigouData> getJigou_data() {
            return jigou_data;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setJigou_data(List<JigouData> jigou_data) {
            this.jigou_data = jigou_data;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class JigouData extends BaseBean implements AbsEntity {

            private String realname;
            private String touxiang;
            /**
             * Both rows read this flag, with different rules. The search row counts only "Y" as
             * on. The set-up row also takes "1" as on and "0" as off. So "1" lights the icon in
             * the set-up row but not in the search row.
             */
            private String is_show_renzheng_icon;
            /**
             * In either row, a blank item hides both the item label and its value.
             */
            private String item;
            /**
             * The set-up row reads this through its 0/1-or-Y check and uses it to select both the
             * set-up toggle and the whole row.
             */
            private String is_set_up;
            /**
             * The search row counts only "Y" as added. It then shows the added label and selects
             * the add button.
             */
            private String is_already_add;
            private String jigou_uid;

            public String getIs_already_add() {
                return is_already_add;
            }

            public String getIs_set_up() {
                return is_set_up;
            }

            public String getIs_show_renzheng_icon() {
                return is_show_renzheng_icon;
            }

            public String getItem() {
                return item;
            }

            public String getJigou_uid() {
                return jigou_uid;
            }

            public String getRealname() {
                return realname;
            }

            public String getTouxiang() {
                return touxiang;
            }

            public void setIs_already_add(String is_already_add) {
                this.is_already_add = is_already_add;
            }

            public void setIs_set_up(String is_set_up) {
                this.is_set_up = is_set_up;
            }

            public void setIs_show_renzheng_icon(String is_show_renzheng_icon) {
                this.is_show_renzheng_icon = is_show_renzheng_icon;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setJigou_uid(String jigou_uid) {
                this.jigou_uid = jigou_uid;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setTouxiang(String touxiang) {
                this.touxiang = touxiang;
            }

            @Override
            public int getViewType() {
                // Every entry of this class returns this constant row type, distinct from the 17
                // used by AuthenticationCenterBean rows.
                return 18;
            }
        }
    }
}

/*
 * Holds an envelope of error code, message and a Data payload, where Data carries achievement
 * items, child records and a title. Each achievement item is a recycler entity that
 * VHolderAchievement renders. Each child record offers its realname as its BaseSiftTxt text.
 * Getters return values exactly as stored, with no parsing, copying or defaults, so unset lists
 * and strings stay null and error stays 0.
 */
package com.lornenex.sporteducation.personalcenter.examinee.jsonbeans;

import com.lornenex.baselib.common.bean.BaseSiftTxt;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class AchievementBean {
    private Data data;
    private int error;
    private String message;

    public Data getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class Data {
        /**
         * Each entry becomes one VHolderAchievement row; the getter returns this field itself, so
         * a list that was never set is null rather than empty.
         */
        private List<AchievementData> achievement_data;
        /**
         * Child records, each keeping uid next to the realname it exposes as text.
         */
        private List<ChildrenData> children_data;

        private String title;

        public List<AchievementData> getAchievement_data() {
            return achievement_data;
        }

        public List<ChildrenData> getChildren_data() {
            return children_data;
        }

        public String getTitle() {
            return title;
        }

        public void setAchievement_data(List<AchievementData> achievement_data) {
            this.achievement_data = achievement_data;
        }

        public void setChildren_data(List<ChildrenData> children_data) {
            this.children_data = children_data;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One achievement row. VHolderAchievement reads pic, item, rank, time and status; status
         * decides both the row's label and its selected state.
         */
        public static class AchievementData implements AbsEntity {
            private String baoming_id;
            private String certificate_url;
            private String item;
            private String pic;
            /**
             * Kept as text and appended verbatim after item when the row is shown.
             */
            private String rank;
            /**
             * Compared as text with "2" by VHolderAchievement, not parsed as a number.
             */
            private String status;
            private String time;

            public String getBaoming_id() {
                return baoming_id;
            }

            public String getCertificate_url() {
                return certificate_url;
            }

            public String getItem() {
                return item;
            }

            public String getPic() {
                return pic;
            }

            public String getRank() {
                return rank;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }

            @Override
            public int getViewType() {
                // Constant 19 for every instance, different from the 20 that MailList returns.
                return 19;
            }

            public void setBaoming_id(String baoming_id) {
                this.baoming_id = baoming_id;
            }

            public void setCertificate_url(String certificate_url) {
                this.certificate_url = certificate_url;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setRank(String rank) {
                this.rank = rank;

            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Child record whose display text is its realname; uid is not part of that text.
         */
        public static class ChildrenData implements BaseSiftTxt {
            private String realname;
            private String uid;

            public String getRealname() {
                return realname;
            }

            @Override
            public String getText() {
                // Returns realname unchanged, so a null name gives null text rather than an empty
                // string.
                return realname;
            }

            public String getUid() {
                return uid;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}

/*
 * Holds a rank score result: an error code and message around Data, which wraps a list of
 * RankScoreData entries. Each entry has an item, a rank and a baoming_id as Strings.
 * RankScoreAdapter shows item and rank on each row and passes baoming_id on when a row's button is
 * clicked.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class RankScoreBean extends BaseBean{

    /**
     * There is no response field here, only error and message beside data.
     */
    private int error;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Unlike the other nested types in this package, Data and RankScoreData are static classes
     * that do not extend BaseBean.
     */
    public static class Data {
        private List<RankScoreData> rank_score_data;

        public List<RankScoreData> getRank_score_data() {
            return rank_score_data;
        }

        public void setRank_score_data(List<RankScoreData> rank_score_data) {
            this.rank_score_data = rank_score_data;
        }

        public static class RankScoreData {

            /**
             * All three values are Strings. rank is shown with a suffix appended, and baoming_id
             * is what the adapter hands to the video list screen.
             */
            private String item;
            private String rank;
            private String baoming_id;

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getBaoming_id() {
                return baoming_id;
            }

            public void setBaoming_id(String baoming_id) {
                this.baoming_id = baoming_id;
            }
        }
    }
}

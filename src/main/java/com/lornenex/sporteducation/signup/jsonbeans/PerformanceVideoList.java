/*
 * Holds one response for a performance or score screen as plain Java objects: an envelope with an
 * int error, a message and a Data body. Data carries a title, an InfoData block, a list of
 * ScoreData rows, a ShareBean, and three public fields that have no accessors. ScoreData is the
 * only nested type that implements AbsEntity, so it is the one that can be placed in a list built
 * on that interface. Every accessor stores or returns the field as it is, with no validation,
 * copying or defaulting. Any field that was never set stays null, or 0 for ints.
 */
package com.lornenex.sporteducation.signup.jsonbeans;

import com.lornenex.baselib.beans.ShareBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

/**
 * Top-level envelope with error, message and data. Nothing links the three, so a caller has to
 * check error and also null-check getData() itself.
 */
public class PerformanceVideoList {

    /**
     * data
     */
    private Data data;

    /**
     * error
     */
    private int error;

    /**
     * message
     */
    private String message;

    public Data getData() {
        return data;
    }

    /**
     * An int field defaults to 0, so this returns 0 both when error was set to 0 and when it was
     * never set; the two cases look the same.
     */
    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Keeps the caller's Data reference as it is, so later changes to that object show through
     * this envelope.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Mixes two access styles. title, info_data, score_data and share_data are private and reached
     * through the getters and setters below. pic_data, certificate_data and grade_score_data are
     * public with no accessors, so callers read and write them directly. A new field has to follow
     * one style or the other consistently.
     */
    public static class Data {

        /**
         * title
         */
        private String title;

        /**
         * info_data
         */
        private InfoData info_data;

        /**
         * score_data
         */
        private List<ScoreData> score_data;

        /**
         * share_data
         */
        private ShareBean share_data;

        /**
         * pic_data
         */
        public String pic_data;

        /**
         * certificate_data
         */
        public CertificateData certificate_data;

        /**
         * grade_score_data
         */
        public GradeScoreData grade_score_data;

        public InfoData getInfo_data() {
            return info_data;
        }

        /**
         * Returns the stored list reference itself, or null if none was set. Adding or removing
         * items through it changes this bean's contents.
         */
        public List<ScoreData> getScore_data() {
            return score_data;
        }

        public ShareBean getShare_data() {
            return share_data;
        }

        public String getTitle() {
            return title;
        }

        public void setInfo_data(InfoData info_data) {
            this.info_data = info_data;
        }

        /**
         * Stores the given list reference rather than a copy, so the caller and this bean share
         * one list.
         */
        public void setScore_data(List<ScoreData> score_data) {
            this.score_data = score_data;
        }

        public void setShare_data(ShareBean share_data) {
            this.share_data = share_data;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Every field here is a String, including rank, score and exam_time, so any numeric or
         * date handling is up to the caller. touxiang, kaodian_name, kaodian_jigou_touxiang and
         * is_score are public and have no accessors.
         */
        public static class InfoData {

            /**
             * uid
             */
            private String uid;

            /**
             * realname
             */
            private String realname;

            /**
             * jigou_uid
             */
            private String jigou_uid;

            /**
             * jigou_touxiang
             */
            private String jigou_touxiang;

            /**
             * rank
             */
            private String rank;

            /**
             * score
             */
            private String score;

            /**
             * examiner_realname
             */
            private String examiner_realname;

            /**
             * coach_realname
             */
            private String coach_realname;

            /**
             * exam_time
             */
            private String exam_time;

            /**
             * color
             */
            private String color;

            /**
             * item
             */
            private String item;

            /**
             * touxiang
             */
            public String touxiang;

            /**
             * kaodian_name
             */
            public String kaodian_name;

            /**
             * kaodian_jigou_touxiang
             */
            public String kaodian_jigou_touxiang;

            /**
             * is_score
             */
            public String is_score;

            public String getCoach_realname() {
                return coach_realname;
            }

            public String getColor() {
                return color;
            }

            public String getExam_time() {
                return exam_time;
            }

            public String getExaminer_realname() {
                return examiner_realname;
            }

            public String getItem() {
                return item;
            }

            public String getJigou_touxiang() {
                return jigou_touxiang;
            }

            public String getJigou_uid() {
                return jigou_uid;
            }

            public String getRank() {
                return rank;
            }

            public String getRealname() {
                return realname;
            }

            /**
             * The score is returned as the raw String. A caller that needs a number must parse it
             * and handle null or non-numeric text.
             */
            public String getScore() {
                return score;
            }

            public String getUid() {
                return uid;
            }

            public void setCoach_realname(String coach_realname) {
                this.coach_realname = coach_realname;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setExam_time(String exam_time) {
                this.exam_time = exam_time;
            }

            public void setExaminer_realname(String examiner_realname) {
                this.examiner_realname = examiner_realname;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setJigou_touxiang(String jigou_touxiang) {
                this.jigou_touxiang = jigou_touxiang;
            }

            public void setJigou_uid(String jigou_uid) {
                this.jigou_uid = jigou_uid;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * Plain holder of share-related strings plus an int timestamp. It has no behaviour, and
         * timestamp reads 0 until it is set.
         */
        public static class SignupMainSharedBean {

            /**
             * title
             */
            private String title;

            /**
             * desc
             */
            private String desc;

            /**
             * link
             */
            private String link;

            /**
             * imgUrl
             */
            private String imgUrl;

            /**
             * timestamp
             */
            private int timestamp;

            /**
             * nonceStr
             */
            private String nonceStr;

            /**
             * signature
             */
            private String signature;

            /**
             * appId
             */
            private String appId;

            /**
             * rawString
             */
            private String rawString;

            /**
             * url
             */
            private String url;

            public String getAppId() {
                return appId;
            }

            public String getDesc() {
                return desc;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLink() {
                return link;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getRawString() {
                return rawString;
            }

            public String getSignature() {
                return signature;
            }

            /**
             * Returned as an int, so the value has to fit in 32 bits. It reads 0 when unset.
             */
            public int getTimestamp() {
                return timestamp;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setNonceStr(String nonceStr) {
                this.nonceStr = nonceStr;
            }

            public void setRawString(String rawString) {
                this.rawString = rawString;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setTimestamp(int timestamp) {
                this.timestamp = timestamp;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Score row that implements AbsEntity, so code typed against that interface can hold it
         * alongside other entries. Every field except picDatas starts null and is filled only by
         * the setters below.
         */
        public static class ScoreData implements AbsEntity {

            /**
             * color
             */
            private String color;

            /**
             * cover
             */
            private String cover;

            /**
             * examiner_realname
             */
            private String examiner_realname;

            /**
             * pic
             */
            private String pic;

            /**
             * score
             */
            private String score;

            /**
             * subject
             */
            private String subject;

            /**
             * subject_id
             */
            private String subject_id;

            /**
             * video
             */
            private String video;

            /**
             * picDatas
             */
            public String picDatas;

            /**
             * This is the only declared constructor, so the class has no no-arg constructor. Any
             * code that creates a ScoreData must pass picDatas.
             */
            public ScoreData(String picDatas) {
                this.picDatas = picDatas;
            }

            public String getColor() {
                return color;
            }

            public String getCover() {
                return cover;
            }

            public String getExaminer_realname() {
                return examiner_realname;
            }

            public String getPic() {
                return pic;
            }

            public String getScore() {
                return score;
            }

            public String getSubject() {
                return subject;
            }

            public String getSubject_id() {
                return subject_id;
            }

            public String getVideo() {
                return video;
            }

            /**
             * Returns the constant 7 for every instance, whatever its fields hold, so all
             * ScoreData rows report the same view type.
             */
            @Override
            public int getViewType() {
                return 7;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setExaminer_realname(String examiner_realname) {
                this.examiner_realname = examiner_realname;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setSubject_id(String subject_id) {
                this.subject_id = subject_id;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }

        /**
         * Three public String fields with no accessors. Its shape matches the action, action_id
         * and action_text triple that SignupExercisePager passes to FocusLink.handleAction.
         */
        public static class GradeScoreData {

            /**
             * action
             */
            public String action;

            /**
             * action_id
             */
            public String action_id;

            /**
             * action_text
             */
            public String action_text;
        }

        /**
         * Has exactly the same three public fields as GradeScoreData, but as a separate type, so
         * an instance of one cannot be assigned to the other.
         */
        public static class CertificateData {

            /**
             * action
             */
            public String action;

            /**
             * action_id
             */
            public String action_id;

            /**
             * action_text
             */
            public String action_text;
        }
    }
}

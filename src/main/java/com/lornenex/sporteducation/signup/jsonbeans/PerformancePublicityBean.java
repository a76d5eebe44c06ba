/*
 * Models a response that holds an error code, a message and a Data. Data holds exam time entries,
 * a login_realname, untyped search data, share data, ScoreData rows and rank entries. Getters
 * return stored references and setters replace them, with no checks or copies. ScoreData is the
 * only nested type here that is a recycler entity, using view type 8, and the other nested types
 * are plain holders.
 */
package com.lornenex.sporteducation.signup.jsonbeans;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

/**
 * Unlike ExamineeRegistrationBean, this outer class does not extend BaseBean, although its Data
 * does.
 */
public class PerformancePublicityBean
{

    /**
     * error starts at -1 and message starts non-null. A bean built by its constructor but never
     * filled therefore reports -1 rather than the 0 an unset int would hold.
     */
    private int error =-1;
    private String message="";
    private Data data;

    public Data getData()
    {
        return data;
    }

    public int getError()
    {
        return error;
    }

    public String getMessage()
    {
        return message;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Each getter returns the stored field, so a list is null, not empty, when its key was absent.
     */
    public static class Data extends BaseBean
    {
        private List<ExamTimeData> exam_time_data;
        private String title;
        private InfoData info_data;
        /**
         * Typed as Object, so its shape is not fixed here. Callers must check the runtime type
         * before casting, because a wrong cast fails with ClassCastException.
         */
        private Object search_data;
        private ShareBean share_data;
        /**
         * The row list for a recycler, since each ScoreData reports view type 8.
         */
        private List<ScoreData> score_data;
        private List<RankData> rank_data;

        public List<ExamTimeData> getExam_time_data()
        {
            return exam_time_data;
        }

        public InfoData getInfo_data()
        {
            return info_data;
        }

        public List<RankData> getRank_data()
        {
            return rank_data;
        }

        public List<ScoreData> getScore_data()
        {
            return score_data;
        }

        public Object getSearch_data()
        {
            return search_data;
        }

        public ShareBean getShare_data()
        {
            return share_data;
        }

        public String getTitle()
        {
            return title;
        }

        public void setExam_time_data(List<ExamTimeData> exam_time_data)
        {
            this.exam_time_data = exam_time_data;
        }

        public void setInfo_data(InfoData info_data)
        {
            this.info_data = info_data;
        }

        public void setRank_data(List<RankData> rank_data)
        {
            this.rank_data = rank_data;
        }

        public void setScore_data(List<ScoreData> score_data)
        {
            this.score_data = score_data;
        }

        public void setSearch_data(Object search_data)
        {
            this.search_data = search_data;
        }

        public void setShare_data(ShareBean share_data)
        {
            this.share_data = share_data;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        /**
         * Wraps one exam_time string per entry, so exam_time_data is a list of these objects
         * rather than a list of strings. The time is left unparsed.
         */
        public static class ExamTimeData extends BaseBean
        {
            private String exam_time;

            public String getExam_time()
            {
                return exam_time;
            }

            public void setExam_time(String exam_time)
            {
                this.exam_time = exam_time;
            }
        }

        /**
         * Holds only login_realname, which is null when the key is absent.
         */
        public static class InfoData extends BaseBean
        {
            private String login_realname;

            public String getLogin_realname()
            {
                return login_realname;
            }

            public void setLogin_realname(String login_realname)
            {
                this.login_realname = login_realname;
            }
        }

        /**
         * One score row. Besides score and color it carries several id strings (uid, coach,
         * examiner, jigou), each paired with a matching _action and _action_id string. The class
         * never interprets any of them.
         */
        public static class ScoreData extends BaseBean implements AbsEntity
        {
            private String apply_id;
            private String baoming_id;
            /**
             * color and score are plain strings, so turning them into a colour value or a number
             * is left to callers, along with handling null.
             */
            private String color;
            private String score;
            private String realname;
            private String uid;
            private String jigou_uid;
            private String jigou_touxiang;
            private String uid_action;
            private String uid_action_id;
            private String coach_uid_action;
            private String coach_uid_action_id;
            private String coach_realname;
            private String examiner_uid;
            private String examiner_realname;
            private String examiner_uid_action;
            private String examiner_uid_action_id;
            private String jigou_uid_action;
            private String jigou_uid_action_id;
            /**
             * is_report is a string, not a boolean, so callers compare its text.
             */
            private String is_report;

            public String getApply_id()
            {
                return apply_id;
            }

            public String getBaoming_id()
            {
                return baoming_id;
            }

            public String getColor()
            {
                return color;
            }

            public String getCoach_realname()
            {
                return coach_realname;
            }

            public String getCoach_uid_action()
            {
                return coach_uid_action;
            }

            public String getCoach_uid_action_id()
            {
                return coach_uid_action_id;
            }

            public String getExaminer_realname()
            {
                return examiner_realname;
            }

            public String getExaminer_uid()
            {
                return examiner_uid;
            }

            public String getExaminer_uid_action()
            {
                return examiner_uid_action;
            }

            public String getExaminer_uid_action_id()
            {
                return examiner_uid_action_id;
            }

            public String getIs_report()
            {
                return is_report;
            }

            public String getJigou_touxiang()
            {
                return jigou_touxiang;
            }

            public String getJigou_uid()
            {
                return jigou_uid;
            }

            public String getJigou_uid_action()
            {
                return jigou_uid_action;
            }

            public String getJigou_uid_action_id()
            {
                return jigou_uid_action_id;
            }

            public String getRealname()
            {
                return realname;
            }

            public String getScore()
            {
                return score;
            }

            public String getUid()
            {
                return uid;
            }

            public String getUid_action()
            {
                return uid_action;
            }

            public String getUid_action_id()
            {
                return uid_action_id;
            }

            public void setApply_id(String apply_id)
            {
                this.apply_id = apply_id;
            }

            public void setBaoming_id(String baoming_id)
            {
                this.baoming_id = baoming_id;
            }

            public void setColor(String color)
            {
                this.color = color;
            }

            public void setCoach_realname(String coach_realname)
            {
                this.coach_realname = coach_realname;
            }

            public void setCoach_uid_action(String coach_uid_action)
            {
                this.coach_uid_action = coach_uid_action;
            }

            public void setCoach_uid_action_id(String coach_uid_action_id)
            {
                this.coach_uid_action_id = coach_uid_action_id;
            }

            public void setExaminer_realname(String examiner_realname)
            {
                this.examiner_realname = examiner_realname;
            }

            public void setExaminer_uid(String examiner_uid)
            {
                this.examiner_uid = examiner_uid;
            }

            public void setExaminer_uid_action(String examiner_uid_action)
            {
                this.examiner_uid_action = examiner_uid_action;
            }

            public void setExaminer_uid_action_id(String examiner_uid_action_id)
            {
                this.examiner_uid_action_id = examiner_uid_action_id;
            }

            public void setIs_report(String is_report)
            {
                this.is_report = is_report;
            }

            public void setJigou_touxiang(String jigou_touxiang)
            {
                this.jigou_touxiang = jigou_touxiang;
            }

            public void setJigou_uid(String jigou_uid)
            {
                this.jigou_uid = jigou_uid;
            }

            public void setJigou_uid_action(String jigou_uid_action)
            {
                this.jigou_uid_action = jigou_uid_action;
            }

            public void setJigou_uid_action_id(String jigou_uid_action_id)
            {
                this.jigou_uid_action_id = jigou_uid_action_id;
            }

            public void setRealname(String realname)
            {
                this.realname = realname;
            }

            public void setScore(String score)
            {
                this.score = score;
            }

            public void setUid(String uid)
            {
                this.uid = uid;
            }

            public void setUid_action(String uid_action)
            {
                this.uid_action = uid_action;
            }

            public void setUid_action_id(String uid_action_id)
            {
                this.uid_action_id = uid_action_id;
            }

            /**
             * Returns view type 8, used by no other entity type in these beans, so score rows stay
             * distinguishable in a mixed list.
             */
            @Override
            public int getViewType()
            {
                return 8;
            }
        }

        /**
         * Holds only dict_name and dict_value. Unlike ExamineeRegistrationBean.Data.RankData, it
         * has no alternate keys, no picker text and no view type, so the two classes cannot be
         * swapped.
         */
        public static class RankData extends BaseBean
        {
            private String dict_name;
            private String dict_value;

            public String getDict_name()
            {
                return dict_name;
            }

            public String getDict_value()
            {
                return dict_value;
            }

            public void setDict_name(String dict_name)
            {
                this.dict_name = dict_name;
            }

            public void setDict_value(String dict_value)
            {
                this.dict_value = dict_value;
            }
        }
    }
}

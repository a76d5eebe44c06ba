/*
 * Describes a registration response as a tree of plain beans: the top level holds an int error, a
 * message and a Data. Data groups the info and basic sections, lists of rank, kaodian and subject
 * entries, an agreement string and share data. Gson fills the tree by field name, and RankData
 * also accepts alternate keys through @SerializedName. Several nested types implement AbsEntity
 * with fixed view types so they can share one recycler list, and RankData and ChildrenSubject
 * implement IPickerViewData so a picker can show them. No class validates input, so missing keys
 * leave fields at Java defaults.
 */
package com.lornenex.sporteducation.signup.jsonbeans;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.sporteducation.signup.bean.BebindChildBean;
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListExamTimeBean;
import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class ExamineeRegistrationBean extends BaseBean
{

    /**
     * Defaults to 0 when the key is absent, so a missing error and an explicit 0 read the same.
     * PerformancePublicityBean starts its error at -1 instead.
     */
    private int error;
    private String message;
    /**
     * Null when the response carries no data key, so every path into the nested sections must
     * check this first.
     */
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

    @Override
    public String toString()
    {
        // Prints data through Data.toString, which in turn prints nested objects and lists with
        // their own toString. A null data prints as the text null.
        return "ExamineeRegistrationBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Container for every section of the response. Each getter returns the stored reference, so a
     * list comes back null, not empty, when its key was missing.
     */
    public static class Data extends BaseBean
    {
        /**
         * Public and without accessors, unlike its siblings, so code reads and writes it directly.
         * Gson still fills it from the title key because it maps public and private fields alike.
         */
        public String title;
        private InfoData info_data;
        private BasicData basic_data;
        /**
         * Source list for rank choices. Its elements are handed one at a time to
         * ExamineeRegistrationInterface.onApplyLevelSelected.
         */
        private List<RankData> rank_data;
        private List<KaodianData> kaodian_data;
        private List<SubjectData> subject_data;
        /**
         * Stored as a raw string, and nothing here interprets its content.
         */
        private String reg_agreement;
        private ShareBean share_data;

        public BasicData getBasic_data()
        {
            return basic_data;
        }

        public InfoData getInfo_data()
        {
            return info_data;
        }

        public List<KaodianData> getKaodian_data()
        {
            return kaodian_data;
        }

        public List<RankData> getRank_data()
        {
            return rank_data;
        }

        public String getReg_agreement()
        {
            return reg_agreement;
        }

        public ShareBean getShare_data()
        {
            return share_data;
        }

        public List<SubjectData> getSubject_data()
        {
            return subject_data;
        }

        public void setBasic_data(BasicData basic_data)
        {
            this.basic_data = basic_data;
        }

        public void setInfo_data(InfoData info_data)
        {
            this.info_data = info_data;
        }

        public void setKaodian_data(List<KaodianData> kaodian_data)
        {
            this.kaodian_data = kaodian_data;
        }

        public void setRank_data(List<RankData> rank_data)
        {
            this.rank_data = rank_data;
        }

        public void setReg_agreement(String reg_agreement)
        {
            this.reg_agreement = reg_agreement;
        }

        public void setShare_data(ShareBean share_data)
        {
            this.share_data = share_data;
        }

        public void setSubject_data(List<SubjectData> subject_data)
        {
            this.subject_data = subject_data;
        }

        @Override
        public String toString()
        {
            return "Data{" +
                    "info_data=" + info_data +
                    ", basic_data=" + basic_data +
                    ", rank_data=" + rank_data +
                    ", kaodian_data=" + kaodian_data +
                    ", subject_data=" + subject_data +
                    ", reg_agreement='" + reg_agreement + '\'' +
                    ", share_data=" + share_data +
                    '}';
        }

        /**
         * Holds strings, two int codes and a list of ChildrenData. The getters return stored
         * values unchanged, so the ints read 0 and the objects read null when the keys are absent.
         */
        public static class InfoData extends BaseBean
        {
            private String realname;
            private String touxiang;
            /**
             * status and subject_status are plain ints whose values this class never interprets.
             * An absent key yields 0, which callers cannot tell apart from a sent 0.
             */
            private int status;
            /**
             * Null when absent. Each element is a ChildrenData, so its checked and expanded state
             * from BebindChildBean travels with the list.
             */
            private List<ChildrenData> children_data;
            private String regulation_url;
            private int subject_status;
            private String examinee_notes_str;
            /**
             * jigou_uid and item are public and read directly. BasicData keeps private fields with
             * the same names, and the two pairs are separate values that nothing here keeps in
             * sync.
             */
            public String jigou_uid;
            public String item;

            public List<ChildrenData> getChildren_data()
            {
                return children_data;
            }

            public String getExaminee_notes_str()
            {
                return examinee_notes_str;
            }

            public String getRealname()
            {
                return realname;
            }

            public String getRegulation_url()
            {
                return regulation_url;
            }

            public int getStatus()
            {
                return status;
            }

            public int getSubject_status()
            {
                return subject_status;
            }

            public String getTouxiang()
            {
                return touxiang;
            }

            public void setChildren_data(List<ChildrenData> children_data)
            {
                this.children_data = children_data;
            }

            public void setExaminee_notes_str(String examinee_notes_str)
            {
                this.examinee_notes_str = examinee_notes_str;
            }

            public void setRealname(String realname)
            {
                this.realname = realname;
            }

            public void setRegulation_url(String regulation_url)
            {
                this.regulation_url = regulation_url;
            }

            public void setStatus(int status)
            {
                this.status = status;
            }

            public void setSubject_status(int subject_status)
            {
                this.subject_status = subject_status;
            }

            public void setTouxiang(String touxiang)
            {
                this.touxiang = touxiang;
            }

            /**
             * Adds four string fields to BebindChildBean. It declares only the two-flag
             * constructor, so code that builds one by hand must pass the initial checked and
             * expanded state, and that state goes straight to BebindChildBean's constructor.
             */
            public static class ChildrenData extends BebindChildBean
            {
                private String uid;
                private String realname;
                private String touxiang;
                private String guardian_uid;

                public ChildrenData(boolean isChecked, boolean isExpanded)
                {
                    super(isChecked, isExpanded);
                }

                public String getGuardian_uid()
                {
                    return guardian_uid;
                }

                public String getRealname()
                {
                    return realname;
                }

                public String getTouxiang()
                {
                    return touxiang;
                }

                public String getUid()
                {
                    return uid;
                }

                public void setGuardian_uid(String guardian_uid)
                {
                    this.guardian_uid = guardian_uid;
                }

                public void setRealname(String realname)
                {
                    this.realname = realname;
                }

                public void setTouxiang(String touxiang)
                {
                    this.touxiang = touxiang;
                }

                public void setUid(String uid)
                {
                    this.uid = uid;
                }

            }
        }

        /**
         * Holds item, rank, apply_id and jigou_uid as private strings with accessors, plus two
         * public fields declared after the accessors.
         */
        public static class BasicData extends BaseBean
        {
            private String item;
            /**
             * rank is kept as text rather than a number, so comparing it to RankData.getDict_value
             * compares strings.
             */
            private String rank;
            private String apply_id;
            private String jigou_uid;

            public String getApply_id()
            {
                return apply_id;
            }

            public String getItem()
            {
                return item;
            }

            public String getJigou_uid()
            {
                return jigou_uid;
            }

            public String getRank()
            {
                return rank;
            }

            public void setApply_id(String apply_id)
            {
                this.apply_id = apply_id;
            }

            public void setItem(String item)
            {
                this.item = item;
            }

            public void setJigou_uid(String jigou_uid)
            {
                this.jigou_uid = jigou_uid;
            }

            public void setRank(String rank)
            {
                this.rank = rank;
            }

            public String ceping_type;
            /**
             * A list of CloudSelectData that stays null when the key is missing, so callers check
             * it before iterating.
             */
            public List<CloudSelectData> cloud_select_data;
        }

        /**
         * Three public string fields with no accessors. In this file it appears only as the
         * element type of BasicData.cloud_select_data.
         */
        public static class CloudSelectData extends BaseBean {
            public String key_id;

            public String key_name;

            public String key_note;
        }

        /**
         * One selectable rank option. Because it is both a recycler entity and a picker item, one
         * list can feed either view.
         */
        public static class RankData extends BaseBean implements AbsEntity, IPickerViewData
        {
            /**
             * Gson fills this field from either dict_name or rank_name and writes it back as
             * dict_name. If one JSON object carries both keys, the key parsed last wins. Example:
             * an object containing only rank_name 'A' gives getDict_name() the value 'A'.
             */
            @SerializedName(value = "dict_name", alternate = "rank_name")
            private String dict_name;
            /**
             * Same pattern: either dict_value or rank fills it, so responses using either naming
             * reach the same getter.
             */
            @SerializedName(value = "dict_value", alternate = "rank")
            private String dict_value;
            /**
             * is_show and is_select are kept as strings, so callers compare their text instead of
             * testing a boolean.
             */
            private String is_show;
            private String is_select;
            private String item_rank_course_url;
            /**
             * Public and without accessors, read directly. It is separate from the apply_id held
             * in BasicData and KaodianData.
             */
            public String apply_id;

            public String getDict_name(){
                return dict_name;
            }

            public String getDict_value()
            {
                return dict_value;
            }

            public String getIs_select()
            {
                return is_select;
            }

            public String getIs_show()
            {
                return is_show;
            }

            public String getItem_rank_course_url()
            {
                return item_rank_course_url;
            }

            public void setDict_name(String dict_name)
            {
                this.dict_name = dict_name;
            }

            public void setDict_value(String dict_value)
            {
                this.dict_value = dict_value;
            }

            public void setIs_select(String is_select)
            {
                this.is_select = is_select;
            }

            public void setIs_show(String is_show)
            {
                this.is_show = is_show;
            }

            public void setItem_rank_course_url(String item_rank_course_url)
            {
                this.item_rank_course_url = item_rank_course_url;
            }

            /**
             * Returns view type 4. Each entity class in this file returns its own constant (4, 9,
             * 10, 11), and ExaminationIntroduceBean and PerformancePublicityBean use 6 and 8, so
             * changing one risks a collision.
             */
            @Override
            public int getViewType()
            {
                return 4;
            }

            /**
             * The picker label is dict_name, whichever of its two keys supplied it, and it returns
             * null when neither key was present.
             */
            @Override
            public String getPickerViewText()
            {
                return dict_name;
            }
        }

        /**
         * One kaodian entry made of many string fields, an exam_data list, share data and a local
         * isOpenMore flag. Only getViewType adds behaviour beyond plain get and set.
         */
        public static class KaodianData extends BaseBean implements AbsEntity
        {
            private String apply_id;
            private String basic_id;
            /**
             * Times are kept as raw strings with no parsing, so callers must know their format
             * before comparing or sorting them.
             */
            private String baoming_time;
            private String exam_time;
            private String kaodian_detail;
            private String addtime;
            private String mobile;
            private String sign_in_time;
            private String sign_type;
            private String kaodian_name;
            private String address;
            /**
             * Coordinates arrive as strings, so callers must parse them, and a null or non-numeric
             * value fails at that parse, not here.
             */
            private String lng;
            private String lat;
            /**
             * Another string flag, compared as text like RankData.is_select.
             */
            private String is_select;
            /**
             * action and action_id are passed through untouched, and this class does not act on
             * them.
             */
            private String action;
            private String jg_short;
            private String action_id;
            public String ceping_type;
            /**
             * Nested list of ExamReleaseListExamTimeBean that is null when the key is absent.
             */
            private List<ExamReleaseListExamTimeBean> exam_data;

            public String getAction()
            {
                return action;
            }

            public String getAction_id()
            {
                return action_id;
            }

            private ShareBean share_data;
            /**
             * Starts true when the object is built through its implicit no-argument constructor.
             * setOpenMore changes it, and a JSON key named isOpenMore would also overwrite it.
             */
            private boolean isOpenMore = true;

            public String getAddress()
            {
                return address;
            }

            public String getAddtime()
            {
                return addtime;
            }

            public String getApply_id()
            {
                return apply_id;
            }

            public String getBaoming_time()
            {
                return baoming_time;
            }

            public String getBasic_id()
            {
                return basic_id;
            }

            public List<ExamReleaseListExamTimeBean> getExam_data()
            {
                return exam_data;
            }

            public String getExam_time()
            {
                return exam_time;
            }

            public String getIs_select()
            {
                return is_select;
            }

            public String getJg_short()
            {
                return jg_short;
            }

            public String getKaodian_detail()
            {
                return kaodian_detail;
            }

            public String getKaodian_name()
            {
                return kaodian_name;
            }

            public String getLat()
            {
                return lat;
            }

            public String getLng()
            {
                return lng;
            }

            public String getMobile()
            {
                return mobile;
            }

            public ShareBean getShare_data()
            {
                return share_data;
            }

            public String getSign_in_time()
            {
                return sign_in_time;
            }

            public String getSign_type()
            {
                return sign_type;
            }

            public boolean isOpenMore()
            {
                return isOpenMore;
            }

            public void setAction(String action)
            {
                this.action = action;
            }

            public void setAction_id(String action_id)
            {
                this.action_id = action_id;
            }

            public void setAddress(String address)
            {
                this.address = address;
            }

            public void setAddtime(String addtime)
            {
                this.addtime = addtime;
            }

            public void setApply_id(String apply_id)
            {
                this.apply_id = apply_id;
            }

            public void setBaoming_time(String baoming_time)
            {
                this.baoming_time = baoming_time;
            }

            public void setBasic_id(String basic_id)
            {
                this.basic_id = basic_id;
            }

            public void setExam_data(List<ExamReleaseListExamTimeBean> exam_data)
            {
                this.exam_data = exam_data;
            }

            public void setExam_time(String exam_time)
            {
                this.exam_time = exam_time;
            }

            public void setIs_select(String is_select)
            {
                this.is_select = is_select;
            }

            public void setJg_short(String jg_short)
            {
                this.jg_short = jg_short;
            }

            public void setKaodian_detail(String kaodian_detail)
            {
                this.kaodian_detail = kaodian_detail;
            }

            public void setKaodian_name(String kaodian_name)
            {
                this.kaodian_name = kaodian_name;
            }

            public void setLat(String lat)
            {
                this.lat = lat;
            }

            public void setLng(String lng)
            {
                this.lng = lng;
            }

            public void setMobile(String mobile)
            {
                this.mobile = mobile;
            }

            public void setOpenMore(boolean openMore)
            {
                isOpenMore = openMore;
            }

            public void setShare_data(ShareBean share_data)
            {
                this.share_data = share_data;
            }

            public void setSign_in_time(String sign_in_time)
            {
                this.sign_in_time = sign_in_time;
            }

            public void setSign_type(String sign_type)
            {
                this.sign_type = sign_type;
            }

            @Override
            public String toString()
            {
                return "KaodianData{" +
                        "apply_id='" + apply_id + '\'' +
                        ", baoming_time='" + baoming_time + '\'' +
                        ", exam_time='" + exam_time + '\'' +
                        ", kaodian_detail='" + kaodian_detail + '\'' +
                        ", basic_id='" + basic_id + '\'' +
                        ", addtime='" + addtime + '\'' +
                        ", mobile='" + mobile + '\'' +
                        ", sign_in_time='" + sign_in_time + '\'' +
                        ", sign_type='" + sign_type + '\'' +
                        ", kaodian_name='" + kaodian_name + '\'' +
                        ", address='" + address + '\'' +
                        ", lng='" + lng + '\'' +
                        ", lat='" + lat + '\'' +
                        ", is_select='" + is_select + '\'' +
                        ", exam_data=" + exam_data +
                        ", share_data=" + share_data +
                        ", isOpenMore=" + isOpenMore +
                        '}';
            }

            /**
             * Returns view type 9 for kaodian rows.
             */
            @Override
            public int getViewType()
            {
                return 9;
            }
        }

        /**
         * A subject group holding its own id and name plus a list of ChildrenSubject options.
         * getChildren_subject returns the stored list, so selection changes made to its elements
         * persist in this bean.
         */
        public static class SubjectData extends BaseBean implements AbsEntity
        {
            private String subject_id;
            private String subject;
            private List<ChildrenSubject> children_subject;
            /**
             * subjectName and subjectChildId are public camelCase fields with no accessors, read
             * and written directly. Gson would fill them only from keys spelled exactly the same
             * way.
             */
            public String subjectName;
            public String subjectChildId;

            public List<ChildrenSubject> getChildren_subject()
            {
                return children_subject;
            }

            public String getSubject()
            {
                return subject;
            }

            public String getSubject_id()
            {
                return subject_id;
            }

            public void setChildren_subject(List<ChildrenSubject> children_subject)
            {
                this.children_subject = children_subject;
            }

            public void setSubject(String subject)
            {
                this.subject = subject;
            }

            public void setSubject_id(String subject_id)
            {
                this.subject_id = subject_id;
            }

            @Override
            public int getViewType()
            {
                // Returns view type 10, which differs from the 11 used by its children, so a group
                // row and its option rows can sit in one list.
                return 10;
            }

            /**
             * One selectable sub-subject, shown in pickers by its subject text and carrying its
             * own selection state.
             */
            public static class ChildrenSubject extends BaseBean implements AbsEntity, IPickerViewData
            {
                private String subject_id;
                private String subject;
                /**
                 * Plain boolean that is false unless JSON or setCheck sets it. To toggle
                 * selection, call setCheck on the instance inside the parent's list, because the
                 * getters hand out stored references.
                 */
                private boolean check;

                @Override
                public String getPickerViewText()
                {
                    return subject;
                }

                public String getSubject()
                {
                    return subject;
                }

                public String getSubject_id()
                {
                    return subject_id;
                }

                public boolean isCheck()
                {
                    return check;
                }

                public void setCheck(boolean check)
                {
                    this.check = check;
                }

                public void setSubject(String subject)
                {
                    this.subject = subject;
                }

                public void setSubject_id(String subject_id)
                {
                    this.subject_id = subject_id;
                }

                /**
                 * Returns view type 11 for sub-subject rows.
                 */
                @Override
                public int getViewType()
                {
                    return 11;
                }


            }
        }
    }
}

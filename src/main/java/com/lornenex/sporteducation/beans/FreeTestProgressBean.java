/*
 * Holds a progress result as nested public fields. DataBean groups an InfoBean header, two
 * key/value lists (address_info and baokao_info), a score section, a status section and a subject
 * section. Every level overrides toString by concatenating its fields, so printing the root walks
 * the whole tree and shows null for any absent part. SubjectProjectListBean is the one class here
 * that implements AbsEntity, so its rows can be handed to the recycler_view library as entities
 * with view type 0x10.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class FreeTestProgressBean extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    /**
     * Nested beans are appended through their own toString, so data expands in place; a null data
     * prints as null.
     */
    @Override
    public String toString() {
        return "FreeTestProgressBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean extends BaseBean {
        /**
         * Header fields for the section, all Strings including is_update and birthday.
         */
        public InfoBean info;
        /**
         * Both lists hold key_name/key_value pairs of identical shape but distinct types,
         * AddressInfoBean and BaokaoInfoBean.
         */
        public List<AddressInfoBean> address_info;
        public List<BaokaoInfoBean> baokao_info;
        public ScoreInfoBean score_info;
        public StatusInfoBean status_info;
        public SubjectProjectListInfo subject_info;

        @Override
        public String toString() {
            return "DataBean{" +
                    "info=" + info +
                    ", address_info=" + address_info +
                    ", baokao_info=" + baokao_info +
                    ", score_info=" + score_info +
                    ", status_info=" + status_info +
                    ", subject_info=" + subject_info +
                    '}';
        }

        public static class InfoBean extends BaseBean {
            public String title;
            public String is_update;
            public String note;
            public String queren_note;
            public String touxiang;
            public String realname;
            public String birthday;

            @Override
            public String toString() {
                return "InfoBean{" +
                        "title='" + title + '\'' +
                        ", is_update='" + is_update + '\'' +
                        ", note='" + note + '\'' +
                        ", queren_note='" + queren_note + '\'' +
                        ", touxiang='" + touxiang + '\'' +
                        ", realname='" + realname + '\'' +
                        ", birthday='" + birthday + '\'' +
                        '}';
            }
        }

        /**
         * A titled list of plain Strings; List.toString renders it as [a, b].
         */
        public static class ScoreInfoBean extends BaseBean {
            public String title;
            public List<String> list;

            @Override
            public String toString() {
                return "ScoreInfoBean{" +
                        "title='" + title + '\'' +
                        ", list=" + list +
                        '}';
            }
        }

        /**
         * A titled list where each ListBean pairs a sub_title with one SubListBean of relname,
         * time, tel, status and reason.
         */
        public static class StatusInfoBean extends BaseBean {
            public String title;
            public List<ListBean> list;

            @Override
            public String toString() {
                return "StatusInfoBean{" +
                        "title='" + title + '\'' +
                        ", list=" + list +
                        '}';
            }

            public static class ListBean extends BaseBean {
                public String sub_title;
                /**
                 * A single SubListBean, not a list, so each ListBean carries exactly one record.
                 */
                public SubListBean sub_list;

                @Override
                public String toString() {
                    return "ListBean{" +
                            "sub_title='" + sub_title + '\'' +
                            ", sub_list=" + sub_list +
                            '}';
                }

                public static class SubListBean extends BaseBean {
                    public String relname;
                    public String time;
                    public String tel;
                    public String status;
                    public String reason;

                    /**
                     * tel and status are kept as text, so the printed form shows them quoted even
                     * when they look numeric.
                     */
                    @Override
                    public String toString() {
                        return "SubListBean{" +
                                "relname='" + relname + '\'' +
                                ", time='" + time + '\'' +
                                ", tel='" + tel + '\'' +
                                ", status='" + status + '\'' +
                                ", reason='" + reason + '\'' +
                                '}';
                    }
                }
            }
        }

        /**
         * A titled list of SubjectProjectListBean rows, each a subject_name and subject_value
         * pair.
         */
        public static class SubjectProjectListInfo extends BaseBean {
            public String title;
            public List<SubjectProjectListBean> subject_project_list;

            @Override
            public String toString() {
                return "SubjectProjectListInfo{" +
                        "title='" + title + '\'' +
                        ", subject_project_list=" + subject_project_list +
                        '}';
            }

            /**
             * Extends BaseBean and implements AbsEntity, making each row usable both as a bean and
             * as a recycler_view entity.
             */
            public static class SubjectProjectListBean extends BaseBean implements AbsEntity {
                public String subject_name;
                public String subject_value;

                @Override
                public String toString() {
                    return "SubjectProjectListBean{" +
                            "subject_name='" + subject_name + '\'' +
                            ", subject_value='" + subject_value + '\'' +
                            '}';
                }

                /**
                 * Returns the fixed view type 0x10 (16) for every row, distinct from the 0x0 and
                 * 0x1 returned by GuardianCertificationBean and GuardianBindAndSelectChildBean.
                 */
                @Override
                public int getViewType() {
                    return 0x10;
                }
            }
        }

        /**
         * Same two fields as BaokaoInfoBean; the separate class only changes the name printed by
         * toString.
         */
        public static class AddressInfoBean extends BaseBean {
            public String key_name;
            public String key_value;

            @Override
            public String toString() {
                return "AddressInfoBean{" +
                        "key_name='" + key_name + '\'' +
                        ", key_value='" + key_value + '\'' +
                        '}';
            }
        }

        public static class BaokaoInfoBean extends BaseBean {
            public String key_name;
            public String key_value;

            @Override
            public String toString() {
                return "BaokaoInfoBean{" +
                        "key_name='" + key_name + '\'' +
                        ", key_value='" + key_value + '\'' +
                        '}';
            }
        }
    }
}

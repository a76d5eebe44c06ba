/*
 * Holds an envelope of error code, message and a Data payload that lists mail records under a page
 * title. Each mail record is a recycler entity with view type 20. It carries addtime,
 * certificate_id, express_name, mail_number, order_name, recipient details and tel, all as raw
 * strings. Getters return values as stored with no parsing or defaults, so an absent list or
 * string is null and error is 0.
 */
package com.lornenex.sporteducation.personalcenter.examinee.jsonbeans;

import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class SpecialMailingNotationBean {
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
         * Null when never set; getMail_list hands back this field itself, so callers check it
         * before iterating.
         */
        private List<MailList> mail_list;
        private String page_title;

        public List<MailList> getMail_list() {
            return mail_list;
        }

        public String getPage_title() {
            return page_title;
        }

        public void setMail_list(List<MailList> mail_list) {
            this.mail_list = mail_list;
        }

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }

        /**
         * One mail record row; every field stays text, so tel and addtime keep whatever format
         * they were stored in.
         */
        public static class MailList implements AbsEntity {
            private String addtime;
            private String certificate_id;
            private String express_name;
            private String mail_number;
            private String order_name;
            private String recipient_address;
            private String recipient_realname;
            private String tel;

            public String getAddtime() {
                return addtime;
            }

            public String getCertificate_id() {
                return certificate_id;
            }

            public String getExpress_name() {
                return express_name;
            }

            public String getMail_number() {
                return mail_number;
            }

            public String getOrder_name() {
                return order_name;
            }

            public String getRecipient_address() {
                return recipient_address;
            }

            public String getRecipient_realname() {
                return recipient_realname;
            }

            public String getTel() {
                return tel;
            }

            @Override
            public int getViewType() {
                // Constant 20 for every instance, different from the 19 that AchievementData
                // returns.
                return 20;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setCertificate_id(String certificate_id) {
                this.certificate_id = certificate_id;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public void setMail_number(String mail_number) {
                this.mail_number = mail_number;
            }

            public void setOrder_name(String order_name) {
                this.order_name = order_name;
            }

            public void setRecipient_address(String recipient_address) {
                this.recipient_address = recipient_address;
            }

            public void setRecipient_realname(String recipient_realname) {
                this.recipient_realname = recipient_realname;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }
    }
}

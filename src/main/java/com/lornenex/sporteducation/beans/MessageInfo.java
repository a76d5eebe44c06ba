/*
 * Holds message counters: response, error and message status fields and a data block whose
 * list_data carries two count strings. Unlike most beans here, every field is private and reached
 * through getters and setters.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 消息列表
 * <p>
 * 功能描述：用于获取消息列表
 */

public class MessageInfo extends BaseBean {

    private int response;                     //1或0
    private int error;                        //错误码 0或错误码
    private String message;                   //错误原因
    private MessageData data;                 //消息列表的数据

    public MessageData getData() {
        return data;
    }

    public void setData(MessageData data) {
        this.data = data;
    }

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

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    /**
     * MessageData and ListData are non-static inner classes, so each instance is tied to an
     * enclosing instance, and the explicit no-argument constructor still takes that outer instance
     * as a hidden parameter; creating one needs outer.new MessageData() rather than a plain new.
     */
    public class MessageData extends BaseBean {
        public MessageData(){
        }

        private ListData list_data;          //消息列表

        public ListData getList_data() {
            return list_data;
        }

        public void setList_data(ListData list_data) {
            this.list_data = list_data;
        }

        public class ListData extends BaseBean {
            public ListData() {
            }

            /**
             * Both counts are strings, so a caller parses them before doing any arithmetic, for
             * example "3" and "2" add to 5 only after parsing.
             */
            private String message_num;                //消息通知数
            private String message_activity_num;       //赛事通知数

            public String getMessage_activity_num() {
                return message_activity_num;
            }

            public String getMessage_num() {
                return message_num;
            }

            public void setMessage_activity_num(String message_activity_num) {
                this.message_activity_num = message_activity_num;
            }

            public void setMessage_num(String message_num) {
                this.message_num = message_num;
            }
        }
    }
}

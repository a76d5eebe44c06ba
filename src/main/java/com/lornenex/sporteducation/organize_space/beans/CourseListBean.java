/*
 * Holds a parsed course-list reply: numeric response and error codes, a message, and a
 * CourseListDataBean with the course rows and share data. It has plain accessors and a toString
 * for logging.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 课程列表
 */
public class CourseListBean extends BaseBean
{

    private int        response;
    private int        error;
    private String           message;
    private CourseListDataBean data;

    public CourseListDataBean getData() {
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

    public void setData(CourseListDataBean data) {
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
     * Prints data through CourseListDataBean.toString, so logging this prints the whole item list
     * too.
     */
    @Override
    public String toString() {
        return "CourseListBean{" + "response=" + response + ", error=" + error + ", message='" + message + '\'' + ", data=" + data + '}';
    }

}

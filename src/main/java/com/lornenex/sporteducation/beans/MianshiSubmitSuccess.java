package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 提交面试成功的bean
 */

public class MianshiSubmitSuccess extends BaseBean {


}

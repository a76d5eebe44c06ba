package com.lornenex.sporteducation.utils;

import cn.jpush.android.service.JCommonService;

//这里继承了 JCommonService
public class jpushServer extends JCommonService {


}

/*
 * Translates short string codes into something the UI can use: repayStatus turns a repayment
 * status code into its Chinese label, and changeToCls turns a page name into the Activity class to
 * open. Both methods are static and stateless, and both return a fallback instead of throwing when
 * the input is null, empty or unrecognised.
 */
package com.calveren.utils;

import android.text.TextUtils;

import com.calveren.ui.AssistantActivity;
import com.calveren.ui.CheckUserActivity;
import com.calveren.ui.CityListActivity;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.LoginActivity;
import com.calveren.ui.MessageActivity;
import com.calveren.ui.RegisterActivity;

/**
 * Description 各種類型轉換
 */
public class TypeConvert {

    /**
     * ：0-待還款、1-逾期、2-还款中  待转换的状态
     * @param status 状态码
     * @return 状态文字，未知时为空串
     */
    public static String repayStatus(String status){
        // Starts as the empty string so any code other than "0", "1" and "2" falls through the
        // switch unchanged; for example "3" or " 0" both return "".
        String str = "";
        // null、空判断
        if(TextUtils.isEmpty(status)){
            return str;
        }
        switch (status){
            // 待还款
            case "0":
                str = "待还款";
                break;
            // 逾期
            case "1":
                str = "逾期" ;
                break;
            // 还款中
            case "2":
                str = "还款中" ;
                break;
        }
        return str;
    }

    /**
     * 字符串对应的类
     * @param name 字符串
     * @return class
     */
    public static Class changeToCls(String name){

        // Null is the fallback, so a caller has to check the result before building an Intent with
        // it.
        Class cls = null ;
        if(TextUtils.isEmpty(name)){
            return cls;
        }
        // Matching is exact and case-sensitive: "Home" yields null, while "home", "bills" and
        // "mine" all open the same HomeActivity.
        switch (name){
            //首页页面
            case "home":
                cls = HomeActivity.class;
                break;
            //账单页面
            case "bills":
                cls = HomeActivity.class;
                break;
            // 我的
            case "mine":
                cls = HomeActivity.class;
                break;
            // 申请困难
            case "LoanAssistant":
                cls = AssistantActivity.class;
                break;
            // 消息
            case "message":
                cls = MessageActivity.class;
                break;
            // 登陆
            case "login":
                cls = LoginActivity.class;
                break;
            // 注册
            case "register":
                cls = RegisterActivity.class;
                break;
            // 验证绑定商户
            case "checkUser":
                cls = CheckUserActivity.class;
                break;
            // 城市列表
            case "cityList":
                cls = CityListActivity.class;
                break;

        }
        return cls;
    }
}

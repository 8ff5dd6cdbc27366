/*
 * Persists the login response, user info, version-check response and a remember-password flag in
 * private SharedPreferences, and reads them back for other screens. Objects are saved as fastjson
 * strings, and each getter rebuilds its object from that string. When the parse gives null, the
 * getter returns a new empty instance, so callers get an object even before anything was saved.
 * Every value lives in its own preferences file, and all methods need AgentApplication.context to
 * be set before the first call.
 */
package com.pelmelix.agent.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.pelmelix.agent.base.application.AgentApplication;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.hyl.net.model.CheckVersionRsp;

public class SharedPreferencesUtil {
	
	/**
	 * Each of these names is used both as a preferences file name and as the single key inside
	 * that file.
	 */
	private static final String XML_LOGIN_INFO="loginInfo";
	private static final String XML_USER_INFO="userInfo";
	private static final String XML_REMEMBER_PSWD="remenberPswd";
	
	public static LoginRsp getLoginInfo(){
		SharedPreferences preferences=AgentApplication.context.getSharedPreferences(XML_LOGIN_INFO, Context.MODE_PRIVATE);
		String json=preferences.getString(XML_LOGIN_INFO, "");
		// A null parse result, as for the empty default when nothing was saved, is replaced below
		// by an empty LoginRsp.
		LoginRsp rsp=JSON.parseObject(json,LoginRsp.class);
		if(rsp==null){
			rsp=new LoginRsp();
		}
		return rsp;
	}
	
	public static void setLoginInfo(LoginRsp rsp){
		String json=JSON.toJSONString(rsp);
		SharedPreferences preferences=AgentApplication.context.getSharedPreferences(XML_LOGIN_INFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString(XML_LOGIN_INFO, json);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		editor.commit();
	}
	
	public static UserInfoRsp getUserInfo(){
		SharedPreferences preferences=AgentApplication.context.getSharedPreferences(XML_USER_INFO, Context.MODE_PRIVATE);
		String json=preferences.getString(XML_USER_INFO, "");
		UserInfoRsp rsp=JSON.parseObject(json,UserInfoRsp.class);
		if(rsp==null){
			rsp=new UserInfoRsp();
		}
		return rsp;
	}
	
	public static void setUserInfo(UserInfoRsp rsp){
		String json=JSON.toJSONString(rsp);
		SharedPreferences preferences=AgentApplication.context.getSharedPreferences(XML_USER_INFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString(XML_USER_INFO, json);
		editor.commit();
	}
	
	public static void setVersion(CheckVersionRsp rsp){
		// Unlike the other entries, version data uses the literal file name "version" and the key
		// "json", and getVersion must use the same pair.
		SharedPreferences preferences=AgentApplication.context.getSharedPreferences("version", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("json", JSON.toJSONString(rsp));
		editor.commit();
	}

	public static CheckVersionRsp getVersion(){
		SharedPreferences preferences=AgentApplication.context.getSharedPreferences("version", Context.MODE_PRIVATE);
		String json=preferences.getString("json", "");
		CheckVersionRsp rsp=JSON.parseObject(json,CheckVersionRsp.class);
		if(rsp==null){
			rsp=new CheckVersionRsp();
		}
		return rsp;
	}
	
	public static boolean getCheck(){
		SharedPreferences preferences=AgentApplication.context.getSharedPreferences(XML_REMEMBER_PSWD, Context.MODE_PRIVATE);
		// Defaults to true, so the remember-password option counts as checked until
		// setCheck(false) is saved.
		return preferences.getBoolean(XML_REMEMBER_PSWD, true);
	}
	
	public static void setCheck(boolean check){
		SharedPreferences preferences=AgentApplication.context.getSharedPreferences(XML_REMEMBER_PSWD, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		editor.putBoolean(XML_REMEMBER_PSWD, check);
		editor.commit();
	}
	
}

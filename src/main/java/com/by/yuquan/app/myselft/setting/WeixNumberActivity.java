/*
 * Edits the wx_number entry of the locally stored user record. initView parses the USERINFO JSON
 * from SharedPreferences and fills the text box. submit sends the trimmed text through
 * MySelfService.changeUserInfo, and its success callback posts to handler. The handler updates
 * USERINFO, saves it back, records the number in backWeiXinNumber and finishes. finish returns
 * result code 2 with a wx_number extra, which stays empty unless a change succeeded.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * 修改微信号
 *
 *
 */
public class WeixNumberActivity extends BaseActivity {

	@BindView(R.id.weixNumber)
	public EditText weixNumber;

	@BindView(R.id.clearEdit)
	public LinearLayout clearEdit;


	/**
	 * Parsed user record; null when nothing is stored, and left unset if parsing throws.
	 */
	private JsonObject USERINFO;
	private Handler handler;
	/**
	 * Returned to the caller by finish; it is set only after a successful save.
	 */
	private String backWeiXinNumber = "";
	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixnumberactivity_layout);

		unbinder = ButterKnife.bind(this);
		initView();
		// Built in onCreate on the current thread's looper, so handleMessage runs there and may
		// touch views; the success callback reaches the UI only through this handler.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				//在这里进行界面的操作
				ToastUtils.showCenter(WeixNumberActivity.this, "微信号修改成功");
				USERINFO.remove("wx_number");
				USERINFO.addProperty("wx_number",weixNumber.getText().toString().trim());
				// 将对象转换成json
				SharedPreferencesUtils.put(WeixNumberActivity.this, "USERINFO", new Gson().toJson(USERINFO));
				backWeiXinNumber = weixNumber.getText().toString().trim();
				finish();
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});
	}

	private void initView() {
		// The empty-string default parses to null without an exception; with no user stored the
		// field starts empty.
		String userstr =  String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));

		try {
			USERINFO = new Gson().fromJson(userstr, JsonObject.class);
		}catch (Exception e){
			// On a parse failure the title, initial text and text watcher below are all skipped.
			return;
		}

		setTitleName("微信号");
		// String.valueOf of a JSON string keeps its quotes, and replace strips them, so
		// {"wx_number":"abc"} gives "abc" and then abc. A missing key or a JSON null yields the
		// text null, so the box stays empty.
		String wx_number = String.valueOf(USERINFO == null ? null : USERINFO.get("wx_number")).replace("\"","");
		if(!"null".equals(wx_number)){
			weixNumber.setText(wx_number);
		}

		// The watcher is added after the initial setText, so the loaded number does not change the
		// clear button's visibility; only later edits do.
		weixNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					clearEdit.setVisibility(View.VISIBLE);
				}else{
					clearEdit.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	@OnClick(R.id.clearEdit)
	public void clearEdit(){
		weixNumber.setText("");
	}



	@OnClick(R.id.submit)
	public void submit(){
		String number = weixNumber.getText().toString().trim();
		// The number is sent trimmed, as it is stored; empty text or only spaces is rejected.
		if(TextUtils.isEmpty(number)){
			Toast.makeText(this,"微信号不能为空",Toast.LENGTH_SHORT).show();
			return;
		}
		MySelfService.getInstance(this).changeUserInfo("", "", "", "",
				"", number, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
					@Override
					public void success(HashMap dataBean) {
						handler.sendEmptyMessage(0);
					}

					@Override
					public void fail(HashMap error) {
						// If the error map has no msg entry, String.valueOf makes the toast read
						// null.
						ToastUtils.showCenter(WeixNumberActivity.this, String.valueOf(error.get("msg")));
					}
				}, WeixNumberActivity.this));
	}


	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("wx_number", backWeiXinNumber);
		// Runs on every call to finish, so the caller gets code 2 whether or not the number was
		// changed.
		setResult(2, intent);
		super.finish();
	}

}

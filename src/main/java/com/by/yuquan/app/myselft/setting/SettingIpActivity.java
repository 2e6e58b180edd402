/*
 * Lets the user choose the server address the app talks to, from two fixed addresses or a custom
 * one, and set a separate H5 address. The three check boxes act as one choice. Checking a box sets
 * service_utl and IPSTATE (1, 2 or 3) and unchecks the other two, and only the third shows the
 * custom-address row. initView restores the choice saved under ip_state. onSubmitClick writes the
 * result into the shared Url instance and SharedPreferences, then calls setAttributeValue on it.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

/**
 * 用于设置走那个服务器的地址
 *
 *
 */
public class SettingIpActivity extends BaseActivity {

	@BindView(R.id.h5Url)
	public EditText h5Url;
	@BindView(R.id.serviceUrl)
	public EditText serviceUrl;

	@BindView(R.id.zidingyi)
	public CheckBox zidingyi ;
	@BindView(R.id.zhengshi)
	public CheckBox zhengshi ;
	@BindView(R.id.ceshi)
	public CheckBox ceshi;


	@BindView(R.id.zidingyi_layout)
	public LinearLayout zidingyi_layout;

	/**
	 * Working copy of the chosen server address; it reaches Url only when submit is pressed.
	 */
	private String service_utl = Url.getInstance().BASEURL;
	private String h5_url = Url.getInstance().BASE_HTML_URL;
    /**
     * Holds 1, 2 or 3 for the box checked last and defaults to 2; unchecking a box runs no branch,
     * so the value stays as it was.
     */
    private int IPSTATE = 2 ;
	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingipactivity_layout);

		unbinder = ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		setTitleName("服务IP设置");
		// Each listener acts only on isChecked true; unchecking the other two from inside it fires
		// their listeners with false, which do nothing.
		zhengshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                	service_utl = "http://prod.example";
					zidingyi_layout.setVisibility(View.GONE);
					IPSTATE = 1 ;
					ceshi.setChecked(false);
                    zidingyi.setChecked(false);
				}
            }
        });
		ceshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					service_utl = "http://test.example";
					zidingyi_layout.setVisibility(View.GONE);
					IPSTATE = 2 ;
					zhengshi.setChecked(false);
					zidingyi.setChecked(false);
				}
			}
		});
		zidingyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					zidingyi_layout.setVisibility(View.VISIBLE);
					// Each time this box is checked, the last saved custom address is reloaded
					// into the field, replacing any unsaved typing.
					String ip_zdy_url =  String.valueOf(SharedPreferencesUtils.get(SettingIpActivity.this, "ip_zdy_url", "http://test.example")) ;
					serviceUrl.setText(ip_zdy_url);
					service_utl = ip_zdy_url;
					IPSTATE = 3 ;
					zhengshi.setChecked(false);
					ceshi.setChecked(false);
				}
			}
		});

		// The H5 field is filled from storage on every open, independent of which box is checked.
		String ip_h5_url =  String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", "http://test.example/dist/#"));
		h5Url.setText(ip_h5_url);
        IPSTATE = (Integer) SharedPreferencesUtils.get(this, "ip_state",2);
        // The listeners are attached above, so setChecked(true) on a box that was unchecked runs
        // its listener, which brings service_utl and IPSTATE in line; a stored value other than 1,
        // 2 or 3 checks nothing.
        switch (IPSTATE){
			case 1:
				zhengshi.setChecked(true);
				ceshi.setChecked(false);
				zidingyi.setChecked(false);
				break;
			case 2:
				zhengshi.setChecked(false);
				ceshi.setChecked(true);
				zidingyi.setChecked(false);
				break;
			case 3:
				zhengshi.setChecked(false);
				ceshi.setChecked(false);
				zidingyi.setChecked(true);
				break;
				default:
					break;
		}

	}

	@Override
	public void onClick(View v) {

	}

	@OnClick(R.id.submit)
	public void onSubmitClick(){//确认提交修改
		// Returns early whenever ClickUtils.isFastClick() is false, so nothing is applied or
		// saved.
		if (!ClickUtils.isFastClick()) {
			return;
		}
		Url.getInstance().BASEURL = service_utl;
		// Appending "" turns the Editable into a String before it is stored and persisted.
		Url.getInstance().BASE_HTML_URL = h5Url.getText()+"";
		SharedPreferencesUtils.put(this,"ip_state", IPSTATE);
		SharedPreferencesUtils.put(this,"ip_h5_url", Url.getInstance().BASE_HTML_URL);
		// For state 3 the typed text wins over service_utl. If A was loaded when the box was
		// checked and the user typed B, BASEURL is set to A, then to B, and B is saved as
		// ip_zdy_url.
		if(IPSTATE == 3) {
			Url.getInstance().BASEURL = serviceUrl.getText() + "";
			SharedPreferencesUtils.put(this,"ip_zdy_url", Url.getInstance().BASEURL);
		}
		// Runs only after both addresses have been assigned on the instance.
		Url.getInstance().setAttributeValue();
		Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
	}

}

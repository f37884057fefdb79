/*
 * Lets the user create a new topic or edit an existing one, then sends it to the server. initData
 * fills the form from a RecommendListBean passed in the intent under "TOPICBEAN". It then loads
 * the category list from IndicatorCache, or from the network when the cache returns null. Category
 * names are copied into industryList, which feeds the options picker, and choosing an entry sets
 * parentId from the PropertyBean at the same index. The release click checks the name and
 * description, then calls editTopic when a bean was passed (adding topic_id) or createTopic
 * otherwise.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CreateTopicActivity extends BaseActivity {
	@BindView(R.id.tv_cancel) public TextView tvCancel;
	@BindView(R.id.tv_release) public TextView tvRelease;
	@BindView(R.id.tv_title) public TextView tvTitle;
	@BindView(R.id.edt_topic_name) public EditText edtTopicName;
	@BindView(R.id.edt_topic_content) public EditText edtTopicContent;
	@BindView(R.id.edt_topic_bulletin) public EditText edtTopicBulletin;
	@BindView(R.id.tv_property) public TextView tvProperty;
	@BindView(R.id.rl_classify) public RelativeLayout rlClassify;
	@BindView(R.id.ll_classify) public LinearLayout llClassify;

	/**
	 * properList and industryList are kept index-aligned: industryList entry i is the name of
	 * properList element i, which the picker's selection handler relies on.
	 */
	private List<PropertyBean> properList;
	/**
	 * Starts empty, so on a cache miss the picker shows no options until the category request
	 * returns.
	 */
	private List<String> industryList = new ArrayList<>();
	/**
	 * Sent as "parent"; for a new topic it stays null until a category is picked, because release
	 * does not check it.
	 */
	private String parentId;
	private RecommendListBean listBean;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override public int getLayoutId() {
		return R.layout.activity_create_topic;
	}

	@Override public void initData() {
		listBean = (RecommendListBean) getIntent().getSerializableExtra("TOPICBEAN");
		if(listBean != null) {
			edtTopicName.setText(listBean.getTitle());
			edtTopicContent.setText(listBean.getDescription());
			edtTopicBulletin.setText(listBean.getContent());
			parentId = listBean.getParent();
			tvProperty.setText(listBean.getParent_name());
		}

		properList = IndicatorCache.getInstance().getTopicCategoryList();
		// 处理缓存数据
		if(properList == null) {
			getBasicInfo();
		} else {
			dealCacheData(properList);
		}
	}

	// 获取分类信息
	private void getBasicInfo() {
		Map<String, String> map = new HashMap<>();
		map.put("api_origin", "2");
		map.put("token", SPUtils.getInstance().getString("TOKEN"));
		Call call = Api.getApiService().getTopicCategory(map);
		call.enqueue(new RequestCallBack<List<PropertyBean>>(false, this) {
			@Override public void onResponse() {
				// Only non-null data replaces properList, so a failed or empty response leaves
				// both lists as they were; the fetched list is not written back to IndicatorCache
				// here.
				if(this.data != null) {
					properList = this.data;
					dealCacheData(this.data);
				}
			}
		});
	}

	// 解析行业缓存数据
	private void dealCacheData(List<PropertyBean> industryBeanList) {
		// Appends without clearing, so each call adds names after any already present.
		for(PropertyBean content : industryBeanList) {
			industryList.add(content.getName());
		}
	}

	@OnClick({ R.id.tv_cancel, R.id.tv_release, R.id.rl_classify }) public void createClick(View v) {
		switch(v.getId()) {
			case R.id.tv_cancel:
				App.getInstance().finishCurrentActivity();
				break;
			case R.id.tv_release:
				// Only the name and description are required; the bulletin may be empty and is
				// sent as an empty string.
				if(TextUtils.isEmpty(edtTopicName.getText().toString())) {
					ToastUtil.shortShow("请填写话题名称");
					return;
				}
				if(TextUtils.isEmpty(edtTopicContent.getText().toString())) {
					ToastUtil.shortShow("请填写话题简介");
					return;
				}

				Map<String, String> map = new HashMap<>();
				map.put("token", SPUtils.getInstance().getString("TOKEN"));
				map.put("version", SPUtils.getInstance().getString("VERSION"));
				map.put("api_origin", "2");
				map.put("title", edtTopicName.getText().toString());
				map.put("parent", parentId);
				map.put("description", edtTopicContent.getText().toString());
				map.put("content", edtTopicBulletin.getText().toString());

				Call call;
				// A passed-in bean means edit mode, which is the only case that sends topic_id.
				if(listBean != null) {
					map.put("topic_id", listBean.getId());
					call = Api.getApiService().editTopic(map);
				} else {
					call = Api.getApiService().createTopic(map);
				}
				call.enqueue(new RequestCallBack() {
					@Override public void onResponse() {
						// Shows the server's message and closes the screen, returning to the
						// previous one.
						ToastUtil.shortShow(result.msg);
						App.getInstance().finishCurrentActivity();
					}
				});
				break;
			case R.id.rl_classify:
				OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
					@Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
						// Ignores an index outside either list; for example, index 3 with three
						// entries returns without changing parentId or the label.
						if(properList == null || options1 >= properList.size() || options1 >= industryList.size()) {
							return;
						}
						parentId = properList.get(options1).getId();
						tvProperty.setText(industryList.get(options1));
					}
				}).setSubmitColor(getResources().getColor(R.color.text_light_bule))
						.setCancelColor(getResources().getColor(R.color.text_light_bule))
						.build();
				// Uses industryList as it stands when tapped, so repeated taps after the request
				// completes show the full list.
				pickerView.setPicker(industryList);
				pickerView.show();
				break;
		}
	}
}

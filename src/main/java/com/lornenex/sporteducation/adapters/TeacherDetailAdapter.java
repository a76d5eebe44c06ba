/*
 * Binds teacher rows in a list: name, name colour, up to three sport tags, VIP and certification
 * icons, and an avatar. Tapping the front panel of a row opens whatever the row's action field
 * points to, via FocusLink. When listType equals currentType, each row becomes a swipeable
 * DragMessageView whose back panel deletes the teacher. A delete sends a GET request and shows the
 * server's message as a toast, but it removes the row at once. The dragViews set tracks which rows
 * have been opened. The downloader field holds only the request from the latest delete, and
 * onActivityDestroy cancels that one.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.SelfHonorItemDeleteInfo;
import com.lornenex.sporteducation.beans.TeacherDetailInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.lornenex.sporteducation.selflayout.DragMessageView;

import java.util.HashSet;
import java.util.List;

public class TeacherDetailAdapter extends BaseAdapter implements PreferenceManager.OnActivityDestroyListener {
    String listType;
    String currentType;
	List<TeacherDetailInfo.DataBean.ListDataBean> dataList ;
	Activity activity;
	String [] sportNames;
	OkDownLoadData downloader ;
	/**
	 * Holds the rows that are dragged open. A row is added on drag start and removed when it
	 * closes, so ending any drag closes every open row.
	 */
	private HashSet<DragMessageView> dragViews = new HashSet<>();

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		final ViewHolder holder;
		if (view == null){
			view = View.inflate(activity, R.layout.teacher_detail_item, null);
			holder = new ViewHolder() ;
			holder.backView =(LinearLayout) view.findViewById(R.id.backview) ;
			holder.frontView  =(LinearLayout) view.findViewById(R.id.forntview);
			holder.certifiedIcon =(ImageView) view.findViewById(R.id.teacher_detail_item_is_adutio) ;
			holder.vipIcon =(ImageView) view.findViewById(R.id.teacher_detail_item_isvip) ;
			holder.nameText=(TextView) view.findViewById(R.id.teacher_detail_item_name) ;
			holder.sportName1=(TextView) view.findViewById(R.id.teacher_detail_item_sport_name1) ;
			holder.sportName2=(TextView) view.findViewById(R.id.teacher_detail_item_sport_name2) ;
			holder.sportName3=(TextView) view.findViewById(R.id.teacher_detail_item_sport_name3) ;
			holder.avatar =(ImageView) view.findViewById(R.id.teacher_detail_item_touxiang) ;
			holder.workNameText=(TextView) view.findViewById(R.id.teacher_detail_item_work_name) ;
			view.setTag(holder);
		}else {
			holder = (ViewHolder)view.getTag() ;
		}
// dragViews 用于全部关闭视图, 支持删除操作时加入到集合里面
		if (listType.equals(currentType)){
			// In delete mode, the root of teacher_detail_item must be a DragMessageView, or this
			// cast throws ClassCastException.
			final DragMessageView dragView = (DragMessageView) view;
			dragView.setmOnDragChangeListener(new DragMessageView.OnDragChangeListener() {
				@Override
				public void onDragStart() {
					dragViews.add(dragView);
				}

				@Override
				public void onDragEnd() {
					for(DragMessageView view : dragViews) {
						view.close();
					}
				}

				@Override
				public void onClose() {
					dragViews.remove(dragView);
				}
			});

			holder.backView.setClickable(true);
			holder.backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Inside this anonymous listener, this.getClass() is the listener's own class,
					// so its name is passed to the downloader.
					downloader = new OkDownLoadData(this.getClass().getName()) ;
					String url = OkNetUrl.buildDeleteTeacherUrl(listType, dataList.get(i).uid);
					downloader.get(url, new OkDownLoadData.ObjectCallBack() {
						@Override
						public void onResponse(String result) {
							final SelfHonorItemDeleteInfo  info  = GsonUtils.fromJsonString(result, SelfHonorItemDeleteInfo.class);
							activity.runOnUiThread(() -> showMessage(info));
						}
						private void showMessage(SelfHonorItemDeleteInfo info) {
							ToastUtils.showShort(activity, info.message);
						}
					});
					// The row is removed straight after the request is sent, without waiting for
					// the reply. notifyDataSetChanged then rebinds the visible rows, which
					// refreshes the positions captured in their listeners.
					dataList.remove(i);
					dragView.close();
					notifyDataSetChanged();
				}
			});
		}else {
			holder.backView.setVisibility(View.GONE);
		}
		// The match is an exact, case-sensitive "Y", and the field must be non-null because equals
		// is called on it.
		if (dataList.get(i).is_show_huiyuan_icon.equals("Y")){
			holder.vipIcon.setVisibility(View.VISIBLE);
		}else {
			holder.vipIcon.setVisibility(View.GONE);
		}

		if (dataList.get(i).is_show_renzheng_icon.equals("Y")){
			holder.certifiedIcon.setVisibility(View.VISIBLE);
		}else {
			holder.certifiedIcon.setVisibility(View.GONE);
		}
		holder.nameText.setText(dataList.get(i).realname);
		// The colour field is hex with no leading '#', for example "ff6600" becomes "#ff6600". A
		// malformed value makes Color.parseColor throw IllegalArgumentException.
		holder.nameText.setTextColor(Color.parseColor("#"+ dataList.get(i).color));//设置文字颜色
		holder.workNameText.setText(dataList.get(i).xiangmu_name);

		//逗号分隔
		if (dataList.get(i).xiangmu != null) {
			// An escaped comma splits the same as a plain comma. "a,b,c,d" gives four entries and
			// only the first three are shown. An empty string gives one empty entry, so one blank
			// tag is shown.
			sportNames = dataList.get(i).xiangmu.split("\\,");
		} else {
			sportNames = null;
		}
		if (sportNames == null){
			holder.sportName1.setVisibility(View.GONE);
			holder.sportName2.setVisibility(View.GONE);
			holder.sportName3.setVisibility(View.GONE);
		}else if (sportNames.length == 1){
			holder.sportName1.setText(sportNames[0]);
			holder.sportName1.setVisibility(View.VISIBLE);
			holder.sportName2.setVisibility(View.GONE);
			holder.sportName3.setVisibility(View.GONE);
		}else if (sportNames.length == 2){
			holder.sportName1.setText(sportNames[0]);
			holder.sportName2.setText(sportNames[1]);
			holder.sportName1.setVisibility(View.VISIBLE);
			holder.sportName2.setVisibility(View.VISIBLE);
			holder.sportName3.setVisibility(View.GONE);
		}else{
			holder.sportName1.setText(sportNames[0]);
			holder.sportName2.setText(sportNames[1]);
			holder.sportName3.setText(sportNames[2]);
			holder.sportName1.setVisibility(View.VISIBLE);
			holder.sportName2.setVisibility(View.VISIBLE);
			holder.sportName3.setVisibility(View.VISIBLE);
		}
		//加载网络头像
		FoxGlide.loadImageFade(activity,  dataList.get(i).touxiang , R.mipmap.zhan_course_new, holder.avatar);

		holder.frontView.setClickable(true);
		// The position is captured at bind time, so it stays correct only until the list changes
		// and the row is rebound.
		holder.frontView.setOnClickListener((v)->{
			this.openItemLink(i, v);
		});

		return view;
	}


	private void openItemLink(int position, View view) {
		final TeacherDetailInfo.DataBean.ListDataBean data = dataList.get(position);
		// 根据操作类型字段进行页面跳转
		FocusLink.handleAction(view.getContext(), data.action, data.uid, "");
	}

	static class ViewHolder{
		TextView nameText ,sportName1,sportName2,sportName3,workNameText;
		ImageView certifiedIcon,vipIcon,avatar;
		LinearLayout backView,frontView;

	}

	@Override
	public void onActivityDestroy() {
		// 取消正在进行的网络请求
		if (downloader != null) {
			downloader.cacleOk();
		}
	}
}

/*
 * Backs a list view with AppInfo rows, each showing the entry's icon, name and count text in the
 * app_item layout. The list starts empty, so getCount is 0 until setApps replaces it and redraws
 * the attached list.
 */
package com.mivavik.multi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.moreapps.multi.R;

import java.util.ArrayList;
import java.util.List;

public final class AppAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<AppInfo> apps;

	public AppAdapter(Context context) {
		this.context = context;
		this.apps = new ArrayList<AppInfo>();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the caller's list object as is. notifyDataSetChanged makes the attached list re-query
	 * getCount and getView.
	 */
	public final void setApps(ArrayList<AppInfo> apps) {
		this.apps = apps;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return apps.size();
	}

	@Override
	public final Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is given; only a new row is inflated, with no parent.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_item, null);
		}
		AppInfo info = apps.get(position);
		ImageView appIcon = convertView.findViewById(R.id.lock_app_icon);
		TextView appLabel = convertView.findViewById(R.id.lock_app_title);
		TextView numsLabel = convertView.findViewById(R.id.lock_app_nums);
		appIcon.setImageDrawable(info.icon);
		appLabel.setText(info.appName);
		numsLabel.setText(info.countText);
		return convertView;
	}
}

/*
 * Fills two-line rows of the built-in simple_list_item_2 layout from UserScores. The first line is
 * the name passed through ScoreActivity.splitString, and the second is the score after the "积分："
 * prefix. The constructor hands its resource id to ArrayAdapter, but getView inflates its own
 * layout.
 */
package cn.melvono.activity.mode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.melvono.activity.ScoreActivity;

import java.util.List;

/**
 * One row per user: the name without its "&" suffix, and the score under it.
 */
public class ListFishAdapter extends ArrayAdapter<UserScores> {

	public ListFishAdapter(Context context, int resource, List<UserScores> list) {
		super(context, resource, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused as it is, and a new one is inflated only when none is given.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		// Both texts are reset on every call, so a reused row never shows the previous user.
		UserScores user = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(ScoreActivity
				.splitString(user.getName()));
		((TextView) view.findViewById(android.R.id.text2)).setText("积分：" + user.getScore());
		return view;
	}
}

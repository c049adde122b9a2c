package cn.melvono.activity.mode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the rank service's answer.
 */
public class JsonService {

	/**
	 * The answer is an array of users, best first:
	 * [{"usr_name":"tom&1300000000000","score":120}, ...]
	 */
	public static List<UserScores> getdata2(String json) throws Exception {
		JSONArray array = new JSONArray(json);
		List<UserScores> list = new ArrayList<UserScores>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			list.add(new UserScores(object.getString("usr_name"), object.getInt("score")));
		}
		return list;
	}
}

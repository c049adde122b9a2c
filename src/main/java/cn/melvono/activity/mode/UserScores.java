package cn.melvono.activity.mode;

/**
 * One user of the ranking: the name as sent (with its "&" suffix) and the best score.
 */
public class UserScores {
	private String name;
	private int score;

	public UserScores(String name, int score) {
		this.name = name;
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public int getScore() {
		return score;
	}
}

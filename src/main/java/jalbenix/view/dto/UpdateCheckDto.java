/*
 * Records what changed for one chart after an update check. It holds a new flag, an overall update
 * flag, and a changed flag with a text for each of clear lamp, EX score, DJ level, miss count and
 * play count. Flags start false and texts start null until set.
 */
package jalbenix.view.dto;

public class UpdateCheckDto {
	private boolean isNew = false;
	private String musicDifficultyType;

	/**
	 * The spelling isUpddate carries into its accessor names, so callers must use isUpddate and
	 * setUpddate as written.
	 */
	private boolean isUpddate = false;

	/**
	 * Each changed flag is independent of its text. Nothing here ties them together, so a text can
	 * be set while its flag stays false.
	 */
	private boolean isUpdateClearLamp = false;
	private String clearLampText;

	private boolean isUpdateExScore = false;
	private String ExScoreText;

	private boolean isUpdateDjLevel = false;
	private String djLevelText;

	private boolean isUpdateMissCount = false;
	private String missCountText;

	private boolean isUpdatePlayCount = false;
	private String playCountText;

	public boolean isNew() {
		return isNew;
	}
	/**
	 * Bean-style names drop the is prefix: setNew writes isNew, and each flag setter below follows
	 * the same pattern.
	 */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	public String getMusicDifficultyType() {
		return musicDifficultyType;
	}
	public void setMusicDifficultyType(String musicDifficultyType) {
		this.musicDifficultyType = musicDifficultyType;
	}
	public boolean isUpddate() {
		return isUpddate;
	}
	public void setUpddate(boolean isUpddate) {
		this.isUpddate = isUpddate;
	}
	public boolean isUpdateClearLamp() {
		return isUpdateClearLamp;
	}
	public void setUpdateClearLamp(boolean isUpdateClearLamp) {
		this.isUpdateClearLamp = isUpdateClearLamp;
	}
	public String getClearLampText() {
		return clearLampText;
	}
	public void setClearLampText(String clearLampText) {
		this.clearLampText = clearLampText;
	}
	public boolean isUpdateExScore() {
		return isUpdateExScore;
	}
	public void setUpdateExScore(boolean isUpdateExScore) {
		this.isUpdateExScore = isUpdateExScore;
	}
	public String getExScoreText() {
		return ExScoreText;
	}
	/**
	 * The field starts with an uppercase E and the parameter with a lowercase e, so plain
	 * assignment reaches the field without this.
	 */
	public void setExScoreText(String exScoreText) {
		ExScoreText = exScoreText;
	}
	public boolean isUpdateDjLevel() {
		return isUpdateDjLevel;
	}
	public void setUpdateDjLevel(boolean isUpdateDjLevel) {
		this.isUpdateDjLevel = isUpdateDjLevel;
	}
	public String getDjLevelText() {
		return djLevelText;
	}
	public void setDjLevelText(String djLevelText) {
		this.djLevelText = djLevelText;
	}
	public boolean isUpdateMissCount() {
		return isUpdateMissCount;
	}
	public void setUpdateMissCount(boolean isUpdateMissCount) {
		this.isUpdateMissCount = isUpdateMissCount;
	}
	public String getMissCountText() {
		return missCountText;
	}
	public void setMissCountText(String missCountText) {
		this.missCountText = missCountText;
	}
	public boolean isUpdatePlayCount() {
		return isUpdatePlayCount;
	}
	public void setUpdatePlayCount(boolean isUpdatePlayCount) {
		this.isUpdatePlayCount = isUpdatePlayCount;
	}
	public String getPlayCountText() {
		return playCountText;
	}
	public void setPlayCountText(String playCountText) {
		this.playCountText = playCountText;
	}
}

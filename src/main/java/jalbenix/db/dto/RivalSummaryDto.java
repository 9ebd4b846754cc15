/*
 * Holds one row of rival summary data: folder key, version id, music name, difficulty type and
 * level, clear lamp and DJ level. All are private Strings behind plain getters and setters that
 * read and write each field unchanged.
 */
package jalbenix.db.dto;

public class RivalSummaryDto {
	/**
	 * Every field starts null; no setter checks or trims its input.
	 */
	private String folderKey;// フォルダキー

	private String versionId;//バージョンID
	private String musicName; // 楽曲名

	private String musicDifficultyType;// 難易度種別

	private String musicDifficultyLevel;//難易度レベル

	private String clearLamp;// クリアランプ

	private String djLevel; // DJレベル



	public String getFolderKey() {
		return folderKey;
	}
	/**
	 * Setters store the given reference as it is, so passing null clears the field.
	 */
	public void setFolderKey(String folderKey) {
		this.folderKey = folderKey;
	}
	public String getMusicDifficultyType() {
		return musicDifficultyType;
	}
	public void setMusicDifficultyType(String musicDifficultyType) {
		this.musicDifficultyType = musicDifficultyType;
	}
	public String getVersionId() {
		return versionId;
	}
	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}
	public String getClearLamp() {
		return clearLamp;
	}
	public void setClearLamp(String clearLamp) {
		this.clearLamp = clearLamp;
	}
	public String getDjLevel() {
		return djLevel;
	}
	public void setDjLevel(String djLevel) {
		this.djLevel = djLevel;
	}
	public String getMusicDifficultyLevel() {
		return musicDifficultyLevel;
	}
	public void setMusicDifficultyLevel(String musicDifficultyLevel) {
		this.musicDifficultyLevel = musicDifficultyLevel;
	}
	public String getMusicName() {
		return musicName;
	}
	public void setMusicName(String musicName) {
		this.musicName = musicName;
	}

}

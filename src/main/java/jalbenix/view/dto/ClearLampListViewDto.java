/*
 * Carries one list row's data while its clear lamp is shown: a row key, the row's View, the lamp
 * and the difficulty type, kept as plain get/set pairs with no checks.
 */
package jalbenix.view.dto;

import android.view.View;

/**
 * クリアランプ表示中のリスト行情報
 */
public class ClearLampListViewDto {

	/** 行キー */
	private String position;

	/** 行ビュー */
	private View convertView;

	/** クリアランプ */
	private String clearLamp;

	/** 楽曲難易度種別 */
	private String musicDifficultyType;

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public View getConvertView() {
		return convertView;
	}

	public void setConvertView(View convertView) {
		this.convertView = convertView;
	}

	public String getClearLamp() {
		return clearLamp;
	}

	public void setClearLamp(String clearLamp) {
		this.clearLamp = clearLamp;
	}

	public String getMusicDifficultyType() {
		return musicDifficultyType;
	}

	public void setMusicDifficultyType(String musicDifficultyType) {
		this.musicDifficultyType = musicDifficultyType;
	}
}

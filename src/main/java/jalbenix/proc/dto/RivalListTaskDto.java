/*
 * Adds a rival-update button and the rival list view data to the import-screen task data, so that
 * one object hands the buttons, text view and list state to a task. Setters store the references
 * they are given.
 */
package jalbenix.proc.dto;

import android.widget.Button;

import jalbenix.view.dto.RivalListViewDto;

/**
 * AsyncTask用情報
 */
public class RivalListTaskDto extends EAAccessTaskDto {

	/**ライバル情報更新ボタン */
	private Button buttonUpdate;

	/** ライバルリスト表示情報 */
	private RivalListViewDto rivalListViewDto;
	
	/**
	 * @return buttonUpdate
	 */
	public Button getButtonUpdate() {
		return buttonUpdate;
	}

	/**
	 * @param buttonUpdate セットする buttonUpdate
	 */
	public void setButtonUpdate(Button buttonUpdate) {
		this.buttonUpdate = buttonUpdate;
	}

	/**
	 * @return rivalListViewDto
	 */
	public RivalListViewDto getRivalListViewDto() {
		return rivalListViewDto;
	}

	/**
	 * @param rivalListViewDto セットする rivalListViewDto
	 */
	public void setRivalListViewDto(RivalListViewDto rivalListViewDto) {
		this.rivalListViewDto = rivalListViewDto;
	}
}

package jalbenix.view.dto;

import android.widget.LinearLayout;
import android.widget.TextView;

import jalbenix.db.dto.FolderInfoDto;
import jalbenix.proc.ClearLampTask;

/**
 * 各画面のリファレンス情報を格納するDTO
 */
public class ReferenceDto {

	/** 
	 * 選択されている難易度
	 * 対応するViewは別途存在しない
	 */
	private String selectedDifficultyType;
	
	/** 選択中フォルダ情報 */
	private FolderInfoDto selectedFolderInfoDto = null;
	
	// ------------- フォルダ関連 ------------
	/** SPボタン */
	private TextView textViewSP;
	/** DPボタン */
	private TextView textViewDP;
	/** ALLボタン */
	private TextView textViewAll;
	/** Normalボタン */
	private TextView textViewNormal;
	/** Hyperボタン */
	private TextView textViewHyper;
	/** Anotherボタン */
	private TextView textViewAnother;
	/** クリアランプタスク */
	private ClearLampTask clearLampTask;
	/** フォルダ一覧のレイアウト */
	private LinearLayout folderListLayout;
	/** フォルダ情報テキスト */
	private TextView textFolderInfo;
	
	/**
	 * @return selectedDifficultyType
	 */
	public String getSelectedDifficultyType() {
		// Returns null until the setter has been called, because the field has no initial value.
		// The existing comment notes that no view backs this value, so it is the only record of
		// the selected difficulty on this holder.
		return selectedDifficultyType;
	}
	/**
	 * @param selectedDifficultyType セットする selectedDifficultyType
	 */
	public void setSelectedDifficultyType(String selectedDifficultyType) {
		// The value is stored as given, with no check against a fixed set of difficulty names, so
		// null or an empty string is accepted too.
		this.selectedDifficultyType = selectedDifficultyType;
	}
	/**
	 * @return selectedFolderInfoDto
	 */
	public FolderInfoDto getSelectedFolderInfoDto() {
		// Returns null until a folder is chosen, since the field starts as null. Callers that read
		// the folder's fields must handle that case first.
		return selectedFolderInfoDto;
	}
	/**
	 * @param selectedFolderInfoDto セットする selectedFolderInfoDto
	 */
	public void setSelectedFolderInfoDto(FolderInfoDto selectedFolderInfoDto) {
		// The reference is stored as given rather than copied, so later changes made through the
		// caller's object show up here.
		this.selectedFolderInfoDto = selectedFolderInfoDto;
	}
	/**
	 * @return textViewSP
	 */
	public TextView getTextViewSP() {
		// The view is returned as stored, with no check that it is still attached to a screen.
		return textViewSP;
	}
	/**
	 * @param textViewSP セットする textViewSP
	 */
	public void setTextViewSP(TextView textViewSP) {
		// The same setter serves every screen that shares this holder. A second screen calling it
		// overwrites the first screen's view reference.
		this.textViewSP = textViewSP;
	}
	/**
	 * @return textViewDP
	 */
	public TextView getTextViewDP() {
		return textViewDP;
	}
	/**
	 * @param textViewDP セットする textViewDP
	 */
	public void setTextViewDP(TextView textViewDP) {
		this.textViewDP = textViewDP;
	}
	/**
	 * @return textViewAll
	 */
	public TextView getTextViewAll() {
		return textViewAll;
	}
	/**
	 * @param textViewAll セットする textViewAll
	 */
	public void setTextViewAll(TextView textViewAll) {
		this.textViewAll = textViewAll;
	}
	/**
	 * @return textViewNormal
	 */
	public TextView getTextViewNormal() {
		return textViewNormal;
	}
	/**
	 * @param textViewNormal セットする textViewNormal
	 */
	public void setTextViewNormal(TextView textViewNormal) {
		this.textViewNormal = textViewNormal;
	}
	/**
	 * @return textViewHyper
	 */
	public TextView getTextViewHyper() {
		return textViewHyper;
	}
	/**
	 * @param textViewHyper セットする textViewHyper
	 */
	public void setTextViewHyper(TextView textViewHyper) {
		this.textViewHyper = textViewHyper;
	}
	/**
	 * @return textViewAnother
	 */
	public TextView getTextViewAnother() {
		return textViewAnother;
	}
	/**
	 * @param textViewAnother セットする textViewAnother
	 */
	public void setTextViewAnother(TextView textViewAnother) {
		this.textViewAnother = textViewAnother;
	}
	/**
	 * @return clearLampTask
	 */
	public ClearLampTask getClearLampTask() {
		// Returns null until a task is set. The holder only keeps the reference and does not
		// start, stop or track the task.
		return clearLampTask;
	}
	/**
	 * @param clearLampTask セットする clearLampTask
	 */
	public void setClearLampTask(ClearLampTask clearLampTask) {
		// Setting a new task replaces the old reference without touching the previous task, so the
		// caller must manage the old task's lifetime.
		this.clearLampTask = clearLampTask;
	}
	/**
	 * @return folderListLayout
	 */
	public LinearLayout getFolderListLayout() {
		// The layout reference is returned as stored, so children added through it change the live
		// screen and not a copy.
		return folderListLayout;
	}
	/**
	 * @param folderListLayout セットする folderListLayout
	 */
	public void setFolderListLayout(LinearLayout folderListLayout) {
		this.folderListLayout = folderListLayout;
	}
	/**
	 * @return textFolderInfo
	 */
	public TextView getTextFolderInfo() {
		return textFolderInfo;
	}
	/**
	 * @param textFolderInfo セットする textFolderInfo
	 */
	public void setTextFolderInfo(TextView textFolderInfo) {
		this.textFolderInfo = textFolderInfo;
	}
}

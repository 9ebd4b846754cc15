package jalbenix.proc.dto;

import android.widget.Button;
import android.widget.TextView;

/**
 * AsyncTask用共通情報
 */
public class EAAccessTaskDto extends TaskDto {

	/** 取込ボタン(通常) */
	private Button buttonImport;
	/** 取込ボタン(高速版) */
	private Button buttonImportFast;
	/** キャンセルボタン */
	private Button buttonCancel;
	/** テキストビュー */
	private TextView textView;
	
	/**
	 * @return buttonImportFast
	 */
	public Button getButtonImportFast() {
		// Holds the fast-import button alongside the normal import button.
		return buttonImportFast;
	}
	/**
	 * @param buttonImportFast セットする buttonImportFast
	 */
	public void setButtonImportFast(Button buttonImportFast) {
		this.buttonImportFast = buttonImportFast;
	}
	/**
	 * @return textView
	 */
	public TextView getTextView() {
		return textView;
	}
	/**
	 * @param textView セットする textView
	 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}
	/**
	 * @return buttonImport
	 */
	public Button getButtonImport() {
		return buttonImport;
	}
	/**
	 * @param buttonImport セットする buttonImport
	 */
	public void setButtonImport(Button buttonImport) {
		this.buttonImport = buttonImport;
	}
	/**
	 * @return buttonCancel
	 */
	public Button getButtonCancel() {
		return buttonCancel;
	}
	/**
	 * @param buttonCancel セットする buttonCancel
	 */
	public void setButtonCancel(Button buttonCancel) {
		this.buttonCancel = buttonCancel;
	}
}

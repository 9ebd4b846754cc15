package jalbenix.proc.dto;

import android.widget.ProgressBar;

import java.util.List;
import java.util.Map;

/**
 * スコア取込用共通情報
 */
public class ScoreImportTaskDto extends EAAccessTaskDto {

	/** 取込対象バージョンリスト */
	private List<String> versionList;

	/** バージョン毎の進捗バー */
	private Map<String, ProgressBar> map;

	/**
	 * @return versionList
	 */
	public List<String> getVersionList() {
		return versionList;
	}

	/**
	 * @param versionList セットする versionList
	 */
	public void setVersionList(List<String> versionList) {
		this.versionList = versionList;
	}

	/**
	 * @return map
	 */
	public Map<String, ProgressBar> getMap() {
		// Keyed by the same version strings as versionList; returns the held map itself, so
		// changes by a caller show here too.
		return map;
	}

	/**
	 * @param map セットする map
	 */
	public void setMap(Map<String, ProgressBar> map) {
		this.map = map;
	}
}

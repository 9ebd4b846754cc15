/*
 * Carries the shared score-import settings plus the list of card users whose rival scores are to
 * be imported. The setter stores the given list reference as it is.
 */
package jalbenix.proc.dto;

import java.util.List;

import jalbenix.db.dto.CardUserDto;

/**
 * ライバルスコア取込用情報
 */
public class RivalImportTaskDto extends ScoreImportTaskDto {
	
	/** ライバルリスト */
	private List<CardUserDto> rivalList;

	/**
	 * @return rivalList
	 */
	public List<CardUserDto> getRivalList() {
		return rivalList;
	}

	/**
	 * @param rivalList セットする rivalList
	 */
	public void setRivalList(List<CardUserDto> rivalList) {
		this.rivalList = rivalList;
	}
}

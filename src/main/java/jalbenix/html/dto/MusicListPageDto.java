/*
 * Holds the settings for one page of the song list: how many songs it carries, a last-access flag,
 * whether moving goes a page at a time (false unless set), and a page count, which it only stores
 * and returns.
 */
package jalbenix.html.dto;

/**
 * 楽曲一覧ページ情報
 */
public class MusicListPageDto {

	/** ページ内の楽曲数 */
	private int maxMusicCount;

	/** 最終アクセス */
	private boolean lastAccess;

	/** ページ単位で進める */
	private boolean pageUnit = false;

	/** ページ数 */
	private int pageCount;

	public int getMaxMusicCount() {
		return maxMusicCount;
	}

	public void setMaxMusicCount(int maxMusicCount) {
		this.maxMusicCount = maxMusicCount;
	}

	public boolean isLastAccess() {
		return lastAccess;
	}

	public void setLastAccess(boolean lastAccess) {
		this.lastAccess = lastAccess;
	}

	public boolean isPageUnit() {
		return pageUnit;
	}

	public void setPageUnit(boolean pageUnit) {
		this.pageUnit = pageUnit;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}

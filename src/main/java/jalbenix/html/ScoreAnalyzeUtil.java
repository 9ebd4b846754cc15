/*
 * Static helpers that pull score-list data out of a parsed DOM page. getMusicListInfo finds the
 * music-list table and counts its rows. When the page is full, it calls setNextPageMusicList to
 * read the next-page link and the page count into a MusicListPageDto. The other methods each read
 * one table cell, given a td NodeList and an index. They turn image src or alt attributes into
 * clear-lamp and DJ-level text, and parse score, miss-count and play-count text into integers.
 * Missing data mostly falls back to "-" or 0, while unexpected markup surfaces as runtime
 * exceptions from DOM calls or number parsing.
 */
package jalbenix.html;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import jalbenix.constant.ClearLamp;
import jalbenix.constant.Common;
import jalbenix.constant.DifficultyType;
import jalbenix.constant.DjLevel;
import jalbenix.constant.HtmlContents;
import jalbenix.db.dto.ScoreDto;
import jalbenix.exception.AnalyzeException;
import jalbenix.html.dto.MusicListPageDto;

public class ScoreAnalyzeUtil {

	/**
	 * 楽曲情報を設定(pageCount, pageUnit, etc...)
	 * @param doc
	 * @param dto
	 */
	public static void getMusicListInfo(Document doc, MusicListPageDto dto) throws AnalyzeException {
		// Picks the first table whose class attribute contains CLASS_MUSICLIST as a substring, so
		// a table carrying extra classes still matches.
		NodeList tableNodeList = doc.getElementsByTagName(HtmlContents.TAG_TABLE);
		Element mListElement = null;
		for(int i=0; i<tableNodeList.getLength(); i++) {
			Node node = tableNodeList.item(i).getAttributes().getNamedItem(HtmlContents.ATTR_CLASS);
			if(node == null) {
				continue;
			}
			if(node.getNodeValue().indexOf(HtmlContents.CLASS_MUSICLIST) >= 0) {
				mListElement = (Element) tableNodeList.item(i);
				break;
			}
		}
		// Without this table nothing else can be read, so a checked AnalyzeException is raised
		// instead of continuing with a null element.
		if(mListElement == null) {
			throw new AnalyzeException("convert error. className[" + HtmlContents.CLASS_MUSICLIST + "] not found.");
		}
		NodeList trNodeList = mListElement.getElementsByTagName(HtmlContents.TAG_TR);
		// getElementsByTagName returns every descendant row, including those of nested tables; for
		// example, 51 rows give 50 music entries.
		dto.setMaxMusicCount(trNodeList.getLength() - 1); //ヘッダ行を除いた数が最大楽曲数
		if(dto.getMaxMusicCount() < HtmlContents.PAGE_MAX_MUSIC_COUNT) {
			dto.setLastAccess(true); //楽曲数がMAX件数未満の場合、現在のアクセスが最後になる
		} else {
			dto.setLastAccess(false);
			// A full page may have successors, so the pager decides lastAccess and the page count.
			setNextPageMusicList(doc, dto);
		}
	}
	
	/**
	 * Scans for the ul whose class equals CLASS_PAGECOUNT exactly. Inside it, the li with class
	 * CLASS_NEXTPAGE sets lastAccess. The page count is then either incremented in page-unit mode
	 * or read from the nested CLASS_PAGECOUNT_LINK list.
	 */
	public static void setNextPageMusicList(Document doc, MusicListPageDto dto) {
		NodeList ulNodeList = doc.getElementsByTagName(HtmlContents.TAG_UL);
		// The label lets a next item that is not a link end the whole scan at once, leaving the
		// page count untouched.
		OUTER:
		for(int i=0; i<ulNodeList.getLength(); i++) {
			Node ulNode = ulNodeList.item(i);
			NamedNodeMap nodeMap = ulNode.getAttributes();
			Node node = nodeMap.getNamedItem(HtmlContents.ATTR_CLASS);
			if(node == null) {
				continue;
			}
			String className = node.getNodeValue();
			if(HtmlContents.CLASS_PAGECOUNT.equals(className)) {
				//次へのリンク解析
				Element ulElement = (Element) ulNode;
				NodeList liNodeList = ulElement.getElementsByTagName(HtmlContents.TAG_LI);
				for(int j=0; j<liNodeList.getLength(); j++) {
					Node liNode = liNodeList.item(j);
					NamedNodeMap nodeNextMap = liNode.getAttributes();
					Node nodeNext = nodeNextMap.getNamedItem(HtmlContents.ATTR_CLASS);
					if(nodeNext == null) {
						continue;
					}
					String classNextName = nodeNext.getNodeValue();
					if(HtmlContents.CLASS_NEXTPAGE.equals(classNextName)) {
						// Only the li's first child is inspected, so its node name must be the
						// anchor tag for a next page to count as reachable.
						String nodeName = liNodeList.item(j).getFirstChild().getNodeName();
						//<a>タグでなければ、次へのリンクは不可なのでアクセスMAXとみなす
						if(!HtmlContents.TAG_A.equals(nodeName)) {
							dto.setLastAccess(true);
							break OUTER;
						} else {
							dto.setLastAccess(false);
							// This breaks only the li loop, so the page-count parsing below still
							// runs for this pager.
							break;
						}
					}
				}
				
				//ページ数解析
				if(dto.isPageUnit()) {
					dto.setPageCount(dto.getPageCount() + 1);
					break;
				}
				NodeList ulNodePageList = ulElement.getElementsByTagName(HtmlContents.TAG_UL);
				for(int j=0; j<ulNodePageList.getLength(); j++) {
					Node ulNodePage = ulNodePageList.item(j);
					NamedNodeMap nodePageMap = ulNodePage.getAttributes();
					Node nodePage = nodePageMap.getNamedItem(HtmlContents.ATTR_CLASS);
					if(nodePage == null) {
						continue;
					}
					String classPageName = nodePage.getNodeValue();
					if(HtmlContents.CLASS_PAGECOUNT_LINK.equals(classPageName)) {
						// The text of the last child's first child is trimmed and parsed, so " 12
						// " gives 12. A missing child leaves the count unchanged, and non-numeric
						// text throws NumberFormatException.
						Node liNodePage = ulNodePageList.item(j).getLastChild();
						if(liNodePage == null) {
							break;
						}
						Node aNodePage = liNodePage.getFirstChild();
						if(aNodePage == null) {
							break;
						}
						dto.setPageCount(Integer.parseInt(aNodePage.getTextContent().trim()));
						break;
					}
				}
			}
		}
	}
	
	/**
	 * 楽曲名を取得
	 * @param musicNameInfo 取得元となるデータ
	 * @return 楽曲名
	 */
	public static String getMusicName(String musicNameInfo) {
		String musicName;
		try {
			// split treats REPLACE_STRING as a regex; the second piece is taken, so input with
			// fewer than two pieces fails here.
			musicName = musicNameInfo.split(HtmlContents.REPLACE_STRING)[1];
		} catch(ArrayIndexOutOfBoundsException e) {
			Log.e(ScoreAnalyzeUtil.class.
					getSimpleName(), "MusicName split error. musicName=" + musicNameInfo, e);
			// The failure is logged with the raw input and then rethrown, so callers still see it.
			throw e;
		}
		// Surrounding whitespace and every single quote are removed from the result.
		return musicName.trim().replaceAll("'", "");
	}
	
	/**
	 * 楽曲ごとのプレー回数を取得する
	 * @param doc 解析対象Document
	 * @param index 解析対象のpタグ
	 * @return 楽曲ごとのプレー回数
	 */
	public static int getPlayCount(Document doc, int index) {
		// The index counts p elements across the whole document, so it must match the page layout.
		NodeList nodeListP = doc.getElementsByTagName(HtmlContents.TAG_P);
		Element elementP = (Element) nodeListP.item(index);
		// Strips the 選曲数 prefix and 回 suffix, so "選曲数 25回" parses to 25; any other leftover text
		// throws NumberFormatException.
		return Integer.parseInt(elementP.getFirstChild().getTextContent()
				.replaceAll("選曲数 ", "").replaceAll("回", ""));
	}
	
	/**
	 * クリアランプの情報を取得(アーケード版)
	 * @param nodeList td項目一覧
	 * @param itemIndex クリアランプのtdノードインデックス
	 * @return クリアランプのテキスト情報
	 */
	public static String getClearLamp(NodeList nodeList, int itemIndex) {
		// The cell's last child must be the lamp image; a different last child or a missing src
		// attribute fails with NullPointerException.
		String src = nodeList.item(itemIndex).getLastChild().getAttributes().getNamedItem(HtmlContents.ATTR_SRC).getNodeValue();
		String clearLamp = ClearLamp.SRC_MAP.get(src);
		// Image sources not found in SRC_MAP become "-" rather than null.
		if(clearLamp==null) clearLamp = "-";
		return clearLamp;
	}

	/**
	 * クリアランプの情報を取得(簡易版)
	 * @param nodeList td項目一覧
	 * @param itemIndex クリアランプのtdノードインデックス
	 * @return クリアランプのテキスト情報
	 */
	public static String getClearLampFast(NodeList nodeList, int itemIndex) {
		Element element = (Element)nodeList.item(itemIndex);
		// Unlike getClearLamp, this takes the first img anywhere inside the cell, so elements
		// wrapping the image are tolerated.
		String src = element.getElementsByTagName(HtmlContents.TAG_IMG).item(0).
				getAttributes().getNamedItem(HtmlContents.ATTR_SRC).getNodeValue();
		String clearLamp = ClearLamp.SRC_MAP.get(src);
		if(clearLamp==null) clearLamp = "-";
		return clearLamp;
	}

	
	/**
	 * Dj Levelの情報(Img)からテキスト情報を取得(簡易版のみ使用)
	 * @param nodeList td項目一覧
	 * @param itemIndex DjLevelのtdノードインデックス
	 * @return Dj Levelのテキスト情報
	 */
	public static String getDjLevelFromSrc(NodeList nodeList, int itemIndex) throws AnalyzeException {
		Element djLevelElement = (Element) nodeList.item(itemIndex);
		NodeList imgNodeList = djLevelElement.getElementsByTagName(HtmlContents.TAG_IMG);
		String djLevel;
		// A cell without an image yields "-", and so does an image whose src is absent from
		// DjLevel.SRC_MAP.
		if(imgNodeList != null && imgNodeList.getLength() > 0) {
			String src = imgNodeList.item(0).getAttributes().getNamedItem(HtmlContents.ATTR_SRC).getNodeValue();
			djLevel = DjLevel.SRC_MAP.get(src);
			if(djLevel==null) djLevel = "-";
		} else {
			djLevel = "-";
		}
		return djLevel;
	}
	
	/**
	 * Dj Levelの情報(Img)からテキスト情報を取得(アーケード版)
	 * @param nodeList td項目一覧
	 * @param itemIndex DjLevelのtdノードインデックス
	 * @return Dj Levelのテキスト情報
	 */
	public static String getDjLevel(NodeList nodeList, int itemIndex) throws AnalyzeException {
		Element djLevelElement = (Element) nodeList.item(itemIndex);
		NodeList imgNodeList = djLevelElement.getElementsByTagName(HtmlContents.TAG_IMG);
		// Uses the image's alt text directly instead of mapping its src, so no lookup table is
		// involved.
		return (imgNodeList != null && imgNodeList.getLength() > 0) ? imgNodeList.item(0)
				.getAttributes().getNamedItem(HtmlContents.ATTR_ALT).getNodeValue() : "-";
	}
	
	/**
	 * ライバル情報取得画面のクリアランプ情報を取得
	 * @param nodeList td項目一覧
	 * @param itemIndex クリアランプのtdノードインデックス
	 * @return クリアランプのテキスト情報
	 */
	public static String getClearLampRival(NodeList nodeList, int itemIndex) {
		String clearLamp;
		Element element = (Element) nodeList.item(itemIndex);
		// Only a first child that is itself an img counts; any other first child, such as text,
		// gives "-".
		if (element.getFirstChild().getNodeName().equals(HtmlContents.TAG_IMG)) {
			String imgSrc = ((Element) element.getFirstChild()).getAttribute(HtmlContents.ATTR_SRC).toString();
			clearLamp = getClearLampFromSrc(imgSrc);
		} else {
			clearLamp = "-";
		}
		return clearLamp;
	}

	private static String getClearLampFromSrc(String src) {
		// Compares the source against each known image in turn; any unmatched source becomes
		// NO_PLAY rather than "-".
		return ClearLamp.Src.FULL_COMBO.equals(src) ? ClearLamp.FULL_COMBO : ClearLamp.Src.EXHARD_CLEAR.equals(src) ? ClearLamp.EXHARD_CLEAR : ClearLamp.Src.HARD_CLEAR.equals(src) ? ClearLamp.HARD_CLEAR : ClearLamp.Src.CLEAR.equals(src) ? ClearLamp.CLEAR : ClearLamp.Src.EASY_CLEAR.equals(src) ? ClearLamp.EASY_CLEAR : ClearLamp.Src.ASSIST_CLEAR.equals(src) ? ClearLamp.ASSIST_CLEAR : ClearLamp.Src.FAILED.equals(src) ? ClearLamp.FAILED : ClearLamp.NO_PLAY;
	}

	/**
	 * スコアをセットする(アーケード版)
	 * @param dto セット用ScoreDto
	 * @param nodeList td項目一覧
	 * @param itemIndex スコアのtdノードインデックス
	 */
	public static void setExScore(ScoreDto dto, NodeList nodeList, int itemIndex) {
		Element element = (Element) nodeList.item(itemIndex);
		// Difficulty labels are removed first, leaving the bare form, so "1234(500/234)" gives
		// exScore 1234, pGreat 500 and great 234.
		String value = replaceDifficultyType(element.getTextContent());
		// The no-data marker leaves all three dto fields unchanged.
		if(!Common.NO_DATA_EXSCORE.equals(value)) {
			dto.exScore = Integer.parseInt(value.substring(0, value.indexOf("(")));
			dto.pGreat = Integer.parseInt(value.substring(value.indexOf("(") + 1, value.indexOf("/")));
			dto.great = Integer.parseInt(value.substring(value.indexOf("/") + 1, value.indexOf(")")));
		}
	}
	
	/**
	 * EXスコアを取得する(対戦相手用)
	 * @param nodeList td項目一覧
	 * @param itemIndex スコアのtdノードインデックス
	 * @return EXスコアの情報
	 */
	public static int getExScoreRival(NodeList nodeList, int itemIndex) {
		Element element = (Element) nodeList.item(itemIndex);
		// The last child's text "-" means no score and maps to 0; any other text must be a plain
		// integer.
		String value = element.getLastChild().getTextContent();
		return "-".equals(value) ? 0
				: Integer.parseInt(value);
	}

	/**
	 * ミスカウント情報を取得
	 * @param nodeList td項目一覧
	 * @param itemIndex MissCountのtdノードインデックス
	 * @return MissCount情報
	 */
	public static int getMissCount(NodeList nodeList, int itemIndex) {
		Element element = (Element) nodeList.item(itemIndex);
		String value = replaceDifficultyType(element.getTextContent());
		// Text that is empty or made only of hyphens counts as 0 misses; otherwise it is parsed,
		// so "12" gives 12.
		return "".equals(value.replaceAll("-", "")) ? 0 : 
					Integer.parseInt(value);
	}
	
	/**
	 * Removes every occurrence of the three difficulty labels so that only the score content
	 * remains.
	 */
	private static String replaceDifficultyType(String value) {
		return value.replace(DifficultyType.NORMAL, "")
				.replace(DifficultyType.HYPER, "")
				.replace(DifficultyType.ANOTHER, "");
	}

}
